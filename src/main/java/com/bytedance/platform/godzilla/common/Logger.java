package com.bytedance.platform.godzilla.common;

import android.util.Log;

/**
 * Godzilla's log: info, errors and hits always go to logcat; debug lines only in debug mode.
 */
public class Logger {
    public static volatile boolean debugMode = false;

    public static void debug(String tag, String msg) {
        if (debugMode) {
            Log.d(tag, msg);
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.w(tag, msg);
    }
}
