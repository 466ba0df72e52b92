/*
 * Compares two floats with a fixed absolute tolerance, so values that differ only by rounding
 * count as equal.
 */
package com.ss.android.photoeditor.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FloatEqualsUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    //浮点判断相同
    public static boolean approximatelyEqual(float float1, float float2) {
        PatchProxyResult proxy_result = PatchProxy.proxy(new Object[]{new Float(float1), new Float(float2)}, null, changeQuickRedirect, true, 22497);
        if (proxy_result.isSupported) {
            return ((Boolean) proxy_result.result).booleanValue();
        }
        // The tolerance is absolute, not relative. For example, 1.0005f equals 1.0f, but 1.002f
        // does not. NaN on either side always gives false.
        return Math.abs(float1 - float2) < 0.001f;
    }

}
