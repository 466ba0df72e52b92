/*
 * Forwards warnings and errors to android.util.Log with the caller's tag; e and the three-argument
 * error do exactly the same thing.
 */
package com.norriren.component.dybrid.h5api.utils;

import android.util.Log;

/**
 * Logging of the H5 container, on android.util.Log.
 */
public class H5Log {

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, msg, tr);
    }
}
