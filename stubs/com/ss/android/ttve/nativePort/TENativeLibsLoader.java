package com.ss.android.ttve.nativePort;

/**
 * Stand-in for the video SDK's native library loader: there are no native libraries here, so
 * loading only records that it happened.
 */
public class TENativeLibsLoader {
    private static volatile boolean loaded;

    public static synchronized void loadLibrary() {
        loaded = true;
    }

    public static boolean isLoaded() {
        return loaded;
    }
}
