package com.xiaomi.mipush.sdk;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Stand-in for the Xiaomi push client (vendor push, not available here). Only the member the app
 * calls: clearing the push notifications, which here are all of the app's notifications.
 */
public class MiPushClient {

    public static void clearNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancelAll();
        }
    }
}
