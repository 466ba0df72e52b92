/*
 * Static methods keep the notification state in static fields that callers and the service
 * instance share. startDisplay stores the meeting, type, title and text, marks the notification as
 * displaying and starts the service; onStartCommand then builds the notification from those
 * fields. Because of this, startDisplay's fields must be set before the service runs.
 * setCurrentMode changes the tap target and reposts the notification only while it is displaying.
 * stopDisplay clears the meeting and intent and stops the service, and onDestroy removes the
 * notification.
 */
package com.ss.android.vc.meeting.module.foregroundservice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.dependency.VcContextDeps;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

/**
 * Keeps the app in the foreground while a call or meeting runs, with an ongoing notification
 * ("call in progress" with the other side's name, or the meeting topic). A tap on it opens the
 * call page (setCurrentMode with its PendingIntent), or, while the call sits in the floating
 * entry, sends the wake-up broadcast that the entry listens to.
 */
public class ForegroundService extends Service {
    private static final String TAG = "ForegroundService";
    public static final String WAKE_UP_ACTION = "vc_foreground_service_wake_up_action";
    private static final String CHANNEL_ID = "vc_meeting_ongoing";
    /**
     * Both startForeground and notify use this id, so a repost replaces the foreground
     * notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 0x7c01;

    /**
     * These statics outlive any service instance; buildNotification reads them whenever it builds.
     */
    private static Meeting sMeeting;
    private static PendingIntent sContentIntent;
    private static VideoChat.Type sType;
    private static String sTitle;
    private static String sContent;
    private static boolean sDisplaying;

    /**
     * The notification brings the floating entry back (wake-up broadcast).
     */
    public static void setCurrentMode(Meeting meeting) {
        Context context = VcContextDeps.getAppContext();
        // FLAG_UPDATE_CURRENT reuses the one broadcast PendingIntent for this action rather than
        // creating another each time.
        setCurrentMode(meeting, PendingIntent.getBroadcast(context, 0, new Intent(WAKE_UP_ACTION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    /**
     * The notification opens the given page.
     */
    public static void setCurrentMode(Meeting meeting, PendingIntent contentIntent) {
        sMeeting = meeting;
        sContentIntent = contentIntent;
        // When the notification is not displayed, the intent is only stored, and buildNotification
        // uses it the next time the service starts.
        if (sDisplaying) {
            Context context = VcContextDeps.getAppContext();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.notify(NOTIFICATION_ID, buildNotification(context));
            }
        }
    }

    private static android.app.Notification buildNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.sym_call_outgoing)
                .setContentTitle(sTitle)
                .setContentText(sContent)
                .setOngoing(true);
        // With no content intent (before any setCurrentMode or after stopDisplay), tapping the
        // notification has no action.
        if (sContentIntent != null) {
            builder.setContentIntent(sContentIntent);
        }
        return builder.build();
    }

    public static void startDisplay(Meeting meeting, VideoChat.Type type, String title, String content) {
        Logger.i(TAG, "[startDisplay] type=" + type);
        sMeeting = meeting;
        sType = type;
        sTitle = title;
        sContent = content;
        sDisplaying = true;
        Context context = VcContextDeps.getAppContext();
        Intent intent = new Intent(context, ForegroundService.class);
        // From Android O, a start like this must use startForegroundService, and the service must
        // then call startForeground, which onStartCommand does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    public static void stopDisplay() {
        Logger.i(TAG, "[stopDisplay]");
        sMeeting = null;
        sContentIntent = null;
        sDisplaying = false;
        Context context = VcContextDeps.getAppContext();
        context.stopService(new Intent(context, ForegroundService.class));
    }

    public static Meeting getCurrentMeeting() {
        return sMeeting;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O. The channel's visible name follows sType: the
        // meeting text for MEET, the call text otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && nm != null) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(sType == VideoChat.Type.MEET ? R.string.View_M_MeetingInProgress : R.string.View_G_CallInProgress),
                    NotificationManager.IMPORTANCE_LOW));
        }
        startForeground(NOTIFICATION_ID, buildNotification(this));
        // The service is not recreated after being killed; its static state would not survive the
        // process ending in any case.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification.
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound.
        return null;
    }
}
