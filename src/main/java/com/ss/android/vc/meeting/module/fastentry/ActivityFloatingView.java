package com.ss.android.vc.meeting.module.fastentry;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ss.android.vc.dependency.VcContextDeps;

/**
 * One view (the fast entry back to a call) laid over the content of whichever activity of the app
 * is in front; it moves along when another activity comes to the front.
 */
public class ActivityFloatingView implements Application.ActivityLifecycleCallbacks {
    private static ActivityFloatingView sInstance;

    private Activity mResumedActivity;
    private View mView;
    private FrameLayout.LayoutParams mParams;

    public static synchronized ActivityFloatingView getInstance() {
        if (sInstance == null) {
            sInstance = new ActivityFloatingView();
            ((Application) VcContextDeps.getAppContext().getApplicationContext()).registerActivityLifecycleCallbacks(sInstance);
        }
        return sInstance;
    }

    public void addView(View view, FrameLayout.LayoutParams params) {
        removeView();
        mView = view;
        mParams = params;
        attach(mResumedActivity);
    }

    public void removeView() {
        if (mView != null && mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        mView = null;
        mParams = null;
    }

    private void attach(Activity activity) {
        if (mView == null || activity == null) {
            return;
        }
        if (mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(mView, mParams);
        }
    }

    /** The app's lifecycle hands over the activity in front: the view moves onto it. */
    public void attachActivity(Activity activity) {
        mResumedActivity = activity;
        attach(activity);
    }

    /** The activity leaves the front: the view comes off it and waits for the next one. */
    public void detachActivity(Activity activity) {
        if (mView != null && activity != null && mView.getParent() instanceof ViewGroup
                && mView.getParent() == activity.findViewById(android.R.id.content)) {
            ((ViewGroup) mView.getParent()).removeView(mView);
        }
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        mResumedActivity = activity;
        attach(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (mResumedActivity == activity) {
            mResumedActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
