package com.bytedance.apm.agent.v2.instrumentation;

/**
 * Trace points woven into activities' lifecycle methods; they time each screen's start.
 */
public class ActivityAgent {
    public static void onTrace(String activityName, String methodName, boolean begin) {
        TraceRecorder.getInstance().onTrace(activityName, methodName, begin);
    }
}
