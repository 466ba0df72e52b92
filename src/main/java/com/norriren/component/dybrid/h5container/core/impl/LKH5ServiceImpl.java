/*
 * Lazily created singleton reached through getInstance, which H5ServiceImpl calls in its
 * constructor. It holds no state beyond the instance and declares an empty nested listener
 * interface.
 */
package com.norriren.component.dybrid.h5container.core.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LKH5ServiceImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static LKH5ServiceImpl instance;

    private LKH5ServiceImpl() {
    }

    public static LKH5ServiceImpl getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect,
                true, 6500);
        if (proxy.isSupported) {
            return (LKH5ServiceImpl) proxy.result;
        }
        // The outer check skips locking once the instance is built. The inner check stops a second
        // instance when two threads pass the outer check together.
        if (instance == null) {
            synchronized (LKH5ServiceImpl.class) {
                if (instance == null) {
                    instance = new LKH5ServiceImpl();
                }
            }
        }
        return instance;
    }

    public interface InspectOpenBrowserListener {
    }
}
