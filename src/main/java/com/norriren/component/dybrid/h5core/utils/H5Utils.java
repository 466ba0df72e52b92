package com.norriren.component.dybrid.h5core.utils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Null-safe reads from JSON parameters.
 */
public class H5Utils {

    /**
     * The value under key as a string, or "" when the object or the key is missing.
     */
    public static String getString(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return "";
        }
        return json.optString(key);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        JSONObject value = json.optJSONObject(key);
        return value != null ? value : defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject json, String key, JSONArray defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        JSONArray value = json.optJSONArray(key);
        return value != null ? value : defaultValue;
    }
}
