/*
 * Lifecycle contract for per-process initiators, called in order: onAttach, onPreCreate,
 * onPostCreate, and finally onDestroy.
 */
package com.norriren.meeting.app.initiator;

import android.content.Context;

/**
 * 启动器初始化统一接口
 */
public interface IProcessInitor {

    /**
     * 搭载时，在attachBaseContext调用
     */
    void onAttach(Context context);

    /**
     * 在Application的onCreate中调用
     */
    void onPreCreate(Context context);

    /**
     * 在Application的onCreate之后调用
     */
    void onPostCreate(Context context);

    /**
     * Reached from the application's onTerminate through the launcher's onAppStop.
     */
    void onDestroy(Context context);
}
