/*
 * Hands out a WschannelModule; unlike the tenant provider there is no caching, so each
 * getWschannelModule call, when no patch result is supported, constructs a new module.
 */
package com.norriren.meeting.integrator.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.wschannel.WschannelModule;

public class WschannelModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static WschannelModule getWschannelModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9855);
        if (result.isSupported) {
            return (WschannelModule) result.result;
        }
        return new WschannelModule();
    }
}
