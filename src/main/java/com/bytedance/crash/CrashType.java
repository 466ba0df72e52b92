package com.bytedance.crash;

/**
 * The kinds of crash that npth records; getName() is the prefix of a crash's files and ids.
 */
public enum CrashType {
    LAUNCH("launch"),
    JAVA("java"),
    CUSTOM_JAVA("custom_java"),
    NATIVE("native"),
    ANR("anr"),
    DART("dart"),
    ENSURE("ensure"),
    ALL("all");

    private final String name;

    CrashType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
