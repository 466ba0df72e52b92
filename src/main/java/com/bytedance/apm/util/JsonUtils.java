/*
 * Emptiness checks that accept null: a null array or object counts as empty, the same as one with
 * no entries.
 */
package com.bytedance.apm.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean isEmptyArray(JSONArray array) {
        return array == null || array.length() == 0;
    }

    public static boolean isEmptyObject(JSONObject object) {
        return object == null || object.length() == 0;
    }
}
