/*
 * Makes events either with a given detail or with a throwable's stack trace stored under "error".
 */
package com.bytedance.crash.event;

import android.util.Log;

import com.bytedance.crash.CrashType;

import org.json.JSONObject;

public class EventFactory {
    public static Event createEvent(CrashType crashType, String eventType, long crashTime, Throwable throwable) {
        JSONObject detail = null;
        // A null throwable gives an event with no detail at all.
        if (throwable != null) {
            detail = new JSONObject();
            try {
                detail.put("error", Log.getStackTraceString(throwable));
            } catch (Exception ignored) {
            }
        }
        return new Event(crashType, eventType, crashTime, detail);
    }

    public static Event createEvent(CrashType crashType, String eventType, long crashTime, JSONObject detail) {
        return new Event(crashType, eventType, crashTime, detail);
    }
}
