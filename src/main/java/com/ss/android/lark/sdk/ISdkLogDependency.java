/*
 * Logging sink with debug, info, warn and error levels; SdkDependency holds one and defaults it to
 * android.util.Log.
 */
package com.ss.android.lark.sdk;

public interface ISdkLogDependency {
    void debug(String tag, String threadName);

    void debugWithTag(String tag, String prefix, String targetMessage);

    void warn(String tag, String threadName);

    void info(String tag, String threadName);

    void error(String tag, String threadName);
}
