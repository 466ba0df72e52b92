package com.ss.android.pushmanager.client;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Which notification channel a push may use: a channel the user has not switched off, else the
 * push default channel.
 */
public class NotificationSwitcherActions {
    private static final String DEFAULT_CHANNEL_ID = "push";

    /** True when the channel exists and is not blocked (always true before Android 8). */
    public static boolean isChannelEnabled(Context context, String channelId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager == null || channelId == null ? null : manager.getNotificationChannel(channelId);
        return channel != null && channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    public static String getDefaultChannelId() {
        return DEFAULT_CHANNEL_ID;
    }
}
