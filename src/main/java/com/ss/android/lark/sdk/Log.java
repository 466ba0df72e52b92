package com.ss.android.lark.sdk;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Log facade of the SDK layer: every line goes to SdkDependency's log dependency (android.util.Log
 * by default, the app's logger once the app sets its own). With no dependency set, lines are
 * dropped.
 */
public class Log {

    public static void d(String tag, String msg) {
        ISdkLogDependency dependency = SdkDependency.getLogDependency();
        if (dependency != null) {
            dependency.debug(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ISdkLogDependency dependency = SdkDependency.getLogDependency();
        if (dependency != null) {
            dependency.info(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ISdkLogDependency dependency = SdkDependency.getLogDependency();
        if (dependency != null) {
            dependency.warn(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        ISdkLogDependency dependency = SdkDependency.getLogDependency();
        if (dependency != null) {
            dependency.error(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        e(tag, t == null ? msg : msg + " : " + stackTrace(t));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void print(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    /**
     * report asks for the error to be uploaded as well; the line is logged either way.
     */
    public static void errorWithThrowable(String tag, String msg, Throwable t, boolean report) {
        e(tag, msg, t);
    }

    private static String stackTrace(Throwable t) {
        StringWriter writer = new StringWriter();
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
