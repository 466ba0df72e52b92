/*
 * Hands out one shared ILoginDependency, backed by LoginDependency, and creates it on the first
 * call.
 */
package com.norriren.meeting.integrator.module.chat;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class VcChatModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class HOLDER {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static VcChatModule INSTANCE = new VcChatModule();

        private HOLDER() {}
    }

    private static volatile ILoginDependency instance;

    public static ILoginDependency getLoginDependency() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9405);
        if (result.isSupported) {
            return (ILoginDependency) result.result;
        }
        // Created lazily, so the login module is first consulted when a caller asks, not when the
        // class loads.
        if (instance == null) {
            instance = new LoginDependency();
        }
        return instance;
    }
}
