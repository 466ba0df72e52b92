/*
 * Forwards messages to Android's log at error or debug priority, under the given tag.
 */
package com.ss.android.ugc.effectmanager.common.utils;

import android.util.Log;

public class LogUtils {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
