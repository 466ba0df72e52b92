/*
 * Writes the SDK's debug and error messages to Android's log, all under the tag "AppLog".
 */
package com.bytedance.applog.util;

import android.util.Log;

/**
 * The event-log SDK's own log.
 */
public class TLog {
    private static final String TAG = "AppLog";

    public static void d(String msg, Throwable t) {
        Log.d(TAG, msg, t);
    }

    public static void error(Throwable t) {
        Log.e(TAG, "error", t);
    }
}
