package com.bytedance.applog.manager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The device header of the event log.
 */
public class DeviceManager {
    /**
     * Puts the value under the key, leaving the header unchanged for a null value.
     */
    public static void putToJson(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }
}
