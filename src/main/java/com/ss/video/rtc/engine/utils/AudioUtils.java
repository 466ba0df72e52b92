/*
 * Tells whether the device model matches any entry of the config's opensles_blacklist array,
 * ignoring case. A null config, a missing or non-array entry, or a model not in the list gives
 * false.
 */
package com.ss.video.rtc.engine.utils;

import android.os.Build;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the server config's OpenSL ES blacklist ("opensles_blacklist": device models).
 */
public class AudioUtils {

    public static boolean isInOpenSlesBlacklist(JSONObject config) {
        if (config == null) {
            return false;
        }
        JSONArray models = config.optJSONArray("opensles_blacklist");
        if (models == null) {
            return false;
        }
        for (int i = 0; i < models.length(); i++) {
            if (Build.MODEL != null && Build.MODEL.equalsIgnoreCase(models.optString(i))) {
                return true;
            }
        }
        return false;
    }
}
