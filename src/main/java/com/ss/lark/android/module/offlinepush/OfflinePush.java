package com.ss.lark.android.module.offlinepush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Offline push entry of the app. There is no push vendor on this host (stand-in): it keeps the
 * configuration, the app id, the flavor and whether the device is registered; no vendor channel is
 * opened. A message for a registered device can be shown as the vendor would show it
 * (showNotification); tapping it hands the message to the configured click handler.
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

    private static final String ACTION_CLICK = "com.ss.lark.android.module.offlinepush.NOTIFICATION_CLICK";
    private static final String CHANNEL_ID = "offline_push";

    /** The vendor's tap receiver: a tapped notification goes to the click handler. */
    private static final BroadcastReceiver sClickReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushConfig config = sConfig;
            if (config != null && config.getClickHandler() != null) {
                config.getClickHandler().onNotificationClick(context, intent.getIntExtra("type", 0),
                        intent.getStringExtra("source_token"), 0, intent.getStringExtra("extra"));
            }
        }
    };

    public static void init(PushConfig config) {
        if (sConfig == null && config.getContext() != null) {
            config.getContext().getApplicationContext().registerReceiver(sClickReceiver,
                    new IntentFilter(ACTION_CLICK), Context.RECEIVER_NOT_EXPORTED);
            // the push SDK's own service (process ":push"), which keeps the push daemon up
            config.getContext().startService(new Intent(config.getContext(), com.ss.android.push.daemon.PushService.class));
        }
        sConfig = config;
        sAppId = config.getAppId();
    }

    /**
     * A message of the vendor's channel (type) that is not passed through: shown as a notification
     * with the configured title, when this device is registered. Returns the notification id, or -1.
     */
    public static int showNotification(Context context, int type, String text, String sourceToken) {
        PushConfig config = sConfig;
        if (!sRegistered || config == null) {
            return -1;
        }
        int id = (int) (System.currentTimeMillis() & 0x7fffffff);
        Intent click = new Intent(ACTION_CLICK).setPackage(context.getPackageName())
                .putExtra("type", type).putExtra("source_token", sourceToken).putExtra("extra", text);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, config.getTitle(), NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(config.getTitle())
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, click,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
        manager.notify(id, notification);
        return id;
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

    /**
     * A pass-through message the vendor channel hands to the app: it goes to the listener of the
     * configuration given at init.
     */
    public static void onMessage(Context context, String rawMessage, int type, String sourceToken) {
        PushConfig config = sConfig;
        if (config != null && config.getPushListener() != null) {
            config.getPushListener().onPushReceived(context, rawMessage, type, sourceToken);
        }
    }

    public static boolean isRegistered() {
        return sRegistered;
    }
}
