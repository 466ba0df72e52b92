package com.norriren.meeting.utils.throttle;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs a task at once on the main thread, then at most once per delay;
 * the latest task submitted meanwhile runs when the delay has elapsed.
 */
public class NeoSimpleDebounce {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Handler handler;
    private AtomicBoolean scheduled;
    private volatile Runnable pendingTask;
    private int delayMillis; // debounce delay

    /**
     * Constructor with custom delay.
     * @param delayMillis Debounce delay in milliseconds
     */
    public NeoSimpleDebounce(int delayMillis) {
        this.handler = new Handler(Looper.getMainLooper());
        this.scheduled = new AtomicBoolean(false);
        this.delayMillis = delayMillis;
    }

    /**
     * Default constructor with 1000ms delay.
     */
    public NeoSimpleDebounce() {
        this(1000);
    }

    public void debounce(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, NeoSimpleDebounce.changeQuickRedirect, false, 10433).isSupported) {
            return;
        }
        // Calls from other threads hop to the main looper, so pendingTask and scheduled only
        // change on the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            this.handler.post(() -> this.debounceOnMain(runnable));
            return;
        }
        // A newer task replaces any task still waiting.
        this.pendingTask = runnable;
        if (this.scheduled.compareAndSet(false, true)) {
            // Cleared before running, so a task that calls debounce again from inside run is kept
            // as the next pending task.
            final Runnable pendingTask = this.pendingTask;
            this.pendingTask = null;
            if (pendingTask != null) {
                pendingTask.run();
            }
            handler.postDelayed(() -> onDelayElapsed(), (long)this.delayMillis);
        }
    }
    
    private void debounceOnMain(final Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, NeoSimpleDebounce.changeQuickRedirect, false, 10435).isSupported) {
            return;
        }
        this.debounce(runnable);
    }

    /**
     * Example with 1000 ms: A at 0, B at 200 and C at 500 run A at once, C at 1000, and B never.
     * With nothing waiting, the chain stops.
     */
    private void onDelayElapsed() {
        if (PatchProxy.proxy(new Object[0], this, NeoSimpleDebounce.changeQuickRedirect, false, 10434).isSupported) {
            return;
        }
        scheduled.set(false);
        if (pendingTask != null) {
            debounce(pendingTask);
        }
    }
}
