/*
 * Appends JSON lines to one log file per day under a directory and prunes old files in that
 * directory. writeLog asks getLogFilePath for a path and appends one line to it. getLogFilePath
 * keeps the path cached until the stored next-midnight time passes. It then rebuilds the path as
 * "<dir>/<yyyy-MM-dd>-<name>.txt", creates the directory if needed, and deletes the name-wise
 * lowest entry when more than 15 entries exist. When a PatchProxy.proxy result reports
 * isSupported, the method returns early with that result instead.
 */
package com.ss.android.lark.monitor;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class MetricsLogReporter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String logDir;
    private String logName;

    private String currentLogFile;
    private long nextRotateTime;
    private SimpleDateFormat dateFormat;

    public MetricsLogReporter(String dir, String name) {
        logDir = dir;
        logName = name;
    }

    /**
     * Opens the file per call in append mode, so each call adds exactly one newline-terminated
     * record; any exception is printed and swallowed, and the finally block closes the writer even
     * when writing fails.
     */
    public void writeLog(String json) {
        if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 13975).isSupported) {
            return;
        }
        FileWriter fr = null;
        try {
            String logFile = getLogFilePath();
            fr = new FileWriter(logFile, true);
            fr.write(json);
            fr.write("\n");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fr != null) {
                try {
                    fr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String getLogFilePath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13976);
        if (result.isSupported) {
            return (String) result.result;
        }
        // nextRotateTime starts at 0, so the first call always computes a path; later calls
        // recompute only after midnight has passed or while no path is cached.
        if (System.currentTimeMillis() > nextRotateTime || TextUtils.isEmpty(currentLogFile)) {
            Calendar next = Calendar.getInstance();
            next.set(Calendar.HOUR_OF_DAY, 0);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            // Zeroing the time fields gives today's 00:00, and adding one day gives the coming
            // midnight, e.g. a call at 15:30 yields tonight's 00:00 as the rotation time.
            next.add(Calendar.DAY_OF_MONTH, 1);
            nextRotateTime = next.getTimeInMillis();

            // Created lazily once and reused for every later rotation.
            if (dateFormat == null) {
                dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            }
            StringBuilder filename = new StringBuilder(logDir).append(File.separator)
                    .append(dateFormat.format(new Date()))
                    .append("-")
                    .append(logName)
                    .append(".txt");

            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // listFiles returns null when the directory cannot be read, which skips pruning; any
            // kind of entry in the directory counts toward the limit.
            File[] files = dir.listFiles();
            // Only one entry is deleted per rotation, so a directory far over 15 entries shrinks
            // by one per day.
            if (files != null && files.length > 15) {
                List<File> fileList = Arrays.asList(files);
                Collections.sort(fileList, new Comparator() {
                    public ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByName((File) o1, (File) o2);
                    }

                    public int compareByName(File file1, File file2) {
                        PatchProxyResult result = PatchProxy.proxy(new Object[]{file1, file2}, this, changeQuickRedirect,
                                false, 13977);
                        if (result.isSupported) {
                            return (Integer) result.result;
                        }
                        return file1.getName().compareTo(file2.getName());
                    }
                });
                // file names start with the date, so the first one is the oldest log file
                fileList.get(0).delete();
            }
            // Cached so writes until the next rotation skip directory listing and pruning.
            currentLogFile = filename.toString();
        }

        return currentLogFile;
    }
}
