/*
 * Starts the analytics SDK through its bridge. init is the entry point: on the main process it
 * first sets up the shared utilities, registers the data observer and session hooks, and starts
 * the device module. Then, in every process, it builds an InitConfig from the app ID, the package
 * channel and an optional network client, and starts the SDK with it. On the main process this
 * order means the hooks are registered before AppLogProxy.init runs.
 */
package com.norriren.meeting.integrator.applog;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.norriren.meeting.integrator.provider.AppIdProvider;
import com.norriren.meeting.integrator.provider.DeviceModuleProvider;
import com.norriren.meeting.integrator.util.BytedanceNetworkClient;
import com.norriren.meeting.integrator.util.EnvUtils;
import com.norriren.meeting.integrator.util.InitUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.applogbridge.AppLogProxy;
import com.ss.android.lark.applogbridge.model.InitConfig;
import com.ss.android.lark.http.LarkHttpClient;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.statistics.StatisticsLazy;
import com.ss.android.lark.utils.PackageChannelManager;
import com.ss.android.util.ProcessUtil;

import okhttp3.OkHttpClient;

public class AppLogInitor {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void initOnMainProcess(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9292).isSupported) {
            return;
        }
        InitUtil.init(context);
        setupAppLogHooks();
        DeviceModuleProvider.getDeviceModule().init();
    }

    public static void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9293).isSupported) {
            return;
        }
        if (ProcessUtil.isMainProcess(context)) {
            initOnMainProcess(context);
        }
        initAppLogForChannel(context, PackageChannelManager.getBuildPackageChannel(context));
    }

    private static void initAppLogForChannel(Context context, String buildPackageChannel) {
        if (PatchProxy.proxy(new Object[]{context, buildPackageChannel}, null, changeQuickRedirect, true, 9294).isSupported) {
            return;
        }
        Log.i("AppLogInitor", "initAppLogForAllProcess channel " + buildPackageChannel);
        // In a local test build the package channel is replaced, so data is reported under
        // local_test whatever channel the package declares.
        if (StatisticsLazy.isLocalTest(context)) {
            buildPackageChannel = "local_test";
        }
        boolean isLarkEnv = EnvUtils.isLarkEnv();
        OkHttpClient okHttpClient = LarkHttpClient.getClient();
        // If LarkHttpClient returns no client, null is passed as the network client; the last
        // argument is 2 in the Lark environment and 0 otherwise.
        InitConfig initConfig = new InitConfig(AppIdProvider.getAppId(), buildPackageChannel, okHttpClient != null ? new BytedanceNetworkClient(context, okHttpClient) : null, isLarkEnv ? 2 : 0);
        Log.i("AppLogInitor", "init applog run env is " + isLarkEnv);
        // Auto AB config is turned off and, for local test builds only, fast new-user mode is
        // turned on, both before AppLogProxy.init is called.
        AppLogProxy.setAutoABConfig(false);
        if (StatisticsLazy.isLocalTest(context)) {
            AppLogProxy.setNewUserModeFast(true);
        }
        AppLogProxy.init(context, initConfig);
        AppLogProxy.silenceInBackground(true);
        // Logs whether AppLog.sDevice is set after init, as a quick check that the device state
        // exists.
        Log.i("AppLogInitor", "initAppLogForAllProcess init finish. sDevice = " + (AppLog.sDevice != null));
    }

    private static void setupAppLogHooks() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9295).isSupported) {
            return;
        }
        AppLogProxy.initDataObserver();
        AppLogProxy.initSessionHook();
        AppLogProxy.setAutoActiveState(true);
    }
}
