/*
 * Holds defaults of non-daemon, priority 5 (Thread.NORM_PRIORITY) and no thread name.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class ThreadFactoryBuilder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean daemon = false;
    private int priority = 5;
    private String threadName = null;
}
