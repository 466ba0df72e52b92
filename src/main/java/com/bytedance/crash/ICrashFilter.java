package com.bytedance.crash;

/**
 * Decides whether a java crash is recorded: false drops it.
 */
public interface ICrashFilter {
    boolean onJavaCrashFilter(Throwable throwable, Thread thread);
}
