package com.ss.video.rtc.engine.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The engine's threads: one engine thread for media state, one callback thread for app callbacks and
 * stats, one video thread for the camera, one report thread, the main thread for views, and the
 * worker (execute / schedule) for signaling and events: a scheduled pool with no core threads, so it
 * runs one thread at a time and keeps events in order. Single threads keep their tasks in order.
 */
public class ThreadPool {
    private static final ScheduledExecutorService ENGINE = single("rtc-engine");
    private static final ScheduledExecutorService CALLBACK = single("rtc-callback");
    private static final ScheduledExecutorService VIDEO = single("rtc-video");
    private static final ExecutorService REPORT = single("rtc-report");
    private static final ExecutorService BACKGROUND = Executors.newCachedThreadPool(factory("rtc-background"));
    private static final RTCScheduledThreadPoolExecutor WORKER = worker();
    private static volatile Handler uiHandler;

    private static ThreadFactoryBuilder$1 factory(String name) {
        ThreadFactoryBuilder$1 factory = new ThreadFactoryBuilder$1();
        factory.val$threadName = name;
        factory.val$threadCounter = new AtomicLong(0);
        factory.val$daemon = Boolean.TRUE;
        factory.val$priority = Thread.NORM_PRIORITY;
        return factory;
    }

    private static ScheduledExecutorService single(String name) {
        return Executors.newSingleThreadScheduledExecutor(factory(name));
    }

    private static RTCScheduledThreadPoolExecutor worker() {
        RTCScheduledThreadPoolExecutor executor = new RTCScheduledThreadPoolExecutor();
        executor.setThreadFactory(factory("rtc-worker"));
        return executor;
    }

    private static Handler ui() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static void execute(Runnable task) {
        WORKER.execute(task);
    }

    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        return WORKER.schedule(task, delay, unit);
    }

    public static void executeReport(Runnable task) {
        REPORT.execute(task);
    }

    public static void runOnEngineThread(Runnable task) {
        ENGINE.execute(task);
    }

    public static Future<?> submitToEngineThread(Runnable task) {
        return ENGINE.submit(task);
    }

    public static ScheduledFuture<?> scheduleOnEngineThread(Runnable task, long delay, TimeUnit unit) {
        return ENGINE.schedule(task, delay, unit);
    }

    public static void runOnCallbackThread(Runnable task) {
        CALLBACK.execute(task);
    }

    public static ScheduledFuture<?> scheduleOnCallbackThread(Runnable task, long delay, TimeUnit unit) {
        return CALLBACK.schedule(task, delay, unit);
    }

    public static void runOnVideoThread(Runnable task) {
        VIDEO.execute(task);
    }

    public static void runOnBackgroundThread(Runnable task) {
        BACKGROUND.execute(task);
    }

    /**
     * Runs at once when called on the main thread, else posts to it.
     */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            ui().post(task);
        }
    }

    public static void post(Runnable task) {
        ui().post(task);
    }
}
