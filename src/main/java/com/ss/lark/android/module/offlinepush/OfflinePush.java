package com.ss.lark.android.module.offlinepush;

import android.content.Context;

/**
 * Offline push entry of the app. There is no push vendor on this host (stand-in): it keeps the
 * configuration, the app id, the flavor and whether the device is registered; no vendor channel is
 * opened and no message arrives through it.
 */
public class OfflinePush {

    /**
     * Called when the user taps a notification that was not passed through to the app.
     */
    public interface NotPassThroughNotificationClickListener {
        void onNotificationClick(Context context, int type, String sourceToken, int extraCode, String extra);
    }

    /**
     * Called with each pass-through message.
     */
    public interface OffLinePushListener {
        void onPushReceived(Context context, String rawMessage, int type, String sourceToken);
    }

    private static volatile PushConfig sConfig;
    private static volatile int sAppId;
    private static volatile String sFlavor;
    private static volatile boolean sOverseas;
    private static volatile boolean sRegistered;

    public static void init(PushConfig config) {
        sConfig = config;
        sAppId = config.getAppId();
    }

    /**
     * Called on every login: the push region follows the account's flavor ("US" overseas, "CN").
     */
    public static void init(Context context, String flavor, boolean overseas) {
        sFlavor = flavor;
        sOverseas = overseas;
    }

    public static void setAppId(int appId) {
        sAppId = appId;
    }

    /**
     * Registers (or unregisters) this device for pushes of the current app id; needs init first.
     */
    public static void registerPush(Context context, boolean enable) {
        sRegistered = enable && sConfig != null;
    }

    /**
     * The in-process stand-in serves pushes once it has been configured.
     */
    public static boolean isPushServiceAvailable(Context context) {
        return sConfig != null;
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
