package com.ss.android.lark.metriclog.util;

/**
 * Random ids for metric records: 32 hex digits.
 */
public class UUID {
    public static String generate() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }
}
