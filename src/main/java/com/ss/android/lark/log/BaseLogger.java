/*
 * Gives every ILogger method an empty body, so a subclass overrides only what it needs, and any
 * call it leaves alone is dropped with no output. The class is abstract, so it is used only
 * through a subclass such as PrettyLogger, which overrides all of them.
 */
package com.ss.android.lark.log;

import java.util.Map;

/**
 * 抽象出 Logger 需要提供的 api，使上层调用无感的切换底层实现
 */
public abstract class BaseLogger implements ILogger{

    @Override
    public void info(String tag, String msg) {

    }

    @Override
    public void verbose(String tag, String msg) {

    }

    @Override
    public void debug(String tag, String msg) {

    }

    @Override
    public void warn(String tag, String msg) {

    }

    @Override
    public void wtf(String tag, String msg) {

    }

    @Override
    public void error(String tag, String msg, Throwable tr) {

    }

    @Override
    public void infoWithThrowable(String tag, String msg, Throwable t) {

    }

    @Override
    public void verboseWithThrowable(String tag, String msg, Throwable t) {

    }

    @Override
    public void debugWithThrowable(String tag, String msg, Throwable t) {

    }

    @Override
    public void warnWithThrowable(String tag, String msg, Throwable t) {

    }

    @Override
    public void wtfWithThrowable(String tag, String msg, Throwable t) {

    }

    @Override
    public void logText(String tag, String title, String text) {

    }

    @Override
    public void logJson(String tag, String title, String json) {

    }

    /**
     * Structured entry point; the overriding class decides how the tag array and the extras map
     * become a record.
     */
    @Override
    public void log(int level, String logType, String[] tags, String message, Map<String, String> extras) {

    }
}
