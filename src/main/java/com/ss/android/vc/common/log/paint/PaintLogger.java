package com.ss.android.vc.common.log.paint;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends monitor log entries. Each entry gets the time, os and device model added to its params and
 * is written as one JSON line to the app log under the stream's name.
 */
public class PaintLogger {

    public static void sendLog(String stream, PaintParams params) {
        if (params == null) {
            return;
        }
        JSONObject entry = params.toJson();
        try {
            entry.put(PaintConstants.TIME, System.currentTimeMillis());
            entry.put(PaintConstants.OS, "Android " + Build.VERSION.RELEASE);
            entry.put(PaintConstants.DEVICE_MODE, Build.MODEL);
        } catch (JSONException ignored) {
        }
        com.ss.android.lark.log.Log.i(stream, entry.toString());
    }
}
