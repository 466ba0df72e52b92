/*
 * Starts user-configuration loading through the shared AppUserConfigService singleton, which keeps
 * every caller on one cache and one listener.
 */
package com.ss.android.lark.appconfig.userconfig;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AppUserConfigFacade implements IAppUserConfigFacade {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.ss.android.lark.appconfig.userconfig.IAppUserConfigFacade
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11218).isSupported) {
            return;
        }
        // Repeated calls are harmless, because the service's initialized flag makes later calls
        // skip the setup.
        AppUserConfigService.getInstance().init();
    }
}
