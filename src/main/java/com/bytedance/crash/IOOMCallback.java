package com.bytedance.crash;

/**
 * Told of a crash caused by an OutOfMemoryError, before it is written.
 */
public interface IOOMCallback {
    void onCrash(CrashType crashType, Throwable throwable, Thread thread, long crashTime);
}
