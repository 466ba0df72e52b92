/*
 * Draws the phone/email tab row and keeps mMode in step with the highlighted tab. init builds
 * three TextViews in code, two tabs and a hidden fixed label, and paints the default phone mode. A
 * tap on the tab that is not current repaints through showContent and then reports the new mode to
 * the listener. Callers can also use showContent to sync the tabs, and that path does not notify
 * the listener. setFixLabel switches between the tabs and the fixed text without touching mMode.
 */
package com.ss.lark.signinsdk.v1.feature.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.lark.signinsdk.R;
import com.ss.lark.signinsdk.util.UIUtils;

/**
 * The label row above the contact input: two tabs, phone (mode 0) and email (mode 1). Tapping the
 * other tab switches the mode and tells the listener. With a fixed label (setFixLabel) the row shows
 * that text only.
 */
public class InputLabelView extends LinearLayout {
    public static final int MODE_PHONE = 0;
    public static final int MODE_EMAIL = 1;

    private TextView mPhoneLabel;
    private TextView mMailLabel;
    private TextView mFixLabel;
    /**
     * Mode of the highlighted tab; written only by showContent and read by the tab clicks to
     * ignore repeat taps.
     */
    private int mMode = MODE_PHONE;
    private OnModeChangeListener mListener;

    public interface OnModeChangeListener {
        void onModeChange(int mode);
    }

    public InputLabelView(Context context) {
        super(context);
        init(context);
    }

    public InputLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InputLabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        mPhoneLabel = newLabel(context, R.string.Lark_Login_V3_UsePhoneLogin, MODE_PHONE);
        mMailLabel = newLabel(context, R.string.Lark_Login_V3_UseEmailLogin, MODE_EMAIL);
        mFixLabel = new TextView(context);
        mFixLabel.setVisibility(GONE);
        addView(mPhoneLabel);
        addView(mMailLabel);
        addView(mFixLabel);
        showContent(mMode);
    }

    /**
     * The mode is captured as a final parameter, so each tab's click handler knows which mode it
     * stands for.
     */
    private TextView newLabel(Context context, int textRes, final int mode) {
        TextView label = new TextView(context);
        label.setText(textRes);
        // Right padding of 16 dp keeps the phone tab apart from the email tab that follows it.
        label.setPadding(0, 0, UIUtils.dp2px(context, 16), 0);
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the tab already chosen does nothing, so the listener hears only real
                // switches.
                if (mMode == mode) {
                    return;
                }
                // Repaints before notifying, so the row already shows the new tab when the
                // listener runs.
                showContent(mode);
                if (mListener != null) {
                    mListener.onModeChange(mode);
                }
            }
        });
        return label;
    }

    public void setListener(OnModeChangeListener listener) {
        mListener = listener;
    }

    /**
     * Marks the tab of the mode as chosen (bold, dark) and the other as not.
     */
    public void showContent(int mode) {
        mMode = mode;
        markLabel(mPhoneLabel, mode == MODE_PHONE);
        markLabel(mMailLabel, mode == MODE_EMAIL);
    }

    private void markLabel(TextView label, boolean chosen) {
        label.setTypeface(Typeface.defaultFromStyle(chosen ? Typeface.BOLD : Typeface.NORMAL));
        label.setTextColor(UIUtils.getColor(getContext(), chosen ? R.color.lkui_N900 : R.color.lkui_N500));
    }

    public void setFixLabel(String label) {
        // A null or empty label hides the fixed text and shows both tabs again, still marked for
        // the mode last shown.
        boolean fixed = !TextUtils.isEmpty(label);
        mFixLabel.setText(label);
        mFixLabel.setVisibility(fixed ? VISIBLE : GONE);
        mPhoneLabel.setVisibility(fixed ? GONE : VISIBLE);
        mMailLabel.setVisibility(fixed ? GONE : VISIBLE);
    }

    public void destroy() {
        // After this, taps still repaint the tabs but report nothing.
        mListener = null;
    }
}
