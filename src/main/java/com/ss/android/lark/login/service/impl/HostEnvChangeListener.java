/*
 * Reacts to a change of login environment. A non-null path is saved, set on the module dependency,
 * and followed by a logout of the module. For any path, null included, LoginServiceImpl listeners
 * are then notified and SigninConfigManager is told to change environment.
 */
package com.ss.android.lark.login.service.impl;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.LoginModule;
import com.ss.lark.signinsdk.SigninConfigManager;
import com.ss.lark.signinsdk.account.model.LoginEnvPath;
import com.ss.lark.signinsdk.entity.HostPathEnv;

public class HostEnvChangeListener implements HostPathEnv.IHostEnvChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onHostEnvChange(Context context, LoginEnvPath path) {
        if (PatchProxy.proxy(new Object[]{context, path}, this, changeQuickRedirect, false, 13649).isSupported) {
            return;
        }
        if (path != null) {
            Log.i("HostEnvChangeListener", "hostEnv is not null");
            SpUtil.saveHostEnv(path);
            LoginModule.getDependency().setLoginEnvPath(path);
            resetModule();
        }
        Log.i("HostEnvChangeListener", "notify listeners");
        // This is reached for a null path too, in which case the listeners receive null.
        LoginServiceImpl.getInstance().notifyLoginEnvChanged(path);
        SigninConfigManager.getInstance().changeEnv();

    }

    private void resetModule() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13650).isSupported) {
            return;
        }
        // Resetting the module consists only of the dependency's logout call.
        LoginModule.getDependency().onLogout();
    }
}
