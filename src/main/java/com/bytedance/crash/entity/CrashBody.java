package com.bytedance.crash.entity;

import org.json.JSONObject;

/**
 * One crash as JSON, as it is written to disk and uploaded.
 */
public class CrashBody {
    private final JSONObject json;

    public CrashBody(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public JSONObject getJson() {
        return json;
    }
}
