/*
 * Enlarges a view's touchable area by building a TouchDelegate from the view's hit rectangle
 * widened by per-edge offsets and installing it on the parent; the hit rectangle reflects current
 * bounds, so run it after layout.
 */
package com.ss.android.ttve.utils;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ExpandTouchAreaRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    int bottom;
    int left;
    int right;
    View view;
    int top;

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23953).isSupported) {
            Rect rect = new Rect();
            this.view.getHitRect(rect);
            // Offsets are added as given, so growing the area needs negative top and left and
            // positive bottom and right, e.g. hit rect 0,0,100,40 with top -10 and bottom 10
            // becomes 0,-10,100,50.
            rect.top += this.top;
            rect.bottom += this.bottom;
            rect.left += this.left;
            rect.right += this.right;
            TouchDelegate touchDelegate = new TouchDelegate(rect, this.view);
            // Only a View parent can hold a delegate, and setting one replaces whatever delegate
            // that parent had.
            if (View.class.isInstance(this.view.getParent())) {
                ((View) this.view.getParent()).setTouchDelegate(touchDelegate);
            }
        }
    }
}
