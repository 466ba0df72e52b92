package com.bytedance.crash.util;

import android.util.Log;

/**
 * npth's own log lines, under one tag.
 */
public class NpthLog {
    private static final String TAG = "npth";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logError(Throwable throwable) {
        Log.e(TAG, "npth error", throwable);
    }
}
