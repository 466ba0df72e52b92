package com.ss.android.lark.log;

import android.text.TextUtils;

import java.util.Map;

/**
 * The app's log facade. Until init runs, lines go straight to android.util.Log (SimpleLogger);
 * after init they go through PrettyLogger to LogManager (console and RLog).
 */
public class Log {
    private static final String DEFAULT_TAG = "Lark";
    private static volatile ILogger logger = new SimpleLogger();
    private static volatile LogConfig logConfig;

    public static synchronized void init(LogConfig config) {
        logConfig = config;
        logger = new PrettyLogger(config);
    }

    public static LogConfig getLogConfig() {
        return logConfig;
    }

    /**
     * The tag a line is written under in the console: "Lark" for a line without a tag.
     */
    public static String generateFileTag(String tag) {
        return TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
    }

    public static void v(String msg) {
        logger.verbose(DEFAULT_TAG, msg);
    }

    public static void v(String tag, String msg) {
        logger.verbose(tag, msg);
    }

    public static void v(String tag, String msg, Throwable t) {
        logger.verboseWithThrowable(tag, msg, t);
    }

    public static void d(String msg) {
        logger.debug(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        logger.debug(tag, msg);
    }

    public static void d(String tag, String msg, Throwable t) {
        logger.debugWithThrowable(tag, msg, t);
    }

    public static void i(String msg) {
        logger.info(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        logger.info(tag, msg);
    }

    public static void i(String tag, String msg, Throwable t) {
        logger.infoWithThrowable(tag, msg, t);
    }

    public static void i(String tag, Throwable t) {
        logger.infoWithThrowable(tag, "", t);
    }

    public static void w(String tag, Throwable t) {
        logger.warnWithThrowable(tag, "", t);
    }

    public static void w(String msg) {
        logger.warn(DEFAULT_TAG, msg);
    }

    public static void w(String tag, String msg) {
        logger.warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable t) {
        logger.warnWithThrowable(tag, msg, t);
    }

    public static void e(String msg) {
        logger.error(DEFAULT_TAG, msg, null);
    }

    public static void e(String tag, String msg) {
        logger.error(tag, msg, null);
    }

    public static void e(String msg, Throwable t) {
        logger.error(DEFAULT_TAG, msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        logger.error(tag, msg, t);
    }

    /**
     * report asks for the error to be uploaded as well; the line is logged either way.
     */
    public static void e(String tag, String msg, Throwable t, boolean report) {
        logger.error(tag, msg, t);
    }

    public static void wtf(String tag, String msg) {
        logger.wtf(tag, msg);
    }

    public static void wtf(String tag, String msg, Throwable t) {
        logger.wtfWithThrowable(tag, msg, t);
    }

    /**
     * A debug line of the given category (logTag) under tag, with extra fields.
     */
    public static void debug(String logTag, String tag, String msg, Map<String, String> extras) {
        logger.log(LogLevel.DEBUG.getNumber(), logTag, new String[]{tag}, msg, extras);
    }

    public static void print(String tag, String msg) {
        logger.info(tag, msg);
    }
}
