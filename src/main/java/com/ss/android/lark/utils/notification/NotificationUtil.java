/*
 * Wraps the system NotificationManager in a lazily created, process-wide singleton. A
 * NotificationParam is turned into a NotificationCompat notification and posted under a tag and id
 * pair. On Android 8 and later, channels are created and looked up here, and each notification
 * names its channel through the param's channelId.
 */
package com.ss.android.lark.utils.notification;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.ss.android.lark.notification.export.entity.NotificationParam;

/**
 * Posts, cancels and sets up the app's notifications through the system's NotificationManager.
 */
public class NotificationUtil {
    /**
     * volatile is needed for the double-checked locking in inst(), so other threads never see a
     * half-built instance.
     */
    private static volatile NotificationUtil sInstance;

    private final Context context;
    private final NotificationManager manager;

    private NotificationUtil(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.manager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Only the context from the first call is used; contexts passed in later calls are ignored.
     */
    public static NotificationUtil inst(Context context) {
        if (sInstance == null) {
            synchronized (NotificationUtil.class) {
                if (sInstance == null) {
                    sInstance = new NotificationUtil(context);
                }
            }
        }
        return sInstance;
    }

    /** Posts a message notification built from the param. */
    public void notifyMailBox(NotificationParam param) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, param.channelId)
                .setSmallIcon(param.smallIcon)
                .setContentTitle(param.title)
                .setContentText(param.content)
                .setTicker(param.ticker)
                .setContentIntent(param.pendingIntent)
                .setAutoCancel(param.autoCancel);
        if (param.largeIcon != null) {
            builder.setLargeIcon(param.largeIcon);
        }
        if (param.sound != null) {
            builder.setSound(param.sound);
        }
        // setDefaults replaces all defaults with vibration alone.
        if (param.vibrate) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        // Posting again with the same tag and id replaces the shown notification.
        manager.notify(param.tag, param.id, builder.build());
    }

    public void cancel(int id) {
        // This cancels only a notification posted with a null tag under this id; tagged ones stay.
        manager.cancel(id);
    }

    /**
     * TargetApi only silences lint, so callers must check that the device runs Android 8 or later
     * before calling this.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public NotificationChannel getNotificationChannel(String channelId) {
        return manager.getNotificationChannel(channelId);
    }

    /** Creates the channel (Android 8 and later); important channels pop up (heads-up). */
    @TargetApi(Build.VERSION_CODES.O)
    public void createNotificationChannel(String channelId, String name, String description, Uri sound, boolean important) {
        NotificationChannel channel = new NotificationChannel(channelId, name,
                important ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(description);
        if (sound != null) {
            channel.setSound(sound, new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION).build());
        } else {
            // A null sound makes the channel silent instead of keeping the default sound.
            channel.setSound(null, null);
        }
        // Creating an existing id again does not change its importance or sound; only the name and
        // description are updated.
        manager.createNotificationChannel(channel);
    }
}
