package com.ss.android.ttve.monitor;

import android.util.Log;

import org.json.JSONObject;

/**
 * Status reports of the video SDK's services, written to the log with their extra data.
 */
public class MonitorUtils {
    public static void monitorStatus(String serviceName, int status, JSONObject extra) {
        Log.i("VESDK-Monitor", serviceName + " status=" + status + (extra == null ? "" : " " + extra.toString()));
    }
}
