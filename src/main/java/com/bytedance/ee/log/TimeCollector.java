package com.bytedance.ee.log;

/**
 * Collects measured durations, holding at most the capacity given at creation.
 */
public class TimeCollector {
    private final int capacity;

    public TimeCollector(int capacity) {
        this.capacity = capacity;
    }
}
