/*
 * Returns a new AppStateModule on every call unless a patch supplies the result; nothing is
 * cached, so each caller gets its own instance.
 */
package com.norriren.meeting.integrator.provider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appstate.AppStateModule;

public class AppStateModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static AppStateModule getAppStateModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9466);
        if (result.isSupported) {
            return (AppStateModule) result.result;
        }
        return new AppStateModule();
    }
}
