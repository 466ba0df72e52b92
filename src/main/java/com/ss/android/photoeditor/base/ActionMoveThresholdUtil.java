/*
 * Decides whether a pointer has moved far enough between two points to count as a drag, using one
 * and a half times the device's scaled touch slop as the distance limit.
 */
package com.ss.android.photoeditor.base;

import android.content.Context;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ActionMoveThresholdUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isOverThreshold(Context context, float x1, float y1, float x2, float y2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, new Float(x1), new Float(y1), new Float(x2), new Float(y2)}, null, changeQuickRedirect, true, 21856);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        float defScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Straight-line distance compared with 1.5 × slop: with a slop of 8 px the limit is 12, so
        // (0,0) to (9,9), about 12.73 px, returns true, while exactly 12 px returns false.
        return (float) Math.sqrt(Math.pow(x2 - x1, 2.0d) + Math.pow(y2 - y1, 2.0d)) > 1.5d * ((double) defScaledTouchSlop);
    }
}
