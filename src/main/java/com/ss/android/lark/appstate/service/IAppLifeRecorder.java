/*
 * Declares the contract for recording the started and foreground states, notifying listeners of
 * foreground changes, and holding the current activity both strongly and weakly.
 */
package com.ss.android.lark.appstate.service;

import android.app.Activity;

/**
 * <p>Description: 记录前后台的状态变化以及提供一些获取Activity的接口给外部使用</p>
 */
public interface IAppLifeRecorder {

    void setStarted(boolean started);

    void setForeground(boolean foreground);

    boolean isForeground();

    void addOnAppStateChangeListener(OnAppStateChangeListener onAppStateChangeListener);

    void setActivity(Activity activity);

    Activity getActivity();

    /**
     * In AppLifeRecorder this reads a WeakReference, so it returns null once the referenced
     * activity has been garbage-collected.
     */
    Activity getWeakActivity();

    interface OnAppStateChangeListener {

        void onForegroundChanged(boolean foreground);
    }
}
