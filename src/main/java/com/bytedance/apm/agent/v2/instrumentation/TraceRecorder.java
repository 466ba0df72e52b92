package com.bytedance.apm.agent.v2.instrumentation;

import android.os.SystemClock;

import com.bytedance.apm.ApmAgent;
import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.trace.ITraceListener;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Pairs each traced method's begin with its end and reports the time spent: to the init config's
 * trace listener, and as a "trace" log. An end without a begin is ignored; a nested begin of the
 * same method counts from the outer one.
 */
public class TraceRecorder {
    private static final TraceRecorder INSTANCE = new TraceRecorder();

    private final Map<String, Long> beginTimes = new HashMap<>();
    private final Map<String, Integer> depths = new HashMap<>();

    public static TraceRecorder getInstance() {
        return INSTANCE;
    }

    public void onTrace(String className, String methodName, boolean begin) {
        String key = className + "#" + methodName;
        long now = SystemClock.uptimeMillis();
        long cost;
        synchronized (this) {
            int depth = depths.containsKey(key) ? depths.get(key) : 0;
            if (begin) {
                if (depth == 0) {
                    beginTimes.put(key, now);
                }
                depths.put(key, depth + 1);
                return;
            }
            if (depth == 0) {
                return;
            }
            if (depth > 1) {
                depths.put(key, depth - 1);
                return;
            }
            depths.remove(key);
            cost = now - beginTimes.remove(key);
        }
        ApmInitConfig config = ApmDelegate.getInstance().getInitConfig();
        ITraceListener listener = config == null ? null : config.getTraceListener();
        if (listener != null) {
            listener.onTrace(className, methodName, false, cost);
        }
        try {
            JSONObject body = new JSONObject();
            body.put("class", className);
            body.put("method", methodName);
            body.put("cost", cost);
            ApmAgent.monitorCommonLog("trace", body, true);
        } catch (Exception ignored) {
        }
    }
}
