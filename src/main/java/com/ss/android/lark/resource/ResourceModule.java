/*
 * Supplies the resource service: each getResourceService call builds a new ResourceService, unless
 * the PatchProxy hook supplies an IResourceService in its place.
 */
package com.ss.android.lark.resource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.resource.service.IResourceService;
import com.ss.android.lark.resource.service.impl.ResourceService;

public class ResourceModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public IResourceService getResourceService() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15125);
        if (proxy.isSupported) {
            return (IResourceService) proxy.result;
        }
        return new ResourceService();
    }
}
