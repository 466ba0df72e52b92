/*
 * A ViewPager whose swiping is turned off by disableScroll and back on by enableScroll. While it
 * is off, both touch handling and interception report the event as not handled, so drags pass
 * through and the page does not move. Exceptions thrown by the base touch handlers are caught and
 * treated as "not handled". An IllegalStateException while measuring is logged and not rethrown.
 * Two helpers animate to the first or the last page of the adapter.
 */
package com.ss.android.vc.common.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;

public class GestureViewPager extends ViewPager {
    private static final String TAG = "GestureViewPager";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts true and is read on every touch event, so a change takes effect with the next event.
     */
    private boolean canScroll = true;

    public GestureViewPager(@NonNull Context context) {
        super(context);
    }

    public GestureViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 25959);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            if (canScroll) {
                return super.onTouchEvent(event);
            } else {
                // Returning false tells the parent the event was not consumed, so it is offered to
                // views underneath.
                return false;
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage());
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 25960);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (canScroll) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // This is reached both when scrolling is off and when the base interception threw.
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{ widthMeasureSpec, heightMeasureSpec }, this, changeQuickRedirect, false, 25961).isSupported) {
            return;
        }

        try {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } catch (IllegalStateException e) {
            // The exception is only logged, and onMeasure then ends normally.
            Logger.e(TAG, "[onMeasure] IllegalStateException");
        }
    }

    public void enableScroll() {
        canScroll = true;
    }

    public void disableScroll() {
        canScroll = false;
    }

    public void smoothScrollToLeft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25962).isSupported) {
            return;
        }
        // An adapter with no pages leaves the current item unchanged.
        if (getAdapter().getCount() == 0) {
            return;
        }
        setCurrentItem(0, true);
    }

    public void smoothScrollToRight() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25963).isSupported) {
            return;
        }
        if (getAdapter().getCount() == 0) {
            return;
        }

        // Example: with 5 pages the target index is 4. The true argument makes the move animated
        // rather than a jump.
        setCurrentItem(getAdapter().getCount() - 1, true);
    }
}
