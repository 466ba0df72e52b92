package com.ss.android.vc.service.impl;

import com.bytedance.apm.ApmAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The video-chat module's one way out to the monitor (ApmAgent): events, common logs, status rates
 * and durations. In smooth mode (while a meeting runs) logs wait for the next regular upload; in
 * normal mode a common log is uploaded at once.
 */
public class VideoConferenceStatistics {

    private static final String LOG_TYPE_EVENT = "vc_event";

    private static volatile boolean sSmoothReportMode;

    public static void sendEvent(String event) {
        sendEvent(event, null);
    }

    public static void sendEvent(String event, JSONObject params) {
        JSONObject body = new JSONObject();
        put(body, "event", event);
        put(body, "params", params != null ? params : new JSONObject());
        ApmAgent.monitorCommonLog(LOG_TYPE_EVENT, body, sSmoothReportMode);
    }

    public static void monitorCommonLog(String event, JSONObject logParams) {
        ApmAgent.monitorCommonLog(event, logParams, sSmoothReportMode);
    }

    public static void monitorStatusRate(String event, int status, JSONObject statusParams) {
        ApmAgent.monitorStatusRate(event, status, statusParams);
    }

    public static void monitorDuration(String event, JSONObject logParams, JSONObject durationMap) {
        ApmAgent.monitorPerformance(event, null, durationMap, null, logParams);
    }

    public static void monitorStatusAndDuration(String event, int status, JSONObject logParams, JSONObject durationMap) {
        ApmAgent.monitorStatusAndDuration(event, status, durationMap, logParams);
    }

    public static void setSlardarSmoothReportMode() {
        sSmoothReportMode = true;
    }

    public static void setSlardarNormalReportMode() {
        sSmoothReportMode = false;
    }

    private static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
