/*
 * Gives one shared worker thread, made and started only on the first call.
 */
package com.bytedance.crash.runtime;

/**
 * npth's one worker thread, made on first use.
 */
public class NpthHandlerThread {
    private static volatile ThreadWithHandler defaultHandler;

    public static ThreadWithHandler getDefaultHandler() {
        // Double-checked locking on a volatile field, so at most one thread is created.
        if (defaultHandler == null) {
            synchronized (NpthHandlerThread.class) {
                if (defaultHandler == null) {
                    defaultHandler = new ThreadWithHandler("npth-worker");
                }
            }
        }
        return defaultHandler;
    }
}
