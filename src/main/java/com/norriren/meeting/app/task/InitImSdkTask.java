/*
 * Prepares the IM SDK at launch and then signs in a guest if needed. It initializes dynamic config
 * and requests the login module. When NeoDidHack.isValidDid accepts the device id, it clears both
 * the stored login info and the guest login. It then initializes the IM SDK with the device id,
 * environment and app version name. Last, it starts a guest login when the user is not logged in
 * to Lark, and only logs the outcome.
 */
package com.norriren.meeting.app.task;

import android.content.Context;

import com.norriren.meeting.app.task.base.AsyncLaunchTask;
import com.norriren.meeting.integrator.ImSdkInit;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.provider.DynamicConfigModuleProvider;
import com.norriren.meeting.integrator.provider.NeoLoginModuleProvider;
import com.norriren.meeting.integrator.setting.AppEnv;
import com.norriren.meeting.neologin.NeoAccountManager;
import com.norriren.meeting.neologin.guest.IGuestLoginListener;
import com.norriren.meeting.utils.NeoDidHack;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.login.service.impl.AccountManager;
import com.ss.android.util.ApkUtil;

public class InitImSdkTask extends AsyncLaunchTask {
    private static final String TAG = "InitImSdkTask";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void launch(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8197).isSupported) {
            return;
        }
        // Logs the current thread id so the log shows which thread ran the task.
        Log.i(TAG,"execute " + android.os.Process.myTid());
        DynamicConfigModuleProvider.getDynamicConfigModule().init();
        // The returned module is not used; the call only makes sure the login module is requested
        // before the session checks below.
        NeoLoginModuleProvider.getNeoLoginModule();
        // Both sessions are cleared before ImSdkInit runs, so the SDK starts without the old
        // login.
        if (NeoDidHack.isValidDid(DeviceModuleProvider.getDeviceModule().getDeviceInfo().getDeviceId())) {
            Log.i("NeoDidHack","initInternal session rest");
            AccountManager.getInstance().clearLoginInfo();
            NeoAccountManager.getInstance().clearGuestLogin();
        }
        // The device id is read again here, so it is the same source as the value that was checked
        // above.
        new ImSdkInit().init(context, DeviceModuleProvider.getDeviceModule().getDeviceInfo().getDeviceId(), AppEnv.getInstance().getEnv(), ApkUtil.getVersionName(context));
        // Guest login runs only after the SDK init call has returned.
        guestLogin();
    }

    private void guestLogin(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8198).isSupported) {
            return;
        }
        Log.i(TAG,"guestLogin " + NeoAccountManager.getInstance().isLarkLogin());
        // A Lark-logged-in user skips guest login entirely.
        if (!NeoAccountManager.getInstance().isLarkLogin()){
            // The listener only logs success or the error code; nothing retries a failed guest
            // login.
            NeoAccountManager.getInstance().getGuestManager().guestLogin(new IGuestLoginListener() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8199).isSupported) {
                        return;
                    }
                    Log.i(TAG,"onSuccess");
                }

                @Override
                public void onError(int errCode) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errCode)}, this, changeQuickRedirect, false, 8200).isSupported) {
                        return;
                    }
                    Log.i(TAG,"onError " + errCode);
                }

            });
        }
    }
}
