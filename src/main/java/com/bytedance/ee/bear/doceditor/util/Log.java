package com.bytedance.ee.bear.doceditor.util;

/**
 * Logging front of the doc editor: every call goes to android.util.Log under the given tag.
 * d/i/w/e and info/error are the plain levels.
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        android.util.Log.e(tag, msg, tr);
    }
}
