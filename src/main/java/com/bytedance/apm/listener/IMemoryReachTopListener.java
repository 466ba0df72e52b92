package com.bytedance.apm.listener;

/**
 * Told when the java heap nears its limit.
 */
public interface IMemoryReachTopListener {
    void onMemoryReachTop(long usedMemory, long maxMemory);
}
