package com.bytedance.crash.alog;

/**
 * Told when a crash is marked for alog upload, so the log writer can flush its buffers.
 */
public interface IALogCrashObserver {
    void onAlogCrash();
}
