package com.ss.lark.signinsdk.v2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.ss.lark.signinsdk.v2.router.RouterAnno;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the stack of open sign-in screens (activities of the com.ss.lark.signinsdk package), so
 * that the router can go back to a step already open, code handlers can show dialogs on the top
 * screen, and a finished login can close them all.
 */
public class SigninActivityLifeCycle implements Application.ActivityLifecycleCallbacks {
    private static final String SDK_PACKAGE = "com.ss.lark.signinsdk.";
    private static final SigninActivityLifeCycle INSTANCE = new SigninActivityLifeCycle();

    private final List<Activity> mActivities = new ArrayList<>();
    private boolean mRegistered;

    public static SigninActivityLifeCycle inst() {
        return INSTANCE;
    }

    private SigninActivityLifeCycle() {
    }

    public synchronized void init(Context context) {
        if (mRegistered || context == null) {
            return;
        }
        Context app = context.getApplicationContext();
        if (app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(this);
            mRegistered = true;
        }
    }

    public synchronized Activity getTopActivity() {
        return mActivities.isEmpty() ? null : mActivities.get(mActivities.size() - 1);
    }

    /**
     * Finishes the screens above the open step called name and returns true; false when no open
     * screen is that step.
     */
    public synchronized boolean backTo(String name) {
        for (int i = mActivities.size() - 1; i >= 0; i--) {
            RouterAnno anno = mActivities.get(i).getClass().getAnnotation(RouterAnno.class);
            if (anno != null && anno.name().equals(name)) {
                for (int j = mActivities.size() - 1; j > i; j--) {
                    mActivities.get(j).finish();
                }
                return true;
            }
        }
        return false;
    }

    public synchronized void finishAll() {
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
    }

    @Override
    public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity.getClass().getName().startsWith(SDK_PACKAGE)) {
            mActivities.add(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public synchronized void onActivityDestroyed(Activity activity) {
        mActivities.remove(activity);
    }
}
