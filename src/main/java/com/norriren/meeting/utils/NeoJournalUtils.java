package com.norriren.meeting.utils;

import android.content.Context;

import com.ss.android.lark.utils.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Housekeeping of the app's log files.
 */
public class NeoJournalUtils {
    public static final long LOG_KEEP_MILLIS = TimeUnit.DAYS.toMillis(7);

    /**
     * Deletes the log files last written more than seven days ago; returns how many went.
     */
    public static int cleanLogs(Context context) {
        if (context == null) {
            return 0;
        }
        File[] files = new File(FileUtil.getLogDirPath(context)).listFiles();
        if (files == null) {
            return 0;
        }
        long oldest = System.currentTimeMillis() - LOG_KEEP_MILLIS;
        int deleted = 0;
        for (File file : files) {
            if (file.isFile() && file.lastModified() < oldest && file.delete()) {
                deleted++;
            }
        }
        NLog.i("NeoJournalUtils", "cleanLogs deleted " + deleted);
        return deleted;
    }
}
