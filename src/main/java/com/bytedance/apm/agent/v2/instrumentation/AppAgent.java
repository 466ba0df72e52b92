package com.bytedance.apm.agent.v2.instrumentation;

/**
 * Trace points woven into the Application's lifecycle methods; they time the app's start.
 */
public class AppAgent {
    public static void onTrace(String methodName, boolean begin) {
        TraceRecorder.getInstance().onTrace("Application", methodName, begin);
    }
}
