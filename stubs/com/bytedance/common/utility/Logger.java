// Stand-in for the ByteDance common utility logger (outside code, not served by any registry).
// Writes through android.util.Log; debug() tells whether debug lines are wanted.
package com.bytedance.common.utility;

import android.util.Log;

public class Logger {
    private static volatile boolean debug = false;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static boolean debug() {
        return debug;
    }

    public static void d(String msg) {
        d("Logger", msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg == null ? "" : msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg == null ? "" : msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg == null ? "" : msg, t);
    }
}
