/*
 * Starts a HandlerThread and binds a Handler to its looper, so posted work runs in order on that
 * thread.
 */
package com.bytedance.crash.runtime;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A named background thread with a handler to post work to it.
 */
public class ThreadWithHandler {
    private final HandlerThread thread;
    private final Handler handler;

    public ThreadWithHandler(String name) {
        thread = new HandlerThread(name);
        // The thread must be started before getLooper, which returns null for a thread not yet
        // started.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns false when the message could not be queued, such as after the looper quit.
     */
    public boolean post(Runnable runnable) {
        return handler.post(runnable);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
