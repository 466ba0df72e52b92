/*
 * A static helper that resets a view's alpha, scale, translation and rotation to their defaults,
 * recentres its pivot, and clears the interpolator and start delay on its animator.
 */
package com.ss.android.vc.meeting.module.subtitle;

import android.support.v4.view.ViewCompat;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ViewHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    ViewHelper() {}

    public static void clear(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31851);
        if (proxyResult.isSupported) {
            return;
        }

        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // The pivot comes from the measured size with integer division: 200x100 gives a pivot of
        // (100, 50), and an unmeasured view gets (0, 0).
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
