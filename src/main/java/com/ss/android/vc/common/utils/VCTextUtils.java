/*
 * Null-safe string equality in which a null or empty left string never counts as equal. For
 * example, ("a","a") gives true, while ("",""), (null,null) and ("a",null) all give false.
 */
package com.ss.android.vc.common.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class VCTextUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEqulas(String left, String right) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{left, right}, null, changeQuickRedirect, true, 25926);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return !TextUtils.isEmpty(left) && left.equals(right);
    }
}
