/*
 * Holds one proximity wake lock, created only when the device supports that level, and toggles it
 * through enable. While the lock is held, the system turns the screen off when something is near
 * the sensor. On devices without support, enable only logs and isEnabled is false.
 */
package com.ss.android.vc.meeting.utils;

import android.content.Context;
import android.os.PowerManager;

import com.ss.android.vc.common.log.Logger;

/**
 * Darkens the screen while the phone is held to the ear during a call, through the proximity
 * wake lock of the power manager.
 */
public class ProximityDetector {
    private static final String TAG = "ProximityDetector";

    private final PowerManager.WakeLock mWakeLock;

    public ProximityDetector(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock lock = null;
        if (pm != null && pm.isWakeLockLevelSupported(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK)) {
            lock = pm.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            // Not reference counted, so one release undoes any number of acquires; with the isHeld
            // checks in enable, repeated calls with the same value change nothing.
            lock.setReferenceCounted(false);
        }
        mWakeLock = lock;
    }

    public void enable(boolean enable) {
        Logger.i(TAG, "enable " + enable + ", supported " + (mWakeLock != null));
        if (mWakeLock == null) {
            return;
        }
        if (enable && !mWakeLock.isHeld()) {
            mWakeLock.acquire();
        } else if (!enable && mWakeLock.isHeld()) {
            mWakeLock.release();
        }
    }

    public boolean isEnabled() {
        // True only while the lock exists and is held.
        return mWakeLock != null && mWakeLock.isHeld();
    }
}
