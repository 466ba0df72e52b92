package com.norriren.meeting.utils;

import android.content.Context;

import com.ss.android.lark.utils.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Packs the log files into one zip in the cache folder, named after the app, the user and the
 * time, for the user to hand to support. Runs on its own thread; the callback gets the zip's path,
 * or null when packing failed.
 */
public class NeoLogPack {

    public interface ILogPackCallback {
        void onPacked(String zipPath);
    }

    public static void packLogs(Context context, String userId, String appName, String userName, ILogPackCallback callback) {
        new Thread(() -> {
            String path = pack(context, userId, appName, userName);
            if (callback != null) {
                callback.onPacked(path);
            }
        }, "NeoLogPack").start();
    }

    static String pack(Context context, String userId, String appName, String userName) {
        File[] logs = new File(FileUtil.getLogDirPath(context)).listFiles();
        File zip = new File(context.getCacheDir(), appName + "_" + userName + "_" + userId + "_" + System.currentTimeMillis() + ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            byte[] buffer = new byte[8192];
            if (logs != null) {
                for (File log : logs) {
                    if (!log.isFile()) {
                        continue;
                    }
                    out.putNextEntry(new ZipEntry(log.getName()));
                    try (InputStream in = new FileInputStream(log)) {
                        int read;
                        while ((read = in.read(buffer)) > 0) {
                            out.write(buffer, 0, read);
                        }
                    }
                    out.closeEntry();
                }
            }
        } catch (IOException e) {
            NLog.e("NeoLogPack", "packLogs failed: " + e);
            return null;
        }
        return zip.getAbsolutePath();
    }
}
