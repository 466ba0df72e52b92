package com.norriren.meeting.utils;

import com.ss.android.lark.log.Log;

/**
 * The app's log front: short and long names for each level, written through the lark Log.
 * The "WithData" forms add the data object printed as JSON.
 */
public class NLog {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void infoWithData(String tag, String msg, Object data) {
        Log.i(tag, msg + " " + NeoPrinterUtils.toJson(data));
    }

    public static void logData(String tag, String msg, Object data) {
        Log.i(tag, msg + " " + NeoPrinterUtils.toJson(data));
    }
}
