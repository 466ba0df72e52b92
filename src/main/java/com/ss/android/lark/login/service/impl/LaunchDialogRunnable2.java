/*
 * Finishes login after the launch dialog by reading the "onboarding" result from the guard and
 * passing the callback's activity, user id and that result's data to
 * SigninListener.openMainScreen. Both guard and callback must be set before run.
 */
package com.ss.android.lark.login.service.impl;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LaunchDialogRunnable2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    PreLaunchGuard guard;
    LaunchDialogCallback callback;

    @Override
    public void run() {
        Bundle bundle;
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13773).isSupported) {
            PreLaunchGuard.CallBackResult result = this.guard.getResult("onboarding");
            SigninListener signinListener = this.callback.listener;
            Activity activity = this.callback.activity;
            String userId = this.callback.userId;
            // No result gives a null bundle, which makes openMainScreen open the main page;
            // otherwise the data is cast to Bundle.
            if (result == null) {
                bundle = null;
            } else {
                bundle = (Bundle) result.getData();
            }
            signinListener.openMainScreen(activity, userId, bundle);
        }
    }
}
