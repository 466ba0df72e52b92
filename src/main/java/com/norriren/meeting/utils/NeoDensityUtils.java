/*
 * Converts density-independent pixels to whole pixels using the display metrics of the
 * application's resources. The float and int overloads do the same conversion.
 */
package com.norriren.meeting.utils;

import android.util.TypedValue;

import com.norriren.meeting.NeoAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoDensityUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(float dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Float(dp)}, null, changeQuickRedirect, true, 10173);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The cast truncates toward zero: at density 1.5, 3 dp becomes 4.5 and then 4 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, NeoAppContext.getAppContext().getResources().getDisplayMetrics());
    }

    public static int dpToPx(int dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dp)}, null, changeQuickRedirect, true, 10174);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // The int is widened to float for applyDimension, so the result equals dpToPx(float) for
        // the same value.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, NeoAppContext.getAppContext().getResources().getDisplayMetrics());
    }
}
