/*
 * Static facade for sending statistics events and monitor logs: each method forwards its arguments
 * unchanged to the matching static method of VideoConferenceStatistics and returns nothing.
 * Callers in the event classes use it so they depend on this package and not on the service
 * implementation.
 */
package com.ss.android.vc.statistics;

import com.ss.android.vc.service.impl.VideoConferenceStatistics;

import org.json.JSONObject;

public class VideoChatStatistics {

    public static void sendEvent(String event, JSONObject params) {
        VideoConferenceStatistics.sendEvent(event, params);
    }

    public static void sendEvent(String event) {
        VideoConferenceStatistics.sendEvent(event);
    }

    public static void monitorCommonLog(String event, JSONObject logParams) {
        VideoConferenceStatistics.monitorCommonLog(event, logParams);
    }

    public static void monitorStatusRate(String event, int status, JSONObject statusParams) {
        VideoConferenceStatistics.monitorStatusRate(event, status, statusParams);
    }

    /**
     * Passes the log fields and the duration values as two separate JSON objects; neither is
     * merged or checked here.
     */
    public static void monitorDuration(String event, JSONObject logParams, JSONObject durationMap) {
        VideoConferenceStatistics.monitorDuration(event, logParams, durationMap);
    }

    public static void monitorStatusAndDuration(String event, int status, JSONObject logParams, JSONObject durationMap) {
        VideoConferenceStatistics.monitorStatusAndDuration(event, status, logParams, durationMap);
    }

    /**
     * Only switches the reporting mode inside VideoConferenceStatistics; callers are expected to
     * switch back with setSlardarNormalReportMode.
     */
    public static void setSlardarSmoothReportMode() {
        VideoConferenceStatistics.setSlardarSmoothReportMode();
    }

    public static void setSlardarNormalReportMode() {
        VideoConferenceStatistics.setSlardarNormalReportMode();
    }
}
