/*
 * Filters log calls by a process-wide level and forwards those that pass to android.util.Log, with
 * "RTC_" prefixed to the tag. Most long method names delegate to the short ones, and the Throwable
 * overloads pass the Throwable on to Log.
 */
package com.ss.video.rtc.base.utils;

import android.util.Log;

/**
 * The engine's log: every line goes to android.util.Log under an "RTC_" prefixed tag when its level
 * is at or above the level set.
 */
public class LogUtil {

    /**
     * Declared in rising severity; enabled compares ordinals, so this order is the filter order.
     */
    public enum RtcLogLevel {
        RTC_LOG_LEVEL_TRACE,
        RTC_LOG_LEVEL_DEBUG,
        RTC_LOG_LEVEL_INFO,
        RTC_LOG_LEVEL_WARNING,
        RTC_LOG_LEVEL_ERROR
    }

    /**
     * Volatile so a level set on one thread is seen by logging on others; the INFO default drops
     * trace and debug lines.
     */
    private static volatile RtcLogLevel logLevel = RtcLogLevel.RTC_LOG_LEVEL_INFO;

    public static RtcLogLevel getLogLevel() {
        return logLevel;
    }

    public static void setLogLevel(RtcLogLevel level) {
        // Null is ignored and the level stays as it was.
        if (level != null) {
            logLevel = level;
        }
    }

    private static boolean enabled(RtcLogLevel level) {
        // With WARNING set (ordinal 3), an INFO call (2) is dropped and an ERROR call (4) passes.
        return level.ordinal() >= logLevel.ordinal();
    }

    private static String tagOf(String tag) {
        return "RTC_" + tag;
    }

    public static void v(String tag, String msg) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_TRACE)) {
            // String.valueOf turns a null message into the text "null".
            Log.v(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void d(String tag, String msg) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_DEBUG)) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_INFO)) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_WARNING)) {
            Log.w(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_ERROR)) {
            Log.e(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_ERROR)) {
            Log.e(tagOf(tag), String.valueOf(msg), t);
        }
    }

    public static void info(String tag, String msg, Throwable t) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_INFO)) {
            Log.i(tagOf(tag), String.valueOf(msg), t);
        }
    }

    public static void d(String tag, String msg, Throwable t) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_DEBUG)) {
            Log.d(tagOf(tag), String.valueOf(msg), t);
        }
    }

    public static void debug(String tag, String msg, Throwable t) {
        d(tag, msg, t);
    }

    public static void warn(String tag, String msg, Throwable t) {
        // Goes through trace, which checks the WARNING level and writes with Log.w.
        trace(tag, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void trace(String tag, String msg, Throwable t) {
        if (enabled(RtcLogLevel.RTC_LOG_LEVEL_WARNING)) {
            Log.w(tagOf(tag), String.valueOf(msg), t);
        }
    }
}
