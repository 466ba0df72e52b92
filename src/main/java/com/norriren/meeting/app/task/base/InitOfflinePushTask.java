/*
 * Sets up the offline push SDK as a launch task that declares InitOkHttpTask as its dependency.
 * launch calls the static initOfflinePush, which picks an extra-message dependency by region and
 * builds a PushConfig. In the main process it also re-registers push each time a device ID is
 * observed. A persisted flag, key_need_show_hms_dialog, gates a Huawei Mobile Services dialog in
 * checkHmsDialog. Confirming that dialog clears the flag and calls runPendingTasks, which drains
 * pendingTasks on the caller's thread.
 */
package com.norriren.meeting.app.task.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.bytedance.ee.android.larkui.dialog.LKUIDialogBuilder;
import com.norriren.meeting.app.task.InitOkHttpTask;
import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.integrator.lifecycle.AppLifecycle;
import com.norriren.meeting.integrator.offlinepush.OfflinePushClickHandler;
import com.norriren.meeting.integrator.offlinepush.OfflinePushListener;
import com.norriren.meeting.integrator.provider.AppIdProvider;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.util.BytedanceNetworkClient;
import com.norriren.meeting.integrator.util.EnvUtils;
import com.norriren.meeting.launcher.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.util.share_preference.UserSP;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.pushmanager.ExtraMessageDepend;
import com.ss.android.pushmanager.MessageConstants;
import com.ss.android.util.ApkUtil;
import com.ss.android.util.ProcessUtil;
import com.ss.lark.android.module.offlinepush.LarkExtraMessageDepend;
import com.ss.lark.android.module.offlinepush.OfflinePush;
import com.ss.lark.android.module.offlinepush.PushConfig;
import com.ss.lark.signinsdk.util.UIUtils;
import com.ss.lark.signinsdk.util.rxjava.RxScheduledExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class InitOfflinePushTask extends AbstractLaunchTask {
    private static final String TAG = "InitOfflinePushTask";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once when the class is initialised; every later init reuses the same title.
     */
    private static final String pushTitle = UIHelper.getString(R.string.View_N_Meeting);
    /**
     * Drained on IO threads by the dialog callback and by InitOfflinePushTask$1.
     * ConcurrentLinkedQueue allows that without external locking.
     */
    private Queue<Runnable> pendingTasks = new ConcurrentLinkedQueue();

    @Override // com.norriren.meeting.app.task.base.AbstractLaunchTask
    public List<Class<? extends ILaunchTask>> getDependencies() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8281);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(InitOkHttpTask.class);
        return arrayList;
    }

    @Override // com.norriren.meeting.app.task.base.AbstractLaunchTask
    public void launch(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8276).isSupported) {
            initOfflinePush(context);
        }
    }

    /**
     * Returns false while the HMS hint still has to be shown; pending tasks then run once the user confirms it.
     */
    final boolean checkHmsDialog(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 8279);
        // This starts as true, so once the flag is false the method returns true and shows no
        // dialog.
        boolean canProceed = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The flag defaults to true, so a user with no stored value is treated as not yet having
        // seen the hint.
        if (UserSP.getInstance().getBoolean("key_need_show_hms_dialog", true)) {
            Activity activity = AppLifecycle.getInstance().getTopActivity();
            // With no top activity, no dialog is shown, yet canProceed still becomes false and the
            // flag stays true, so a later call tries again.
            if (activity != null) {
                StringBuilder message = new StringBuilder(UIUtils.getString(context, R.string.Lark_Legacy_HuaweiMobileServiceDesc1)).append('\n').append(UIUtils.getString(context, R.string.Lark_Legacy_HuaweiMobileServiceDesc2));
                // The two-line message is left-aligned. Touches outside the dialog do not dismiss
                // it.
                new LKUIDialogBuilder(activity).setTitle(UIHelper.mustacheFormat(R.string.Lark_Legacy_HuaweiMobileServiceTitle)).setMessage(message).setMessageGravity(Gravity.LEFT).setCanceledOnTouchOutside(false).addActionRes(R.id.lkui_dialog_btn_center, R.string.Lark_Legacy_HuaweiMobileServiceBtn, new DialogInterface.OnClickListener() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override // android.content.DialogInterface.OnClickListener
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (!PatchProxy.proxy(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 8288).isSupported) {
                            // onClick runs on the UI thread, so the preference write and the
                            // pending-task drain are moved to an IO thread.
                            RxScheduledExecutor.justInIO(new Runnable() {
                                public ChangeQuickRedirect changeQuickRedirect;

                                @Override // java.lang.Runnable
                                public void run() {
                                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8289).isSupported) {
                                        // The flag is written before runPendingTasks, so later
                                        // checkHmsDialog calls return true even if a pending task
                                        // throws.
                                        UserSP.getInstance().putBoolean("key_need_show_hms_dialog", false);
                                        InitOfflinePushTask.this.runPendingTasks();
                                    }
                                }
                            });
                        }
                    }
                }).create().show();
            }
            canProceed = false;
        }
        return canProceed;
    }

    /**
     * Static, so callers need no instance. isLarkEnv is read once and used for the PushConfig app
     * id.
     */
    public static void initOfflinePush(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 8282).isSupported) {
            final boolean isLarkEnv = EnvUtils.isLarkEnv();
            // Oversea builds use LarkExtraMessageDepend with region "US", and other builds install
            // an ExtraMessageDepend that overrides nothing. Either one is set before
            // OfflinePush.init runs.
            if (Env.isOversea()) {
                MessageConstants.setExtraMessageDepend(new LarkExtraMessageDepend("US", true));
            } else {
                MessageConstants.setExtraMessageDepend(new ExtraMessageDepend() {
                    public ChangeQuickRedirect changeQuickRedirect;
                });
            }
            String buildPackageChannel = PackageChannelManager.getBuildPackageChannel(context);
            // Version name and code come from the installed APK, and the channel comes from
            // PackageChannelManager. Clicks go to OfflinePushClickHandler and push events go to
            // OfflinePushListener.
            OfflinePush.init(new PushConfig.Builder(context).setAppId(AppIdProvider.getAppIdForEnv(isLarkEnv)).setTitle(pushTitle).setChannel(buildPackageChannel).setVersionName(ApkUtil.getVersionName(context)).setVersionCode(ApkUtil.getVersionCode(context)).setMiPushAppId("YOUR_MI_PUSH_APP_ID").setMiPushAppKey("YOUR_MI_PUSH_APP_KEY").setNetworkClient(new BytedanceNetworkClient(context, LarkHttpClient.getClient())).setClickHandler(new OfflinePushClickHandler()).setPushListener(new OfflinePushListener()).build());
            // Device-ID observation is set up only in the main process, so other processes stop
            // after init.
            if (ProcessUtil.isMainProcess(context)) {
                DeviceModuleProvider.getDeviceModule().getDeviceService().observeDeviceId(deviceId -> refreshPushRegistration(context, deviceId));
            }
        }
    }

    /**
     * Runs for each device ID the device service emits. It reads EnvUtils.isLarkEnv again rather
     * than reusing the value from initOfflinePush, sets the app id, then calls registerPush.
     */
    private static void refreshPushRegistration(Context context, String deviceId) {
        if (!PatchProxy.proxy(new Object[]{context, deviceId}, null, changeQuickRedirect, true, 8283).isSupported) {
            OfflinePush.setAppId(AppIdProvider.getAppIdForEnv(EnvUtils.isLarkEnv()));
            OfflinePush.registerPush(context, true);
        }
    }

    /**
     * Runs each queued Runnable in queue order on the calling thread, then clears the queue. If
     * one throws, the loop stops and clear is never reached, so the queue keeps every entry.
     */
    final void runPendingTasks() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8278).isSupported) {
            for (Runnable runnable : this.pendingTasks) {
                runnable.run();
            }
            this.pendingTasks.clear();
        }
    }
}
