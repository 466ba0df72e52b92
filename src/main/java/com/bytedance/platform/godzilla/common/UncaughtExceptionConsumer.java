package com.bytedance.platform.godzilla.common;

/**
 * Offered each uncaught exception; returns true when it handled it, so that it does not crash
 * the app.
 */
public interface UncaughtExceptionConsumer {
    boolean handleException(Thread thread, Throwable throwable) throws Throwable;
}
