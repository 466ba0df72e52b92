package com.ss.android.lark.storage.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The app's storage roots: internal files and cache, the private data folder, and the external
 * app folder (internal files when there is no external storage).
 */
public class FilePathUtils {

    public static String getFilesDirPath(Context context) {
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getCacheDirPath(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    /**
     * The app's private data folder (parent of files/ and cache/).
     */
    public static String getPrivateDirPath(Context context) {
        return context.getFilesDir().getParentFile().getAbsolutePath();
    }

    public static String getRootDirPath(Context context) {
        return getPrivateDirPath(context);
    }

    public static String getExternalDirPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? getFilesDirPath(context) : dir.getAbsolutePath();
    }

    public static String getExternalStorageRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
