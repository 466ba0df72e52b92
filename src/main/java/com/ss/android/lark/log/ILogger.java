/*
 * Defines the logging API callers use: one method per level taking a tag and message, matching
 * variants that also take a Throwable, text and JSON helpers, and a structured call with numeric
 * priority, log type, tags and string extras.
 */
package com.ss.android.lark.log;

import java.util.Map;

public interface ILogger {

    // Simple log methods
    void info(String tag, String msg);

    void verbose(String tag, String msg);

    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void wtf(String tag, String msg);

    void error(String tag, String msg, Throwable t);

    // Ext log methods
    void infoWithThrowable(String tag, String msg, Throwable t);

    void verboseWithThrowable(String tag, String msg, Throwable t);

    void debugWithThrowable(String tag, String msg, Throwable t);

    void warnWithThrowable(String tag, String msg, Throwable t);

    void wtfWithThrowable(String tag, String msg, Throwable t);

    // Special method for json and text
    void logText(String tag, String msg, String content);

    void logJson(String tag, String msg, String json);

    void log(int priority, String logType, String[] tags, String message, Map<String, String> extras);
}
