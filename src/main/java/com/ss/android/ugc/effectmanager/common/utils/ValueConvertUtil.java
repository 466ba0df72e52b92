package com.ss.android.ugc.effectmanager.common.utils;

public class ValueConvertUtil {
    /**
     * Parses value as a long; null or unparsable text gives defaultValue.
     */
    public static long stringToLong(String value, long defaultValue) {
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
