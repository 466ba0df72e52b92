/*
 * Hands out ResourceModule objects. Unlike the other providers, it keeps no shared instance, so
 * each call that PatchProxy does not take over constructs a new module.
 */
package com.norriren.meeting.integrator.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.resource.ResourceModule;

public class ResourceModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static ResourceModule getResourceModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9681);
        if (result.isSupported) {
            return (ResourceModule) result.result;
        }
        // Callers that store or compare the result get a distinct object from each call.
        return new ResourceModule();
    }
}
