package com.bytedance.apm.trace;

/**
 * Told of each traced method's begin and end, with the time spent.
 */
public interface ITraceListener {
    void onTrace(String className, String methodName, boolean begin, long costMillis);
}
