/*
 * Runs an action once, at the view's next pre-draw pass, which comes after layout, so the action
 * can read measured sizes and positions. A one-off OnPreDrawListener is registered, and it
 * unregisters itself before running the action.
 */
package com.ss.android.photoeditor.util;

import android.view.View;
import android.view.ViewTreeObserver;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RunOnViewPreDrawUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Run on next pre draw.
     */
    public static void runOnNextPreDraw(final View view, final Runnable action) {
        if (PatchProxy.proxy(new Object[]{view, action}, null, changeQuickRedirect, true, 22510).isSupported) {
            return;
        }
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.
                OnPreDrawListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onPreDraw() {
                PatchProxyResult proxy_result = PatchProxy.
                        proxy(new Object[0], this, changeQuickRedirect, false, 22511);
                if (proxy_result.isSupported) {
                    return ((Boolean) proxy_result.result).booleanValue();
                }
                // The listener is removed before the action runs, so it fires only once even if
                // the action triggers another draw.
                view.getViewTreeObserver().removeOnPreDrawListener(this);
                action.run();
                // Returning false cancels the current drawing pass, so the frame is redrawn with
                // whatever the action changed.
                return false;
            }

        });

    }

}
