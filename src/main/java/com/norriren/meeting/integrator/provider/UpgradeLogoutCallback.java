/*
 * Logout callback that only logs the outcome at info level under the MainModuleProvider tag: one
 * message on failure and another on success.
 */
package com.norriren.meeting.integrator.provider;

import com.ss.android.lark.sdk.Log;
import com.ss.lark.signinsdk.base.callback.ILogoutCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UpgradeLogoutCallback implements ILogoutCallback {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onResult(boolean success) {
        // The boolean is boxed as a Byte, 1 or 0, in the argument array given to PatchProxy.
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 9624).isSupported) {
            return;
        }
        if (!success) {
            Log.i("MainModuleProvider","logout error");
        } else {
            Log.i("MainModuleProvider","logout when upgrade from feishu success");
        }
    }
}
