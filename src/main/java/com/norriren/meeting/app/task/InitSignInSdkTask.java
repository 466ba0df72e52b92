/*
 * Launch task that logs and then starts login through the login service obtained from
 * LoginModuleProvider. It does not override getDependencies.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AbstractLaunchTask;
import com.norriren.meeting.integrator.provider.LoginModuleProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;

public class InitSignInSdkTask extends AbstractLaunchTask {
    /**
     * Robust hot-patch hook checked at the start of launch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        // A patch that handles launch replaces the whole body, so neither the log line nor the
        // login start runs.
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8245).isSupported) {
            return;
        }
        Log.i("InitSignInSdkTask", "execute");
        // The login service starts the sign-in SDK (SigninManager with the app's sign-in config).
        LoginModuleProvider.getLoginModule().getLoginService().startLogin(context);
    }
}
