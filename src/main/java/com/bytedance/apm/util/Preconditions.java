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
     * Throws IllegalArgumentException naming name when value is null or empty; otherwise returns
     * value unchanged.
     */
    public static String checkNotEmpty(String value, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, name}, null, changeQuickRedirect, true, 1325);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(name + " must not be empty");
        } else {
            return value;
        }
    }

    /**
     * Only logs a warning under tag "apm" for a null or empty value, and always returns value
     * unchanged.
     */
    public static String warnIfEmpty(String value, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{value, name}, null, changeQuickRedirect, true, 1326);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (TextUtils.isEmpty(value)) {
            Log.w("apm", name + " is empty, please make sure");
        }
        return value;
    }
}
