/*
 * Holds only a log tag and the patch hook field.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;

public class FileUtil {
    private static String TAG = "FileUtil";
    public static ChangeQuickRedirect changeQuickRedirect;
}
