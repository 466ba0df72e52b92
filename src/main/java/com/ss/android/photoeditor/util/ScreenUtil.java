/*
 * Converts dp to pixels using the system display density, so no Context is needed.
 */
package com.ss.android.photoeditor.util;

import android.content.res.Resources;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ScreenUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int dpToPx(int dp) {
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{new Integer(dp)}, null, changeQuickRedirect, true, 22512);
        if (proxy_result.isSupported) {
            return ((Integer) proxy_result.result).intValue();
        }
        // Adding 0.5 before the int cast rounds to the nearest pixel for positive input. For
        // example, 3 dp at density 2.75 is 8.25, plus 0.5 gives 8.75, which truncates to 8.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPxFloat(float dp) {
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{new Float(dp)}, null, changeQuickRedirect, true, 22513);
        if (proxy_result.isSupported) {
            return ((Float) proxy_result.result).floatValue();
        }
        // The 0.5 offset stays in the float result, so 3 dp at density 2.75 returns 8.75, not
        // 8.25.
        return dp * Resources.getSystem().getDisplayMetrics().density + 0.5f;
    }

}
