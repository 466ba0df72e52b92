/*
 * ILogger that sends level calls into LogManager, whose appenders its constructor registers
 * through both LoggerInitor.init methods. Every level method, with or without a Throwable, goes
 * through logAt with its LogLevel, with wtf using ASSERT, so the minimum-level filter applies.
 * logText and logJson write straight to android.util.Log and orhanobut Logger, and log takes the
 * unfiltered structured path.
 */
package com.ss.android.lark.log;

import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.Map;

public class PrettyLogger extends BaseLogger {
    /**
     * Each construction registers a fresh set of console and RLog appenders, so creating a second
     * instance adds a second set.
     */
    public PrettyLogger(LogConfig config) {
        LoggerInitor.init();
        LoggerInitor.init(config);
    }

    @Override
    public void info(String tag, String msg) {
        logAt(LogLevel.INFO, tag, msg, null);
    }

    @Override
    public void verbose(String tag, String msg) {
        logAt(LogLevel.VERBOSE, tag, msg, null);
    }

    @Override
    public void debug(String tag, String msg) {
        logAt(LogLevel.DEBUG, tag, msg, null);
    }

    @Override
    public void warn(String tag, String msg) {
        logAt(LogLevel.WARN, tag, msg, null);
    }

    @Override
    public void wtf(String tag, String msg) {
        logAt(LogLevel.ASSERT, tag, msg, null);
    }

    @Override
    public void error(String tag, String msg, Throwable tr) {
        logAt(LogLevel.ERROR, tag, msg, tr);
    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable t) {
        logAt(LogLevel.INFO, tag, msg, t);
    }

    @Override
    public void verboseWithThrowable(String tag, String msg, Throwable t) {
        logAt(LogLevel.VERBOSE, tag, msg, t);
    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable t) {
        logAt(LogLevel.DEBUG, tag, msg, t);
    }


    @Override
    public void warnWithThrowable(String tag, String msg, Throwable t) {
        logAt(LogLevel.WARN, tag, msg, t);
    }

    @Override
    public void wtfWithThrowable(String tag, String msg, Throwable t) {
        logAt(LogLevel.ASSERT, tag, msg, t);
    }

    @Override
    public void logText(String tag, String msg, String content) {
        // Writes a separator at INFO and the title at VERBOSE through android.util.Log, then the
        // content at debug level through Logger under the same tag.
        android.util.Log.i(tag, "*********************************************************************************");
        android.util.Log.v(tag, "-----" + msg + "-----");
        Logger.t(tag).d(content);
    }

    @Override
    public void logJson(String tag, String msg, String json) {
        Logger.t(tag).json(json);
    }

    @Override
    public void log(int priority, String category, String[] tags, String message, Map<String, String> extras) {
        String tag;
        // Tags are comma-joined: {"a","b"} becomes "a,b"; a null array gives a null tag.
        if(tags == null) {
            tag = null;
        } else {
            tag = TextUtils.join(",", tags);
        }

        LogManager.log(priority, category, tag, message, extras);
    }

    private void logAt(LogLevel level, String tag, String msg, Throwable t) {
        LogManager.log(level.getNumber(), tag, msg, t);
    }

}
