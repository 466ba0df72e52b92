/*
 * Maps error codes to string resource ids through a static SparseArray. Callers test whether a
 * code is known, then look up its message resource.
 */
package com.norriren.meeting.component.net;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 错误码
 */
public final class NeoErrorCode {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static SparseArray<Integer> messageResIds = new SparseArray<>();

    public static int getMessageResId(int code) {
        Object[] objArr = {new Integer(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8550);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Precondition: containsCode(code) must be true. For an unknown code get returns null, and
        // unboxing it throws NullPointerException.
        return messageResIds.get(code).intValue();
    }

    public static boolean containsCode(int code) {
        Object[] objArr = {new Integer(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, redirect, true, 8551);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // A code counts as known only when an entry is stored for it.
        return messageResIds.get(code) != null;
    }
}
