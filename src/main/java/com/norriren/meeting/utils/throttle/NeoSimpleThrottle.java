/*
 * Each throttle call runs its task at once on the calling thread if no interval is open, then
 * posts a reset to the main looper after intervalMillis. compareAndSet on busy lets only one
 * caller win, even across threads. Example with 1000: calls at 0, 300 and 1200 ms run at 0 and
 * 1200, and the task from 300 ms is not run.
 */
package com.norriren.meeting.utils.throttle;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 节流：立即执行任务，间隔期内提交的任务被丢弃。
 */
public class NeoSimpleThrottle {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private AtomicBoolean busy;
    private volatile Runnable pendingTask;
    private int intervalMillis; // throttle interval

    /**
     * Constructor with custom interval.
     * @param intervalMillis Interval in milliseconds
     */
    public NeoSimpleThrottle(int intervalMillis) {
        this.busy = new AtomicBoolean(false);
        this.intervalMillis = intervalMillis;
        this.handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Default constructor with 1000ms interval.
     */
    public NeoSimpleThrottle() {
        this(1000);
    }

    public void throttle(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, NeoSimpleThrottle.changeQuickRedirect, false, 10436).isSupported) {
            return;
        }
        this.pendingTask = runnable;
        if (this.busy.compareAndSet(false, true)) {
            final Runnable pendingTask = this.pendingTask;
            this.pendingTask = null;
            if (pendingTask != null) {
                pendingTask.run();
            }
            // Busy clears only when the main looper handles this message, so a stalled main thread
            // stretches the interval.
            handler.postDelayed(() -> onIntervalElapsed(), (long)this.intervalMillis);
        }
    }

    private void onIntervalElapsed() {
        if (PatchProxy.proxy(new Object[0], this, NeoSimpleThrottle.changeQuickRedirect, false, 10437).isSupported) {
            return;
        }
        busy.set(false);
    }
}
