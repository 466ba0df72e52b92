/*
 * Static facade over one EnsureImpl created when the class loads. report forwards to it, and
 * getImpl exposes that same instance to callers such as reportCaught.
 */
package com.bytedance.crash;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("all")
public class Ensure {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static EnsureImpl impl = new EnsureImpl();

    public static EnsureImpl getImpl() {
        return impl;
    }

    public static void report(Throwable throwable, String message) {
        if (PatchProxy.proxy(new Object[]{throwable, message}, null, changeQuickRedirect, true, 2521).isSupported) {
            return;
        }
        impl.report(throwable, message);
    }

}
