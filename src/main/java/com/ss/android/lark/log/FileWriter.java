/*
 * Writes log text to files on one background HandlerThread. enqueue packs the directory, file
 * name, content and append flag into a LogFileEntry and posts it. The handler then creates the
 * directory and writes the file, so writes run one at a time, in posting order, off the caller's
 * thread. Creating a new file trims the directory's oldest files down to the configured maximum
 * count. log is a shortcut that writes each call to a new timestamped file.
 */
package com.ss.android.lark.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class FileWriter {
    private Handler handler;

    /**
     * Starts the single worker thread once; only the HOLDER singleton calls this, so every
     * enqueued entry runs on the same looper in the order it was posted.
     */
    private FileWriter() {
        HandlerThread thread = new HandlerThread("FileWriter");
        thread.start();

        handler = new Handler(thread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Messages without an entry are ignored; only LogFileEntry objects are written.
                if(msg.obj == null) {
                    return;
                }

                if(msg.obj instanceof LogFileEntry) {
                    processEntry(((LogFileEntry)msg.obj));
                }
            }
        };

    }

    /**
     * The JVM initializes HOLDER, and so builds the FileWriter and its thread, only on the first
     * getInstance call, and does it exactly once even under concurrent calls.
     */
    public static final class HOLDER {
        private final static FileWriter instance = new FileWriter();

        private HOLDER() {
        }
    }

    public static FileWriter getInstance() {
        return HOLDER.instance;
    }

    private static void processEntry(LogFileEntry entry) {
        File dir = new File(entry.dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String fullPath = entry.dirPath + "/" + entry.fileName;
        writeToFile(new File(fullPath), entry.content, entry.append);
    }

    private static void writeToFile(File file, String  content, boolean append) {
        java.io.FileWriter writer = null;
        try{
            if (!file.exists()) {
                file.createNewFile();
                // Trimming runs only right after a file is created, so the new file counts toward
                // the limit.
                trimOldFiles(file.getParent(), Log.getLogConfig().getMaxFileCount());
            }

            writer = new java.io.FileWriter(file, append);
            writer.write(content);
        }catch(IOException e){

        } finally {
            closeQuietly(writer);
        }
    }

    private static final void closeQuietly(final Closeable... closeable) {
        if (closeable == null) {
            return;
        }

        if(closeable.length <= 0) {
            return;
        }

        for(Closeable cls : closeable) {
            if(cls == null) {
                continue;
            }

            try {
                cls.close();
            } catch (Throwable e) {
            }
        }
    }

    private static void trimOldFiles(String targetDir, int trimCount) {
        if(trimCount <= 0) {
            return;
        }

        File dir = new File(targetDir);
        if(!dir.exists() || !dir.isDirectory()) {
            return;
        }

        File[] files = dir.listFiles();
        if(files == null) {
            return;
        }

        // trimCount is how many files to keep: 12 files with a limit of 10 gives deleteCount 2, so
        // after sorting oldest first the first two entries are deleted.
        int deleteCount = files.length - trimCount;
        if(deleteCount > 0) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    long lastModifiedOne = o1.lastModified();
                    long lastModifiedTwo = o2.lastModified();

                    // Returns only the sign of the long difference, giving ascending lastModified
                    // order, oldest first.
                    long offset = (lastModifiedOne - lastModifiedTwo);
                    if(offset < 0) {
                        return -1;
                    }

                    if(offset == 0) {
                        return 0;
                    }

                    return 1;
                }
            });

        }

        // When deleteCount <= 0 this loop does not run, so the unsorted array is never read.
        for(int i = 0; i < deleteCount; i++) {
            files[i].delete();
        }
    }

    public void log(String targetDir, String subDir, String filePrefix, String content) {
        if(TextUtils.isEmpty(targetDir) ||
           TextUtils.isEmpty(subDir) ||
           TextUtils.isEmpty(filePrefix) ||
           TextUtils.isEmpty(content)) {
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Each call makes a fresh file named like prefix-<current millis>.log, written without
        // append.
        builder.append(filePrefix).append("-").append(System.currentTimeMillis()).append(".log");

        enqueue(targetDir, subDir, builder.toString(), content, false);
    }

    /**
     * This returns at once. A null or empty argument drops the entry, and the file goes under
     * targetDir/subDir.
     */
    public void enqueue(String targetDir, String subDir, String fileName, String content, boolean append) {
        if(TextUtils.isEmpty(targetDir)||
           TextUtils.isEmpty(subDir)||
           TextUtils.isEmpty(fileName)||
           TextUtils.isEmpty(content)) {
            return;
        }

        LogFileEntry entry = new LogFileEntry();
        entry.dirPath = targetDir + "/" + subDir;
        entry.fileName = fileName;
        entry.content = content;
        entry.append = append;

        // The message's what is 0; the handler inspects only obj, so the entry travels as the
        // message object.
        Message msg = handler.obtainMessage(0, entry);
        handler.sendMessage(msg);
    }


    public static class LogFileEntry {
        String dirPath;
        String fileName;
        String content;
        boolean append;
    }

}
