/*
 * Keeps a copy of the latest common params and adds heap figures when asked for runtime info about
 * a crash.
 */
package com.bytedance.crash.runtime;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The latest common params and memory figures, for events that describe a moment at runtime.
 */
public class RuntimeContext {
    private static final RuntimeContext INSTANCE = new RuntimeContext();
    private volatile Map<String, Object> params = new HashMap<>();

    public static RuntimeContext getInstance() {
        return INSTANCE;
    }

    /**
     * Copies the map and swaps the reference; null keeps the old params.
     */
    public void updateParams(Map<String, Object> params) {
        if (params != null) {
            this.params = new HashMap<>(params);
        }
    }

    public JSONObject getRuntimeInfo(long crashTime) {
        JSONObject json = new JSONObject(params);
        try {
            Runtime runtime = Runtime.getRuntime();
            json.put("crash_time", crashTime);
            // Heap in use is total minus free: 64 MB total with 16 MB free gives 48 MB.
            json.put("java_heap_used", runtime.totalMemory() - runtime.freeMemory());
            json.put("java_heap_max", runtime.maxMemory());
        } catch (Exception ignored) {
        }
        return json;
    }
}
