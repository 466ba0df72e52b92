package com.ss.android.lark;

/**
 * Settings of the app's preference files: the format version, which is part of each file's name,
 * so a new version starts from fresh files.
 */
public class SpConfig {
    private final int version;

    public SpConfig(int version) {
        this.version = version;
    }

    public int getVersion() {
        return version;
    }
}
