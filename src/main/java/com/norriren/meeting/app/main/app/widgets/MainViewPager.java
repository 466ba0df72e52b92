/*
 * A ViewPager that swallows touches while isLock is set: onTouchEvent and onInterceptTouchEvent
 * both return false, so swipes neither change the page nor take events from child views. Pages
 * then change only through setCurrentItem.
 */
package com.norriren.meeting.app.main.app.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MainViewPager extends ViewPager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both constructors set this to true, and nothing in the class clears it, so swiping stays off
     * for every instance.
     */
    private boolean isLock;

    public MainViewPager(Context context) {
        this(context, null);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.isLock = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8049);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isLock) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 8050);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (this.isLock) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }
}
