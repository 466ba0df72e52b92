package com.bytedance.applog.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class Utils {
    private Utils() {
    }

    /**
     * Equal values; JSON objects and arrays are equal when they hold the same text.
     */
    public static boolean isEqual(Object a, Object b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        if ((a instanceof JSONObject || a instanceof JSONArray) && a.getClass() == b.getClass()) {
            return a.toString().equals(b.toString());
        }
        return a.equals(b);
    }
}
