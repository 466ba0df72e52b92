/*
 * Follows the device's physical orientation to set the activity's requested orientation, then
 * tells a single listener the new setting and the display rotation. It starts locked to portrait.
 * unlock() lets sensor events through, and lockPortrait() locks again and forces portrait at once.
 * disableSuper and enableSuper pause and resume tracking without changing the lock.
 */
package com.ss.android.vc.meeting.module.orientation;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.OrientationEventListener;
import android.view.Surface;

import com.ss.android.vc.common.log.Logger;

/**
 * Turns the call page with the device: follows the sensor while unlocked (portrait, landscape or
 * reverse landscape; upside down is ignored) and tells its listener the new requested orientation
 * and the display rotation. Locked, the page stays portrait. Tracking pauses while a finger is down
 * (disableSuper / enableSuper).
 */
public class ScreenOrientationHelper extends OrientationEventListener {
    private static final String TAG = "ScreenOrientationHelper";

    public interface OnChangeListener {
        void onRotationChange(int rotation);

        void onOrientation(int config);
    }

    private final Activity mActivity;
    private OnChangeListener mChangeListener;
    /**
     * Starts locked, so sensor events are ignored until unlock().
     */
    private boolean mLocked = true;
    private boolean mSuperEnabled = true;
    /**
     * The last orientation requested through applyConfig.
     */
    private int mCurrentConfig = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    public ScreenOrientationHelper(Activity activity) {
        super(activity);
        mActivity = activity;
    }

    public void setChangeListener(OnChangeListener listener) {
        mChangeListener = listener;
    }

    /**
     * Clears the listener only if it is the one passed in, so an older owner cannot remove a newer
     * listener.
     */
    public void clearChangeListener(OnChangeListener listener) {
        if (mChangeListener == listener) {
            mChangeListener = null;
        }
    }

    /**
     * Locking applies portrait right away. unlock() changes nothing until the next sensor event.
     */
    public void lockPortrait() {
        mLocked = true;
        applyConfig(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void unlock() {
        mLocked = false;
    }

    public void enableSuper() {
        mSuperEnabled = true;
    }

    public void disableSuper() {
        mSuperEnabled = false;
    }

    @Override
    public void enable() {
        // The listener is not enabled when the device cannot report orientation.
        if (canDetectOrientation()) {
            super.enable();
        }
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN || mLocked || !mSuperEnabled) {
            return;
        }
        int config;
        // Sensor degrees map to settings: 10 gives portrait, 90 gives reverse landscape, 270 gives
        // landscape. 135 to 224, upside down, returns without a change.
        if (orientation >= 315 || orientation < 45) {
            config = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (orientation >= 45 && orientation < 135) {
            config = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (orientation >= 225) {
            config = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        applyConfig(config);
    }

    private void applyConfig(int config) {
        // Skipped only when both the cached value and the activity's current request match. If
        // something else changed the activity, the value is applied again.
        if (config == mCurrentConfig && mActivity.getRequestedOrientation() == config) {
            return;
        }
        Logger.i(TAG, "[applyConfig] " + mCurrentConfig + " -> " + config);
        mCurrentConfig = config;
        mActivity.setRequestedOrientation(config);
        if (mChangeListener != null) {
            mChangeListener.onOrientation(config);
            mChangeListener.onRotationChange(getDisplayRotation(mActivity));
        }
    }

    /**
     * One of Surface.ROTATION_0/90/180/270.
     */
    public static int getDisplayRotation(Activity activity) {
        if (activity == null) {
            return Surface.ROTATION_0;
        }
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * The display rotation in degrees: 0, 90, 180 or 270.
     */
    public static int getRotateDegree(Activity activity) {
        switch (getDisplayRotation(activity)) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public static boolean isLandscape(Context context) {
        return context != null
                && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
