/*
 * Static hub from which the crash code reads shared state: context and application, start time,
 * wrapped common parameters, the config manager, the call center, a lazily created setting manager
 * and a session id. init must run first, because getSettingManager builds its manager from the
 * stored context, and getChannel and isLocalTest read the common params that init creates.
 * Identifiers are built from the session id plus random hex, so ids made within one process run
 * share a prefix.
 */
package com.bytedance.crash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.bytedance.crash.runtime.CommonParams;
import com.bytedance.crash.runtime.ConfigManager;
import com.bytedance.crash.runtime.SettingManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("all")
final public class NpthBus {

    private static Context context;
    private static Application application;
    private static long startTime;
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String processName = "default";
    private static boolean isDebug = false;
    @SuppressLint("StaticFieldLeak")
    private static CommonParams commonParams;
    private static volatile ConcurrentHashMap<Integer, String> idToStringMap;
    private static volatile String pendingString;

    private static ConfigManager configManager = new ConfigManager();

    private static CallCenter callCenter = new CallCenter();

    private static SettingManager settingManager = null;

    /**
     * init sets it, and getSessionId creates it lazily if it is still null, so ids made before
     * init still get a session prefix.
     */
    private static volatile String sessionId = null;
    private static Object lock = new Object();
    private static volatile int counter = 0;
    private static int mode = 0;

    public static CommonParams getCommonParams() {
        return commonParams;
    }

    public static CallCenter getCallCenter() {
        return callCenter;
    }

    public static SettingManager getSettingManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2621);
        if (result.isSupported) {
            return (SettingManager) result.result;
        }
        // The manager is built on first use from the context stored by init; if this runs before
        // init, the manager gets a null context.
        if (settingManager == null) {
            synchronized (NpthBus.class) {
                settingManager = new SettingManager(context);
            }
        }
        return settingManager;
    }

    static void init(Application application, Context context, ICommonParams commonParams) {
        if (PatchProxy.proxy(new Object[]{application, context, commonParams}, null, changeQuickRedirect, true, 2622).isSupported) {
            return;
        }
        startTime = System.currentTimeMillis();
        NpthBus.context = context;
        NpthBus.application = application;
        // Wraps the caller's ICommonParams. getChannel and buildUploadRequest read parameters
        // through this wrapper's getParamsMap.
        NpthBus.commonParams = new CommonParams(NpthBus.context, commonParams);
        // Replaces any session id that getSessionId created earlier, so ids made before and after
        // init carry different prefixes.
        sessionId = Long.toHexString(new Random().nextLong()) + "U";
    }

    // region 方法
    public static boolean isLocalTest() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2623);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both conditions must hold: debug mode in the config manager and a channel containing
        // local_test.
        return getConfigManager().isDebugMode() && getChannel().contains("local_test");
    }

    public static String newUniqueId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2624);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getSessionId() + "_" + Long.toHexString(new Random().nextLong());
    }

    public static String createCrashId(long crashTime, CrashType crashType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(crashTime), crashType}, null, changeQuickRedirect, true,
                2625);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: crash time 1000, session 1fU and random value 2a give 1000_<type name>_1fU_2aU.
        // Long.toHexString never emits a minus sign, so the text after the last underscore is
        // always the final random part.
        return crashTime + "_" + crashType.getName() + "_" +  getSessionId() + "_" + Long.toHexString(new Random().nextLong()) + "U";
    }

    public static String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2626);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Double-checked creation under a lock. Because sessionId is volatile, threads that skip
        // the lock still see the value written inside it.
        if (sessionId == null) {
            synchronized (lock) {
                if (sessionId == null) {
                    sessionId = Long.toHexString(new Random().nextLong()) + "U";
                }
            }
        }
        return sessionId;
    }
    //endregion

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static String getProcessName() {
        return processName;
    }

    public static int getMode() {
        return mode;
    }

    public static boolean isEnabled() {
        return isDebug;
    }

    public static String getChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2627);
        if (result.isSupported) {
            return (String) result.result;
        }
        Object channelObj = getCommonParams().getParamsMap().get("channel");
        // A missing channel gives unknown, and any other value is converted with String.valueOf.
        return channelObj == null ? "unknown" : String.valueOf(channelObj);
    }

    public static ConcurrentHashMap<Integer, String> getIdToStringMap() {
        return idToStringMap;
    }

    public static int getCounter() {
        return counter;
    }

    public static String getPendingString() {
        return pendingString;
    }

}
