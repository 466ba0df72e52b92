/*
 * A plain View whose measured height is capped by an optional max_height attribute. The shorter
 * constructors chain to the four-argument one, which reads the cap once from the styled
 * attributes. onMeasure then shrinks the parent's height spec to that cap before the normal View
 * measuring runs, leaving the width spec untouched.
 */
package com.ss.lark.signinsdk.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;

public class MaxHeightView extends View {

    //设置限制高度
    private int mMaxHeight = Integer.MAX_VALUE;
    public static ChangeQuickRedirect changeQuickRedirect;

    public MaxHeightView(Context context) {
        this(context, null);
    }

    public MaxHeightView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every constructor ends here; this four-argument View super constructor needs API level 21 or
     * later.
     */
    public MaxHeightView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);


        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightView);

        // Without the attribute, the cap stays Integer.MAX_VALUE, which no spec size can exceed,
        // so the height is never limited.
        mMaxHeight = typedArray.getDimensionPixelSize(R.styleable.MaxHeightView_max_height, Integer.MAX_VALUE);

        // Returns the TypedArray to the framework for reuse, so it must not be read after this.
        typedArray.recycle();
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 35679).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, adjustSize(heightMeasureSpec, mMaxHeight));
    }


    /**
     * 根据不同measureSpec和maxSize值，调整父控件测量后的测量值
     *
     * @param measureSpec 父控件测量后的值
     * @param maxSize     最大可用的值
     */
    private int adjustSize(int measureSpec, int maxSize) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(measureSpec), new Integer(maxSize)}, this, changeQuickRedirect, false, 35680);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The mode is kept and only the size is capped. For AT_MOST 1000 px with a cap of 600, the
        // result is AT_MOST 600. EXACTLY 1000 becomes EXACTLY 600. A size at or below the cap,
        // such as UNSPECIFIED with size 0, is returned unchanged.
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specSize > maxSize) {
            return MeasureSpec.makeMeasureSpec(maxSize, specMode);
        } else {
            return measureSpec;
        }
    }

}
