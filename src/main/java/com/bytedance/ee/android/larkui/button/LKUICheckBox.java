/*
 * A check box that draws its mark as a left compound drawable instead of the button drawable.
 * initView reads the radio flag from XML and clears the button drawable and background. onMeasure
 * gives any wrap_content side the size converted from 18dp plus padding. Whenever the bounds
 * change, onLayout calls setDrawable, which picks the radio or check box background from mIsRadio,
 * sizes it with resize and attaches it. The drawable must be bounded by resize before
 * setCompoundDrawables, which uses the bounds as given.
 */
package com.bytedance.ee.android.larkui.button;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bytedance.ee.android.cmui.util.UiUtils;
import com.bytedance.ee.android.larkui.R;
import com.bytedance.ee.android.larkui.util.LKUIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LKUICheckBox extends AppCompatCheckBox {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int DEFAULT_SIZE = 18;
    /**
     * Null until the first changed layout, then replaced with a fresh drawable on every changed
     * layout.
     */
    private Drawable mDrawable;
    /**
     * Selects the radio background over the check box one. It is read only in setDrawable, so
     * setRadio takes effect at the next changed layout.
     */
    private boolean mIsRadio;

    public LKUICheckBox(Context context) {
      super(context);
        // Set to false before initView, so the XML attribute falls back to false when it is
        // absent.
        this.mIsRadio = false;
        this.initView((AttributeSet)null);
    }

    public LKUICheckBox(Context context, AttributeSet attrs) {
      super(context, attrs);
        this.mIsRadio = false;
        this.initView(attrs);
    }

    public LKUICheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
        this.mIsRadio = false;
        this.initView(attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width and height are handled separately: only the side whose layout param is wrap_content
        // gets a fixed spec. For example, an initSize of 36 with padding 4 on each side gives 44.
        if (!PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 3537).isSupported) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params != null) {
                int initSize = (int)LKUIUtils.dpToPx(this.getContext(), 18.0F);
                if (params.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(initSize + this.getPaddingLeft() + this.getPaddingRight(), MeasureSpec.EXACTLY);
                }

                if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(initSize + this.getPaddingTop() + this.getPaddingBottom(), MeasureSpec.EXACTLY);
                }
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Only a change in bounds rebuilds the drawable; a layout at the same bounds keeps the
        // current one.
        if (!PatchProxy.proxy(new Object[]{changed ? (byte)1 : 0, left, top, right, bottom}, this, changeQuickRedirect, false, 3538).isSupported) {
            super.onLayout(changed, left, top, right, bottom);
            if (changed) {
                this.setDrawable();
            }
        }
    }

    public void setRadio(boolean isRadio) {
        this.mIsRadio = isRadio;
    }

    private void initView(AttributeSet attrs) {
        if (!PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 3539).isSupported) {
            // With no attrs there is nothing to read. The typed array is recycled once the flag
            // has been taken.
            TypedArray typedArray = attrs == null ? null : this.getContext().obtainStyledAttributes(attrs, R.styleable.LKUICheckBox);
            if (typedArray != null) {
                this.mIsRadio = typedArray.getBoolean(R.styleable.LKUICheckBox_radio, this.mIsRadio);
                typedArray.recycle();
            }

            // Removing the default button and background leaves the compound drawable as the only
            // visible mark.
            this.setButtonDrawable((Drawable)null);
            this.setBackground((Drawable)null);
        }
    }

    private void resize() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3540).isSupported) {
            int size = (int)LKUIUtils.dpToPx(this.getContext(), 18.0F);
            if (this.getLayoutParams() != null) {
                // With layout params, the drawable fills the smaller inner side: a 60 by 44 view
                // with padding 4 on each side gives min(52, 36) = 36.
                size = Math.min(this.getWidth() - this.getPaddingRight() - this.getPaddingLeft(), this.getHeight() - this.getPaddingTop() - this.getPaddingBottom());
            }

            // Expects setDrawable to have assigned mDrawable first.
            this.mDrawable.setBounds(0, 0, size, size);
        }
    }

    private void setDrawable() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3541).isSupported) {
            if (this.mIsRadio) {
                this.mDrawable = UiUtils.getDrawable2(this.getContext(), R.drawable.lkui_radio_button_bg);
            } else {
                this.mDrawable = UiUtils.getDrawable2(this.getContext(), R.drawable.lkui_check_box_bg);
            }

            this.resize();
            this.setCompoundDrawables(this.mDrawable, (Drawable)null, (Drawable)null, (Drawable)null);
        }
    }
}
