package com.ss.video.rtc.engine.configure;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Log severities listed from least to most severe, DEBUG through ERROR.
 */
public enum LogLevel {
    DEBUG,//debug info
    INFO,//normal info
    WARN,//warn info
    ERROR;//error info

    public static ChangeQuickRedirect changeQuickRedirect;
}
