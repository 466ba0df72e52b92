/*
 * Builds the JSON of one crash-handling step: the crash type's name (or "" when null), the event
 * type, the crash time, the moment of building and an optional detail object.
 */
package com.bytedance.crash.event;

import com.bytedance.crash.CrashType;

import org.json.JSONObject;

/**
 * A step in handling one crash (marked, collected, uploaded...), sent as an "npth_event" log.
 */
public class Event {
    private final CrashType crashType;
    private final long crashTime;
    private final JSONObject detail;
    private String eventType;

    Event(CrashType crashType, String eventType, long crashTime, JSONObject detail) {
        this.crashType = crashType;
        this.eventType = eventType;
        this.crashTime = crashTime;
        this.detail = detail;
    }

    /**
     * Changes the type in place and returns the same event, so one event can be reused for a later
     * step.
     */
    public Event eventType(String eventType) {
        this.eventType = eventType;
        return this;
    }

    public String getEventType() {
        return eventType;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("log_type", "npth_event");
            json.put("crash_type", crashType == null ? "" : crashType.getName());
            json.put("event_type", eventType);
            json.put("crash_time", crashTime);
            // Taken when toJson is called, not when the event was made, so it can differ from
            // crash_time.
            json.put("timestamp", System.currentTimeMillis());
            // A null detail leaves the key out of the JSON.
            if (detail != null) {
                json.put("detail", detail);
            }
        } catch (Exception ignored) {
        }
        return json;
    }
}
