package com.ss.android.easyrouter.util;

import android.util.Log;

/**
 * The router's log, under the tag "EasyRouter".
 */
public class Logger {
    private static final String TAG = "EasyRouter";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
