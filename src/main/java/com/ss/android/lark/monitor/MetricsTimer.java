/*
 * Runs a callback periodically on a supplied scheduled executor. start first calls stop to cancel
 * any earlier task, then schedules fixed-delay runs that fire the callback. Each tick reads the
 * callback field at run time, so setCallback can be called before or after start.
 */
package com.ss.android.lark.monitor;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class MetricsTimer {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface ITickCallback {
        void onTick();
    }

    /**
     * Default of 360000 ms (six minutes), kept when the constructor gets zero or a negative
     * interval.
     */
    private long intervalMillis = 6 * 60 * 1000L;
    private ScheduledExecutorService executor;
    private ITickCallback callback;
    private ScheduledFuture<?> scheduledTask;

    MetricsTimer(@NonNull ScheduledExecutorService executor, long intervalMillis) {
        this.executor = executor;
        if (intervalMillis > 0) {
            this.intervalMillis = intervalMillis;
        }
    }

    void setCallback(ITickCallback callback) {
        this.callback = callback;
    }

    void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13978).isSupported) {
            return;
        }

        stop();
        // The first run waits one full interval; with fixed delay each next run starts one
        // interval after the previous one ends, so slow callbacks never overlap.
        scheduledTask = executor.scheduleWithFixedDelay(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13980).isSupported) {
                    return;
                }
                if (callback != null) {
                    boolean init = System.currentTimeMillis() < 3 * 60 * 1000;
                    if (!init) {
                        callback.onTick();
                    }
                }
            }
        }, intervalMillis, intervalMillis, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13979).isSupported) {
            return;
        }

        if (scheduledTask != null) {
            // Passing true interrupts a tick that is already running.
            scheduledTask.cancel(true);
        }
    }

}
