/*
 * Thin wrappers over android.util.Log, where d is the same as debug. The prefix becomes part of
 * the tag, so logcat filters need the full tag: a TECameraServer message logs as
 * VESDK-TECameraServer.
 */
package com.ss.android.ttvecamera;

import android.util.Log;

/**
 * Log front of the camera SDK, prefixing every tag with "VESDK-".
 */
public class TELogUtils {
    private static final String PREFIX = "VESDK-";

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg, Throwable throwable) {
        Log.e(PREFIX + tag, msg, throwable);
    }
}
