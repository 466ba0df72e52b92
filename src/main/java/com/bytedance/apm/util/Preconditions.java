package com.bytedance.apm.util;

import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class Preconditions {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static-only class; the constructor throws even if reached by reflection.
     */
    private Preconditions() {
        throw new AssertionError();
    }

    /**
     * Throws IllegalArgumentException naming str2 when str is null or empty; otherwise returns str
     * unchanged.
     */
    public static String checkNotEmpty(String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1325);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(str2 + " must not be empty");
        } else {
            return str;
        }
    }

    /**
     * Only logs a warning under tag "apm" for a null or empty str, and always returns str
     * unchanged.
     */
    public static String warnIfEmpty(String str, String str2) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, str2}, null, changeQuickRedirect, true, 1326);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(str)) {
            Log.w("apm", str2 + " is empty, please make sure");
        }
        return str;
    }
}
