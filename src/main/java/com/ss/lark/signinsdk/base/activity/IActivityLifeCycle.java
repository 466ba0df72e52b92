package com.ss.lark.signinsdk.base.activity;

import android.content.Context;

/**
 * Host listener that BaseActivity tells of each of its lifecycle steps.
 */
public interface IActivityLifeCycle {
    void onCreate(Context context);

    void onStart(Context context);

    void onResume(Context context);

    void onPause(Context context);

    void onStop(Context context);

    void onDestroy(Context context);
}
