/*
 * Counts the ticks of a fixed-rate timer on CoreThreadPool's shared scheduled executor. Each tick
 * increments count and passes the live counter to the callback, if one is set. start schedules at
 * most one repeating run at a time, with initialDelay and period in milliseconds. stop cancels
 * that run and resets the count, so a later start begins again from 1.
 */
package com.ss.android.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 间隔计数器
 */

public class IntervalCounter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final long period;
    private final long initialDelay;
    private IntervalCallback callback;
    private AtomicInteger count;
    private ScheduledExecutorService executor;
    /**
     * Null until the first start. It holds the current schedule, which isRunning checks and stop
     * cancels.
     */
    private ScheduledFuture future;
    private Runnable task;
    public interface IntervalCallback {
        void onExecute(AtomicInteger counter);
    }

    public IntervalCounter(long initialDelay, long period) {
        this.period = period;
        this.initialDelay = initialDelay;
        count = new AtomicInteger(0);
        executor = CoreThreadPool.getInstance().getScheduledExecutor();
        task = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23196).isSupported) {
                    return;
                }
                count.incrementAndGet();
                if (callback != null) {
                    // The callback receives the AtomicInteger itself, not a copy of its value, so
                    // a change it makes carries into the next tick's increment.
                    callback.onExecute(count);
                }
            }
        };
    }

    public IntervalCounter setCallback(IntervalCallback callback) {
        this.callback = callback;
        return this;
    }

    private boolean isRunning() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23193);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        // A periodic future only becomes done when it is cancelled or when the task throws. Either
        // case counts as stopped, and start will schedule again.
        return future != null && !future.isCancelled() && !future.isDone();
    }

    public IntervalCounter start() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23194);
        if (result.isSupported) {
            return (IntervalCounter) result.result;
        }
        if (task == null) return this;
        // Calling start again while a schedule is live changes nothing. After stop, a new future
        // replaces the cancelled one.
        if (isRunning()) return this;
        future = executor.scheduleAtFixedRate(task, initialDelay, period, TimeUnit.MILLISECONDS);
        return this;
    }

    public IntervalCounter stop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23195);
        if (result.isSupported) {
            return (IntervalCounter) result.result;
        }
        if (isRunning()) {
            // cancel(false) does not interrupt a tick that is already running. count is only reset
            // when a live schedule was cancelled, so calling stop on a counter that was never
            // started leaves the count as it is.
            future.cancel(false);
            count.set(0);
        }
        return this;
    }
}
