/*
 * Two separate jobs. wakeUp turns the screen on briefly with a timed wake lock. A static slot
 * holds one Intent that is set, read and cleared under the class lock, and a later setIntent
 * replaces an earlier one.
 */
package com.ss.android.vc.meeting.utils;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

/**
 * Lights the screen for an incoming call and keeps the page intent that is to be started once the
 * app comes to the front (AppLifeCycle starts and clears it).
 */
public class WakeUpUtils {
    private static final String TAG = "WakeUpUtils";
    private static final long WAKE_LOCK_TIMEOUT = 10 * 1000L;

    private static Intent sIntent;

    public static boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // A missing power service counts as screen on.
        return pm == null || pm.isInteractive();
    }

    @SuppressWarnings("deprecation")
    public static void wakeUp(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        Logger.i(TAG, "[wakeUp]");
        // ACQUIRE_CAUSES_WAKEUP turns the screen on, and ON_AFTER_RELEASE keeps it lit a little
        // after release.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "vc:WakeUpUtils");
        // The timeout releases the lock after 10 s, so no release call is needed.
        wakeLock.acquire(WAKE_LOCK_TIMEOUT);
    }

    public static synchronized void setIntent(Intent intent, boolean fromFloat, Meeting meeting) {
        // fromFloat and meeting are only logged; just the intent is stored.
        Logger.i(TAG, "[setIntent] fromFloat = " + fromFloat + " meeting = " + (meeting == null ? null : meeting.getMeetingId()));
        sIntent = intent;
    }

    public static synchronized Intent getIntent() {
        return sIntent;
    }

    public static synchronized void clearIntent() {
        sIntent = null;
    }
}
