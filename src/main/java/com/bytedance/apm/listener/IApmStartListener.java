package com.bytedance.apm.listener;

/**
 * Told when the monitor has started.
 */
public interface IApmStartListener {
    void onStartComplete();
}
