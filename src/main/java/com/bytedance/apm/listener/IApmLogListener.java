package com.bytedance.apm.listener;

/**
 * Told of each line the monitor logs.
 */
public interface IApmLogListener {
    void onLog(String type, String message);
}
