package com.bytedance.crash;

/**
 * The crash library's build constants (the build of an Android library makes this class); the app
 * logs the library's version at start.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "1.0.0";

    private BuildConfig() {
    }
}
