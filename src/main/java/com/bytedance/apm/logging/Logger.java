/*
 * Forwards debug and error lines unchanged to android.util.Log.
 */
package com.bytedance.apm.logging;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
