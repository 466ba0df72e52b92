/*
 * Holds the app's shared executors behind a lazily created singleton. These are a two-thread
 * scheduled pool of daemon threads and an executor that runs commands on the main thread. The IO,
 * compute and serial pools come from each executor class's initHandler. The two handlers are
 * static and created on first request, each on its own started HandlerThread. Several getters are
 * aliases: getIoExecutor, getExecutor, getThreadPoolExecutor and post use the IO pool, and
 * getBackgroundExecutor and getCallbackExecutor use the serial pool.
 */
package com.ss.android.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/**
 * The app's shared executors: IO, compute and serial pools (the Core*ThreadPoolExecutor
 * singletons), one scheduled pool, a main-thread executor and two background handler threads.
 */
public class CoreThreadPool {
    /**
     * These fields are volatile so that the double-checked locking below never hands out a
     * half-built object.
     */
    private static volatile CoreThreadPool instance;
    private static volatile Handler handler;
    private static volatile Handler backgroundHandler;

    private final ScheduledExecutorService scheduledExecutor;
    private final Executor uiExecutor;

    private CoreThreadPool() {
        // A ScheduledThreadPoolExecutor stays at its core size, here 2 threads. The threads are
        // daemons, so they do not keep the process's JVM alive.
        scheduledExecutor = new ScheduledThreadPoolExecutor(2, new CoreThreadFactory("lk-scheduled", Thread.NORM_PRIORITY, true));
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        uiExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                // A command from the main thread runs inline while one from another thread is
                // posted. As a result, a command posted earlier from a background thread can run
                // after a later command made on the main thread.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    command.run();
                } else {
                    mainHandler.post(command);
                }
            }
        };
    }

    public static CoreThreadPool getInstance() {
        if (instance == null) {
            synchronized (CoreThreadPool.class) {
                if (instance == null) {
                    instance = new CoreThreadPool();
                }
            }
        }
        return instance;
    }

    public static CoreThreadPool getDefault() {
        return getInstance();
    }

    /**
     * Handler on a background thread of normal priority, for short work posted in order.
     */
    public static Handler getHandler() {
        // Uses the class as its lock, the same lock that getInstance and getBackgroundHandler use.
        if (handler == null) {
            synchronized (CoreThreadPool.class) {
                if (handler == null) {
                    HandlerThread thread = new HandlerThread("lk-handler");
                    // The thread is started first because HandlerThread.getLooper blocks until the
                    // started thread has prepared its looper.
                    thread.start();
                    handler = new Handler(thread.getLooper());
                }
            }
        }
        return handler;
    }

    /**
     * Handler on a background thread of low priority.
     */
    public static Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            synchronized (CoreThreadPool.class) {
                if (backgroundHandler == null) {
                    // This priority is a Process nice value, not a Thread priority.
                    HandlerThread thread = new HandlerThread("lk-background", android.os.Process.THREAD_PRIORITY_BACKGROUND);
                    thread.start();
                    backgroundHandler = new Handler(thread.getLooper());
                }
            }
        }
        return backgroundHandler;
    }

    public ExecutorService getIOExecutor() {
        // The pool comes from CoreIOThreadPoolExecutor.initHandler on every call.
        return CoreIOThreadPoolExecutor.initHandler();
    }

    public ExecutorService getIoExecutor() {
        return getIOExecutor();
    }

    public ExecutorService getComputeExecutor() {
        return CoreCPUThreadPoolExecutor.initHandler();
    }

    public ExecutorService getSerialExecutor() {
        return CoreSerialThreadPoolExecutor.initHandler();
    }

    public ExecutorService getExecutor() {
        return getIOExecutor();
    }

    public ExecutorService getThreadPoolExecutor() {
        return getIOExecutor();
    }

    public ExecutorService getBackgroundExecutor() {
        return getSerialExecutor();
    }

    public ExecutorService getCallbackExecutor() {
        return getSerialExecutor();
    }

    public ScheduledExecutorService getScheduledExecutor() {
        return scheduledExecutor;
    }

    public ScheduledExecutorService getScheduledThreadPool() {
        return scheduledExecutor;
    }

    public Executor getUIExecutor() {
        return uiExecutor;
    }

    /**
     * A new single-thread executor of its own, named after its user.
     */
    public ExecutorService createExecutor(String name) {
        // Each call makes a new executor that the caller must shut down. Its thread is named
        // "<name>-1" by CoreThreadFactory.
        return Executors.newSingleThreadExecutor(new CoreThreadFactory(name, Thread.NORM_PRIORITY, true));
    }

    /**
     * Runs the runnable on the IO pool.
     */
    public void post(Runnable runnable) {
        // Runs on the IO pool, not on the main thread or either handler.
        getIOExecutor().execute(runnable);
    }
}
