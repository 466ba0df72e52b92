/*
 * Forwards the application's activity callbacks to the AppLifecycle singleton; the created, paused
 * and save-instance-state callbacks are ignored. Activities started before setup are not counted,
 * so the foreground count only covers what follows registration.
 */
package com.norriren.meeting.integrator.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Feeds the application's activity callbacks to AppLifecycle.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {
    /**
     * Non-null once setup has run. The synchronized check lets concurrent setup calls register
     * only one instance.
     */
    private static LifecycleHandler handler;

    private LifecycleHandler() {
    }

    /**
     * Registers once per process; later calls do nothing.
     */
    public static synchronized void setup(Application application) {
        if (handler != null) {
            return;
        }
        handler = new LifecycleHandler();
        application.registerActivityLifecycleCallbacks(handler);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        AppLifecycle.getInstance().onActivityStarted(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        AppLifecycle.getInstance().onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppLifecycle.getInstance().onActivityStopped(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        AppLifecycle.getInstance().onActivityDestroyed(activity);
    }
}
