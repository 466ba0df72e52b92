package com.ss.android.lark.widget.status;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.lark.widgets.R;

/**
 * A user's status in a list row: a small status icon followed by the status text.
 */
public class UserStatusLinearLayout extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;

    public UserStatusLinearLayout(Context context) {
        this(context, null);
    }

    public UserStatusLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        textView = new TextView(context);
        textView.setSingleLine();
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.lkui_N500));
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        textView.setPadding(gap, 0, 0, 0);
        addView(iconView);
        addView(textView);
    }

    /**
     * Shows the status text with its icon; a null icon leaves only the text.
     */
    public void showStatus(CharSequence text, Drawable icon) {
        textView.setText(text);
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon == null ? GONE : VISIBLE);
    }
}
