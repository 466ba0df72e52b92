package com.ss.video.rtc.base.utils;

import com.google.gson.Gson;

/**
 * Object to JSON text for the statistics beans.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
