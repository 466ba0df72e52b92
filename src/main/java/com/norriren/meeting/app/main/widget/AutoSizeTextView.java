/*
 * Text view that shrinks its text size one pixel at a time until the text fits its width, never
 * going below 8dp. The requested size is kept in px in mTextSize, set from the initial text size
 * and from setTextSize(float). Each fit starts from that size, so text can grow back after it has
 * shrunk. Fits run when the text changes and when the width changes, and are skipped while the
 * width is still zero.
 */
package com.norriren.meeting.app.main.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoSizeTextView extends AppCompatTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Copy of the view's paint used only to measure trial sizes, so the real paint is changed once
     * per fit.
     */
    private Paint mPaint;

    // 控件想要显示的 TextSize
    private float mTextSize;
    // 控件允许显示的最小 TextSize
    private float minTextSize;
    // 控件允许显示的最大 TextSize
    private float maxTextSize;

    public AutoSizeTextView(Context context) {
        this(context, null);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8156).isSupported) { return; }
        mPaint = new Paint();
        mPaint.set(getPaint());
        /**
         * 尤其注意：
         * getTextSize() 的单位是px
         * setTextSize(float size) 的单位默认是sp
         * setTextSize(int unit, float size) 这个方法上可以自己定义单位
         */
        mTextSize = getTextSize();
        // The minimum is in px, e.g. 8dp is 16px on a density-2 screen; the loop in refitText
        // stops there.
        minTextSize = dp2px(8);
        maxTextSize = dp2px(24);
    }

    @Override
    public void setTextSize(float size) {
        if(PatchProxy.proxy(new Object[]{size}, this, changeQuickRedirect, false, 8157).isSupported) {
            return;
        }
        // Kept in px as the starting point for fits, e.g. 14sp at scale density 2 gives 28px;
        // refitText's two-argument setTextSize call does not come through here, so this stays the
        // requested size.
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getContext().getResources().getDisplayMetrics());
        super.setTextSize(size);
    }

    /**
     * 核心逻辑：一开始就让外部的 TextSize 为最大，之后在缩小
     * 判断签名的 TextSize 是否缩小完毕的依据条件：
     *      1. 文字内容的总宽度 < 可显示的最大宽度
     *      2. 缩小到最小值时，不在缩小
     *
     * @param text
     * @param textWidth
     */
    private void refitText(String text, int textWidth) {
        if(PatchProxy.proxy(new Object[]{text, textWidth}, this, changeQuickRedirect, false, 8158).isSupported) {
            return;
        }
        // Before layout the width is 0 and the fit is skipped; onSizeChanged fits again once a
        // width is known.
        if (textWidth > 0) {
            int availableWidth = textWidth - this.getPaddingLeft() - this.getPaddingRight();
            float trySize = mTextSize;
            mPaint.setTextSize(trySize);
            // Example with a 16px minimum: at 18px the text is too wide, so 17px is tried; if that
            // is still too wide, 16px is reached, clamped, and the loop ends without measuring
            // again, so text at the minimum can still be wider than the space.
            while ((trySize >= minTextSize ) &&
                    (mPaint.measureText(text) > availableWidth)) {
                trySize -= 1.0f;
                if (trySize <= minTextSize) {
                    trySize = minTextSize;
                    break;
                }
                mPaint.setTextSize(trySize);
            }
            this.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize);
        }
    }

    /**
     * 重写父类 onTextChanged 方法，当控件文字改变的时候，会调用该方法
     * 比如 ListView 更新子 View 中的内容
     *
     * @param text
     * @param start
     * @param lengthBefore
     * @param lengthAfter
     */
    @Override
    public void onTextChanged(final CharSequence text, final int start,
                                 final int lengthBefore, final int lengthAfter) {
        if(PatchProxy.proxy(new Object[]{text, start, lengthBefore, lengthAfter}, this, changeQuickRedirect, false, 8159).isSupported) {
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), this.getWidth());
    }

    /**
     * 重写父类 onSizeChanged 方法，当控件 size 发生变化的时候，会调用该方法
     *
     * @param w
     * @param h
     * @param oldw
     * @param oldh
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if(PatchProxy.proxy(new Object[]{w, h, oldw, oldh}, this, changeQuickRedirect, false, 8160).isSupported) {
            return;
        }
        // A change in height alone keeps the current size.
        if (w != oldw) {
            refitText(this.getText().toString(), w);
        }
    }

    /**
     * dp 转换为 px
     *
     * @param dp   dp值
     * @return
     */
    public float dp2px(float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dp}, this, changeQuickRedirect, false, 8161);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }
}
