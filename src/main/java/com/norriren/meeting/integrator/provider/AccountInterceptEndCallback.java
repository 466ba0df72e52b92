/*
 * Bridges the login interceptor's end-of-interception signal to the main module's switch callback.
 * onInterceptEnd forwards to switchCallback when one has been assigned and does nothing otherwise.
 */
package com.norriren.meeting.integrator.provider;

import com.norriren.meeting.app.main.dependency.IMainModuleDependency;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.login.dto.IAccountInterceptor;

public class AccountInterceptEndCallback implements IAccountInterceptor.OnAccountInterceptEndCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    IMainModuleDependency.IAccountDependency.OnSwitchInterceptEndCallback switchCallback;

    @Override
    public void onInterceptEnd() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9634).isSupported) {
            return;
        }
        // Read once into a local so the null check and the call use the same reference.
        IMainModuleDependency.IAccountDependency.OnSwitchInterceptEndCallback callback = switchCallback;
        if (callback != null) {
            callback.onSwitchInterceptEnd();
        }
    }
}
