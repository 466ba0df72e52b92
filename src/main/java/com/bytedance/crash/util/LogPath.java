/*
 * Lays out npth's dirs under the app's files dir; each crash dir getter creates its dir on every
 * call.
 */
package com.bytedance.crash.util;

import android.content.Context;

import java.io.File;

/**
 * Where npth keeps its files, under the app's files dir.
 */
public class LogPath {
    public static File getNpthDir(Context context) {
        // Not created here; the sub-dir getters below create it through mkdirs.
        return new File(context.getFilesDir(), "npth");
    }

    public static File getJavaCrashDir(Context context) {
        File dir = new File(getNpthDir(context), "java_crash");
        dir.mkdirs();
        return dir;
    }

    public static File getAlogCrashDir(Context context) {
        File dir = new File(getNpthDir(context), "alog_crash");
        dir.mkdirs();
        return dir;
    }

    /**
     * Names differ only by the millisecond clock, so two calls in one millisecond give the same
     * name.
     */
    public static String createAlogUploadName() {
        return "alog_" + System.currentTimeMillis() + ".zip";
    }
}
