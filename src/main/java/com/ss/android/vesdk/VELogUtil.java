/*
 * Forwards to android.util.Log at debug, info, warn and error level, prefixing every tag with
 * "VESDK-", so the tag "Recorder" is logged as "VESDK-Recorder".
 */
package com.ss.android.vesdk;

import android.util.Log;

/**
 * Log front of the video SDK.
 */
public class VELogUtil {
    private static final String PREFIX = "VESDK-";

    public static void logDebug(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
