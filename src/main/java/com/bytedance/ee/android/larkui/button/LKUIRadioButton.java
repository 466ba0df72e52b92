package com.bytedance.ee.android.larkui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LKUIRadioButton extends AppCompatRadioButton {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_SIZE = 18;
    /**
     * Set once in initView; only its bounds change on later layouts.
     */
    private Drawable mDrawable;

    public LKUIRadioButton(Context context) {
      super(context);
        this.initView((AttributeSet)null);
    }

    public LKUIRadioButton(Context context, AttributeSet attrs) {
      super(context, attrs);
        this.initView(attrs);
    }

    public LKUIRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
        this.initView(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 3542).isSupported) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            // Unlike LKUICheckBox, the fixed size applies only when both width and height params
            // are WRAP_CONTENT.
            if (params != null && params.width == ViewGroup.LayoutParams.WRAP_CONTENT && params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                int initSize = (int)LKUIUtils.dpToPx(this.getContext(), 18.0F);
                // If the dp conversion yields 36, padding of 3 all round makes both specs exactly
                // 42.
                int width = initSize + this.getPaddingLeft() + this.getPaddingRight();
                int height = initSize + this.getPaddingTop() + this.getPaddingBottom();
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only a change in bounds re-bounds and reattaches the drawable.
        if (!PatchProxy.proxy(new Object[]{changed ? (byte)1 : 0, left, top, right, bottom}, this, changeQuickRedirect, false, 3543).isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed) {
                this.setDrawable();
            }
        }
    }

    private void initView(AttributeSet attrs) {
        if (!PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 3544).isSupported) {
            boolean checkStyle = false;
            TypedArray typedArray = attrs == null ? null : this.getContext().obtainStyledAttributes(attrs, R.styleable.LKUIRadioButton);
            if (typedArray != null) {
                checkStyle = typedArray.getBoolean(R.styleable.LKUIRadioButton_checkStyle, false);
                typedArray.recycle();
            }

            boolean clickable = false;
            // A second typed array reads a single attribute at index 0, which defaults to false
            // when it is absent or when attrs is null.
            TypedArray array = attrs == null ? null : this.getContext().obtainStyledAttributes(attrs, new int[]{16842981});
            if (array != null) {
                clickable = array.getBoolean(0, false);
                array.recycle();
            }

            if (checkStyle) {
                this.mDrawable = UiUtils.getDrawable2(this.getContext(), R.drawable.lkui_list_radio_button_bg);
                // The value read above is applied only in the check style. In the other style,
                // clickability is left as the superclass set it.
                this.setClickable(clickable);
            } else {
                this.mDrawable = UiUtils.getDrawable2(this.getContext(), R.drawable.lkui_radio_button_bg);
            }

            // Clearing these leaves the compound drawable as the only visible mark.
            this.setButtonDrawable((Drawable)null);
            this.setBackground((Drawable)null);
        }
    }

    private void resize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3545).isSupported) {
            int size = (int)LKUIUtils.dpToPx(this.getContext(), 18.0F);
            if (this.getLayoutParams() != null) {
                // The drawable takes the smaller inner side, so a 40 by 50 view with padding 2
                // gives min(36, 46) = 36. Without layout params it keeps the 18dp conversion.
                size = Math.min(this.getWidth() - this.getPaddingRight() - this.getPaddingLeft(), this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
            }

            this.mDrawable.setBounds(0, 0, size, size);
        }
    }

    private void setDrawable() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3546).isSupported) {
            // Bounds must be set before setCompoundDrawables, which uses them as given.
            this.resize();
            this.setCompoundDrawables(this.mDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
        }
    }
}
