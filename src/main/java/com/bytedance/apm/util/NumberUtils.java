/*
 * Unboxes a Long to a primitive long and turns null into 0, so callers need no null check.
 */
package com.bytedance.apm.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NumberUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static long toLong(Long number) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{number}, null, changeQuickRedirect, true, 1306);
        if (result.isSupported) {
            return ((Long) result.result).longValue();
        }
        return number == null ? 0 : number.longValue();
    }
}
