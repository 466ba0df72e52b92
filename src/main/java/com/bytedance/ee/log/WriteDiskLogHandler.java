/*
 * Turns each handled message into CSV rows and appends them to a per-process, per-day file under
 * logDir. handleMessage builds a prefix of epoch milliseconds, formatted time, level name and an
 * optional tag. It puts that prefix before every line of the message text, then writes through
 * appendText to the file getLogFile picks. getLogFile creates the directory and, while today's
 * file does not exist yet, deletes the oldest matching files.
 */
package com.bytedance.ee.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bd.ee.bear.logger.DiskLogStrategy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Writes log lines to daily CSV files on disk
 */
public class WriteDiskLogHandler extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    private String logDir;

    private String processName;

    /**
     * date and dateFormat are created on the first message and then reused, which works because
     * the Handler delivers messages one at a time on its looper thread.
     */
    private Date date;

    private SimpleDateFormat dateFormat;

    public WriteDiskLogHandler(Looper looper, String logDir, String processName) {
        super(looper);
        this.logDir = logDir;
        this.processName = processName;
    }

    @Override
    public void handleMessage(Message msg) {
        // When PatchProxy reports the call as supported, the whole write is skipped; the other
        // methods follow the same pattern and return the proxy's result instead.
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 4311).isSupported) {
            if (this.date == null) {
                this.date = new Date();
            }
            if (this.dateFormat == null) {
                this.dateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss.SSS", Locale.UK);
            }
            // msg.obj must be a non-null String, since both the cast and the contains call depend
            // on it.
            String content = (String) msg.obj;
            this.date.setTime(System.currentTimeMillis());
            StringBuilder header = new StringBuilder();
            header.append(Long.toString(this.date.getTime())).append(",");
            header.append(this.dateFormat.format(this.date)).append(",");
            header.append(DiskLogStrategy.levelName(msg.what));
            String tag = msg.getData().getString("tag");
            // An empty or missing tag leaves out the column entirely, so tagged and untagged rows
            // have different column counts.
            if (!TextUtils.isEmpty(tag)) {
                header.append(",").append(tag);
            }
            String prefix = header.append(",").toString();
            // split treats the separator as a regex and drops trailing empty strings, so with a
            // newline separator the text a, newline, b, newline gives two rows, each carrying the
            // full prefix.
            String[] contentArr = content.contains(LINE_SEPARATOR) ? content.split(LINE_SEPARATOR) : new String[]{content};
            StringBuilder sb = new StringBuilder();
            for (String line : contentArr) {
                sb.append(prefix).append(line).append(LINE_SEPARATOR);
            }
            File logFile = getLogFile(this.logDir, "bear_log");
            FileWriter fileWriter = null;
            try {
                fileWriter = new FileWriter(logFile, true);
                appendText(fileWriter, sb.toString());
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // If the FileWriter could not be opened, there is nothing to close and the message
                // is dropped; otherwise control falls through to the close below.
                if (fileWriter == null) {
                    return;
                }
            } catch (Throwable th) {
                if (fileWriter != null) {
                    try {
                        fileWriter.close();
                    } catch (IOException e3) {
                    }
                }
                throw th;
            }
            // Reached after success and after a write-time IOException; closing an already closed
            // FileWriter has no effect.
            try {
                fileWriter.close();
            } catch (IOException e) {
            }
        }
    }

    private void appendText(FileWriter fileWriter, String log) throws IOException {
        if (!PatchProxy.proxy(new Object[]{fileWriter, log}, this, changeQuickRedirect, false, 4312).isSupported) {
            fileWriter.append(log);
        }
    }

    private File getLogFile(String logDir, String fileName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{logDir, fileName}, this, changeQuickRedirect, false, 4313);
        if (proxyResult.isSupported) {
            return (File) proxyResult.result;
        }
        String curDayStr = new SimpleDateFormat("yyyyMMdd").format(new Date());
        File dir = new File(logDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If parsing the eight-digit day string fails, 0 is used as the day in the file name.
        int curDay = 0;
        try {
            curDay = Integer.parseInt(curDayStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // The fallback is written back to the field, so later calls and the name filter below also
        // use main.
        if (TextUtils.isEmpty(this.processName)) {
            this.processName = "main";
        }
        File logFile = new File(dir, String.format(fileName + "_" + this.processName + "_%s.csv", new Object[]{String.valueOf(curDay)}));
        if (!logFile.exists()) {
            File[] files = dir.listFiles();
            // This quick check counts every directory entry, including subdirectories and other
            // processes' files; the real count comes from the filter below.
            if (files != null && files.length >= 7) {
                List<File> logFiles = new ArrayList<>();
                int maxFiles = 0;
                for (File f : files) {
                    if (f.exists() && f.isFile()) {
                        String fName = f.getName();
                        if (fName.startsWith(fileName) && fName.contains(this.processName)) {
                            logFiles.add(f);
                            maxFiles++;
                        }
                    }
                }
                if (maxFiles >= 7) {
                    // File ordering compares path names, so for names that differ only in the day
                    // digits, the earliest day sorts first.
                    Collections.sort(logFiles);
                }
                // delete the oldest files so that at most six remain besides the new one
                for (; maxFiles >= 7 && logFiles.size() > 0; maxFiles--) {
                    // For example, nine matching files lose their three earliest.
                    logFiles.remove(0).delete();
                }
            }
        }
        return logFile;
    }
}
