/*
 * Null-tolerant collection helpers that treat null as an empty collection. isEmpty returns true
 * and size returns 0 for null; otherwise both defer to the collection's own methods once the patch
 * hook declines.
 */
package com.ss.android.vc.common.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;

public class VcCollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isEmpty(Collection<?> collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 25951);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return collection == null || collection.isEmpty();
    }

    public static int size(Collection<?> collection) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{collection}, null, changeQuickRedirect, true, 25952);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return collection == null ? 0 : collection.size();
    }
}
