package com.bytedance.apm;

import android.content.Context;

import com.bytedance.apm.config.ApmInitConfig;
import com.bytedance.apm.config.ApmStartConfig;
import com.bytedance.apm.internal.ApmDelegate;
import com.bytedance.apm.thread.AsyncEventManager;

import org.json.JSONObject;

import java.util.Iterator;

/**
 * The monitor's entry: init with the init config, start with the start config, and log. Each log
 * is built into one JSON (its "log_type" tells the server how to read it) and queued by the
 * delegate off the caller's thread.
 */
public class ApmAgent {

    public static void init(Context context, ApmInitConfig config) {
        ApmDelegate.getInstance().init(context, config);
    }

    public static void start(ApmStartConfig config) {
        ApmDelegate.getInstance().start(config);
    }

    /**
     * A performance value of a service in one scene (fps of a page, say).
     */
    public static void monitorPerformance(String serviceName, String scene, JSONObject value, JSONObject category, JSONObject extra) {
        JSONObject log = newLog("performance_monitor", serviceName);
        put(log, "scene", scene);
        put(log, "value", value);
        put(log, "category", category);
        put(log, "extra", extra);
        enqueue(log);
    }

    /**
     * A service's status code.
     */
    public static void monitorStatusRate(String serviceName, int status, JSONObject extra) {
        monitorStatusAndDuration(serviceName, status, null, extra);
    }

    /**
     * A service's status code with its metrics.
     */
    public static void monitorStatusAndDuration(String serviceName, int status, JSONObject metric, JSONObject extra) {
        JSONObject log = newLog("service_monitor", serviceName);
        put(log, "status", status);
        put(log, "value", metric);
        put(log, "extra", extra);
        enqueue(log);
    }

    /**
     * A free-form log of the given type; the body's keys are kept as they are.
     */
    public static void monitorCommonLog(String logType, JSONObject body, JSONObject extra) {
        JSONObject log = copy(body);
        put(log, "log_type", logType);
        put(log, "extra", extra);
        put(log, "timestamp", System.currentTimeMillis());
        enqueue(log);
    }

    /**
     * A free-form log of the given type; a delayed one waits for the next regular upload, an
     * undelayed one also triggers an upload now.
     */
    public static void monitorCommonLog(String logType, JSONObject body, boolean isDelay) {
        JSONObject log = copy(body);
        put(log, "log_type", logType);
        put(log, "timestamp", System.currentTimeMillis());
        enqueue(log);
        if (!isDelay) {
            AsyncEventManager.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ApmDelegate.getInstance().flush();
                }
            });
        }
    }

    private static JSONObject newLog(String logType, String serviceName) {
        JSONObject log = new JSONObject();
        put(log, "log_type", logType);
        put(log, "service", serviceName);
        put(log, "timestamp", System.currentTimeMillis());
        return log;
    }

    private static JSONObject copy(JSONObject body) {
        JSONObject log = new JSONObject();
        if (body != null) {
            for (Iterator<String> it = body.keys(); it.hasNext(); ) {
                String key = it.next();
                put(log, key, body.opt(key));
            }
        }
        return log;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            if (value != null) {
                json.put(key, value);
            }
        } catch (Exception ignored) {
        }
    }

    private static void enqueue(final JSONObject log) {
        AsyncEventManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                ApmDelegate.getInstance().report(log);
            }
        });
    }
}
