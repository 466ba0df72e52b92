/*
 * Draws a centered row of page dots for a bound ViewPager. It tracks the selected page through a
 * page change listener and redraws on each change.
 */
package com.ss.android.vc.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * The dots under the call's pages (video, shared screen): one per page, the current one white.
 * Hidden while there is only one page.
 */
public class ScreenPageIndicator extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mGap;
    private ViewPager mViewPager;
    private int mCurrent;

    public ScreenPageIndicator(Context context) {
        this(context, null);
    }

    public ScreenPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Radius 3dp and gap 8dp, converted to pixels once.
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mGap = 8 * density;
    }

    /**
     * Each call adds one more listener to the pager. The current item is read now so the first
     * draw is right.
     */
    public void bindViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int getCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // No pager or no adapter gives a count of 0, so nothing is drawn for zero or one page.
        if (count <= 1) {
            return;
        }
        // Row width and first center: three pages at density 2 give radius 6, gap 16 and width
        // 3*12 + 2*16 = 68. In a 200px view the first center is at (200 - 68) / 2 + 6 = 72, and
        // the next ones at 100 and 128.
        float width = count * 2 * mRadius + (count - 1) * mGap;
        float x = (getWidth() - width) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mGap;
        }
    }
}
