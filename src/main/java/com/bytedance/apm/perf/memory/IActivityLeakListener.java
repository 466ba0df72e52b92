package com.bytedance.apm.perf.memory;

/**
 * Told of an activity that is still reachable after it was destroyed.
 */
public interface IActivityLeakListener {
    void onActivityLeaked(String activityName);
}
