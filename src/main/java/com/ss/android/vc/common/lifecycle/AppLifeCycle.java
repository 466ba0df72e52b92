/*
 * Counts started activities across the app to tell foreground from background, and reacts to
 * activity transitions. Each start increments a static counter, records the activity weakly and
 * reschedules a main-thread task 100 ms later; that task launches any pending WakeUpUtils intent
 * from the recorded activity and then clears it. Resume and pause attach and detach the
 * ActivityFloatingView singleton. When the last started activity stops and it is a MeetingActivity
 * with floating bubble permission, ProximityUtil.forceDisable is called. None of this runs until
 * init registers an instance with the Application.
 */
package com.ss.android.vc.common.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.floatbubble.FloatBubblePermission;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.meeting.framework.meeting.MeetingActivity;
import com.ss.android.vc.meeting.module.fastentry.ActivityFloatingView;
import com.ss.android.vc.meeting.utils.ProximityUtil;
import com.ss.android.vc.meeting.utils.WakeUpUtils;

import java.lang.ref.WeakReference;

public class AppLifeCycle implements Application.ActivityLifecycleCallbacks {

    private final static String TAG = AppLifeCycle.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static, so every registered instance shares it; counts activities started but not yet
     * stopped, e.g. A started, B started, A stopped leaves 1.
     */
    private static int startedCount = 0;
    /**
     * Weak so a stopped activity can still be collected while the delayed runnable is pending.
     */
    private WeakReference<Activity> activityWeakRef;

    /**
     * Tied to the main looper, so wakeUpRunnable and its startActivity call run on the UI thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Runnable wakeUpRunnable = new Runnable() {

        @Override
        public void run() {
            // Returns early when a Robust patch handles this method; the same guard opens every
            // method in this class.
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25605).isSupported) {
                return;
            }

            // The activity may have been collected during the 100 ms delay, leaving nothing to
            // launch from.
            if (activityWeakRef == null || activityWeakRef.get() == null) {
                return;
            }

            Activity activity = activityWeakRef.get();
            if (!VCCommonUtils.checkActivity(activity)) {
                return;
            }
            Intent intent = WakeUpUtils.getIntent();
            if (intent != null) {
                Logger.i(TAG, "wakeUpRunnable " + activity.getClass().getSimpleName());
                activity.startActivity(intent);
                // Clearing after the launch keeps a later start from launching the same intent
                // again.
                WakeUpUtils.clearIntent();
            }
        }
    };

    /**
     * Application 调用 init 方法
     */
    public static void init(Context applicationContext) {
        if (PatchProxy.proxy(new Object[]{applicationContext}, null, changeQuickRedirect, true, 25597).isSupported) {
            return;
        }
        // Each call registers a new instance, and every instance updates the same static counter.
        AppLifeCycle appLifeCycle = new AppLifeCycle();
        // The cast throws ClassCastException unless the context passed is the Application object
        // itself.
        Application app = (Application) applicationContext;
        app.registerActivityLifecycleCallbacks(appLifeCycle);
    }

    /**
     * True while at least one activity sits between onActivityStarted and onActivityStopped.
     */
    public static boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{activity, savedInstanceState}, this, changeQuickRedirect, false, 25598).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivityCreated " + startedCount + " " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25599).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivityStarted " + startedCount + " " + activity.getClass().getSimpleName());
        // Post-increment compares the old value, so only the 0 to 1 step logs the foreground
        // change.
        if (0 == startedCount++) {
            Logger.i(TAG, "app change to foreground " + startedCount + " " + activity.hashCode() + " " + activity.getClass().getSimpleName());
        }
        // 防止内存泄露
        activityWeakRef = new WeakReference<>(activity);
        // Removing first keeps one pending run: rapid starts push it to 100 ms after the latest
        // start, using the latest activity.
        mainHandler.removeCallbacks(wakeUpRunnable);
        mainHandler.postDelayed(wakeUpRunnable, 100);

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25600).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivityResumed " + startedCount+ " " + activity.getClass().getSimpleName());
        // Attaching on resume and detaching on pause keeps the floating view bound to the activity
        // in front.
        ActivityFloatingView.getInstance().attachActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25601).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivityPaused " + startedCount+ " " + activity.getClass().getSimpleName());
        ActivityFloatingView.getInstance().detachActivity(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25602).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivityStopped " + startedCount + " " + activity.getClass().getSimpleName());
        // Pre-decrement compares the new value, so only the 1 to 0 step counts as going to
        // background.
        if (0 == --startedCount) {
            Logger.i(TAG, "app change to background " + startedCount + " " + activity.hashCode() + " " + activity.getClass().getSimpleName());
            // Only the activity that stopped last is checked; if it is not a MeetingActivity or
            // lacks bubble permission, proximity is left as is.
            if(activity instanceof MeetingActivity){
                if(FloatBubblePermission.hasPermission(activity)) {
                    ProximityUtil.forceDisable();
                }
            }else {
                Logger.i(TAG, "onActivityStopped no MeetingActivity !!!");
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (PatchProxy.proxy(new Object[]{activity, outState}, this, changeQuickRedirect, false, 25603).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivitySaveInstanceState " + startedCount + " " + activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 25604).isSupported) {
            return;
        }
        Logger.i(TAG, "onActivityDestroyed " + startedCount + " " + activity.getClass().getSimpleName());
    }
}
