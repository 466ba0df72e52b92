package com.ss.android.lark.log;

/**
 * Log levels, numbered as android.util.Log priorities (VERBOSE 2 .. ASSERT 7).
 */
public enum LogLevel {
    VERBOSE(2),
    DEBUG(3),
    INFO(4),
    WARN(5),
    ERROR(6),
    ASSERT(7);

    private final int number;

    LogLevel(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
