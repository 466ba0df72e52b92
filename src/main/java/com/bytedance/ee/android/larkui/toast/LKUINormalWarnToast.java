/*
 * An inline warning banner built as a LinearLayout. It inflates an icon-and-text layout into
 * itself and reads the icon, text and level from XML attributes. It then colours the text and a
 * translucent background according to the level. The setters change the icon, text or level after
 * construction.
 */
package com.bytedance.ee.android.larkui.toast;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LKUINormalWarnToast extends LinearLayout {

    ImageView iconView;
    TextView textView;
    View container;

    /**
     * 警告toast，可以配置图标、文字和不同的警告级别
     */
    public LKUINormalWarnToast(Context context) {
        this(context, null);
    }

    public LKUINormalWarnToast(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LKUINormalWarnToast(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Values not set in XML fall back to the defStyleAttr theme attribute, and the level
        // defaults to ERROR.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LKUINormalWarnToast,
                defStyleAttr, 0);
        Drawable icon = a.getDrawable(R.styleable.LKUINormalWarnToast_wt_icon);
        CharSequence text = a.getText(R.styleable.LKUINormalWarnToast_wt_texts);
        int type = a.getInt(R.styleable.LKUINormalWarnToast_wt_type, Type.ERROR);
        // Every value is read before recycle, because the TypedArray must not be used after it.
        a.recycle();

        // Passing this as the parent attaches the inflated layout to this view, so root is this
        // view itself.
        View root = inflate(getContext(), R.layout.lkui_toast_warn, this);
        container = root.findViewById(R.id.container);
        iconView = ((ImageView) root.findViewById(R.id.icon));
        // A missing icon attribute yields null, which leaves the image empty.
        iconView.setImageDrawable(icon);
        textView = ((TextView) root.findViewById(R.id.text));
        // Empty or missing text leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(text)) {
            setText(text.toString());
        }
        setType(type);
    }

    public void setImage(int resId) {
        iconView.setImageResource(resId);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Each level uses one colour for the text and the same colour at 15% alpha for the background.
     */
    public void setType(@Type int type) {
        switch (type) {
            case Type.ERROR:
                container.setBackgroundColor(LKUIUtils.getColorWithAlpha(getContext(), R.color.lkui_R500, BACKGROUND_COLOR_ALPHA));
                textView.setTextColor(getResources().getColor(R.color.lkui_R500));
                break;
            case Type.WARN:
                container.setBackgroundColor(LKUIUtils.getColorWithAlpha(getContext(), R.color.lkui_Y500, BACKGROUND_COLOR_ALPHA));
                textView.setTextColor(getResources().getColor(R.color.lkui_Y500));
                break;
            case Type.INFO:
                container.setBackgroundColor(LKUIUtils.getColorWithAlpha(getContext(), R.color.lkui_B500, BACKGROUND_COLOR_ALPHA));
                textView.setTextColor(getResources().getColor(R.color.lkui_B500));
                break;
            case Type.SUCCESS:
                container.setBackgroundColor(LKUIUtils.getColorWithAlpha(getContext(), R.color.lkui_T500, BACKGROUND_COLOR_ALPHA));
                textView.setTextColor(getResources().getColor(R.color.lkui_T500));
                break;
            // Same look as ERROR, so a level code outside 0 to 3 still renders.
            default:
                container.setBackgroundColor(LKUIUtils.getColorWithAlpha(getContext(), R.color.lkui_R500, BACKGROUND_COLOR_ALPHA));
                textView.setTextColor(getResources().getColor(R.color.lkui_R500));
        }
    }

    /**
     * With source retention, the level codes are plain ints at run time, and nothing checks their
     * range there.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int ERROR = 0;
        int WARN = 1;
        int INFO = 2;
        int SUCCESS = 3;
    }

    /**
     * Alpha fraction applied only to the background colour; the text colour stays opaque.
     */
    private final static float BACKGROUND_COLOR_ALPHA = 0.15F;

}
