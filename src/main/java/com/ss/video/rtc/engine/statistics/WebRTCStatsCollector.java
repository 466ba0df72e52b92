/*
 * Reads numeric fields from a stats map. Each helper falls back to a default when the key is
 * absent or its value is not a Number.
 */
package com.ss.video.rtc.engine.statistics;

import com.google.gson.Gson;

import java.util.Map;

public class WebRTCStatsCollector {
    private static Gson gson = new Gson();

    public static long getLong(Map<String,Object> stats, String fieldName, long defval)
    {
        Object value = stats.get(fieldName);
        // Accepts any Number subtype, so a Double of 3.9 gives 3 after longValue truncates it.
        return (value != null && value instanceof Number) ? ((Number)value).longValue() : defval;
    }

    public static double getDouble(Map<String,Object> stats, String fieldName)
    {
        Object value = stats.get(fieldName);
        // A missing or non-numeric value gives 0.
        return (value != null && value instanceof Number) ? ((Number)value).doubleValue() : 0;
    }
}
