/*
 * Runs once per launch on the default NpthHandlerThread handler, after an optional delay. In the
 * main process it asks CrashFileCollector to collect crash files, passing whether the network is
 * available now; in other processes it calls NativeImpl.onSubProcessLaunch. Whether or not that
 * work throws, it then refreshes RuntimeContext parameters from NpthBus common params and starts
 * ScheduleTaskManager when the handler exists.
 */
package com.bytedance.crash.upload;

import android.content.Context;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.nativecrash.NativeImpl;
import com.bytedance.crash.runtime.CrashFileCollector;
import com.bytedance.crash.runtime.NpthHandlerThread;
import com.bytedance.crash.runtime.RuntimeContext;
import com.bytedance.crash.task.ScheduleTaskManager;
import com.bytedance.crash.util.App;
import com.bytedance.crash.util.Net;
import com.bytedance.crash.util.NpthLog;

/**
 * On launch, collects crash files, then starts the scheduled tasks.
 */
public final class LaunchScanner implements Runnable {
    /**
     * Used for the process check, the network check and the task manager; shouldSkipScan uses
     * NpthBus.getContext() instead.
     */
    private Context context;

    private LaunchScanner(Context context) {
        this.context = context;
    }

    public static void scheduleScan(Context context, int delay) {
        NpthHandlerThread.getDefaultHandler().postDelayed(new LaunchScanner(context), delay);
    }

    /**
     * True while a collection is already under way or when the current process is not the main
     * one.
     */
    public static boolean shouldSkipScan() {
        return CrashFileCollector.getInstance().isCollecting() || !App.isMainProcess(NpthBus.getContext());
    }

    public static void scheduleScan(Context context) {
        scheduleScan(context, 0);
    }

    @Override
    public void run() {
        try {
            try {
                if (App.isMainProcess(context)) {
                    CrashFileCollector.getInstance().collect(Net.isNetworkAvailable(context));
                } else {
                    NativeImpl.onSubProcessLaunch();
                }
            } catch (Throwable e) {
                // Errors are logged here so the finally block still runs its setup.
                NpthLog.logError(e);
            }
        } finally {
            // In finally so parameters are refreshed and scheduled tasks start even after a failed
            // collection.
            RuntimeContext.getInstance().updateParams(NpthBus.getCommonParams().getParams());
            // ScheduleTaskManager needs a real handler, so it is not started when the handler is
            // null.
            if (NpthHandlerThread.getDefaultHandler().getHandler() != null) {
                ScheduleTaskManager.getInstance(NpthHandlerThread.getDefaultHandler().getHandler(), context).start();
            }
        }
    }
}
