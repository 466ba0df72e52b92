/*
 * Widens the touchable area of val$view by separate margins on each side, then installs it on
 * val$parentView as a TouchDelegate, so touches just outside the view reach it.
 */
package com.ss.android.photoeditor.util;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TouchUtil$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    View val$view;

    int val$top;

    int val$buttom;

    int val$left;

    int val$right;

    View val$parentView;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22515).isSupported) {
            return;
        }
        Rect bounds = new Rect();
        // getHitRect gives the view's bounds in its parent's coordinates, which is the space the
        // parent's TouchDelegate tests against. For example, (10,10,50,50) with 20 on each side
        // becomes (-10,-10,70,70).
        val$view.getHitRect(bounds);
        bounds.top -= val$top;
        bounds.bottom += val$buttom;
        bounds.left -= val$left;
        bounds.right += val$right;

        TouchDelegate touchDelegate = new TouchDelegate(bounds, val$view);
        // A view holds one TouchDelegate, so this replaces any delegate set on the parent before.
        val$parentView.setTouchDelegate(touchDelegate);
    }

}
