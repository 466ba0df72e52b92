/*
 * Reads and writes whole files as UTF-8 text and packs alog files into one zip for upload. The zip
 * always starts with an info.properties entry naming the aid, device id and process, followed by
 * one entry per regular file.
 */
package com.bytedance.crash.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * File helpers of npth: write/read a text file, delete, and pack alog files into one zip whose
 * first entry names the aid, device and process they belong to.
 */
public class FileUtils {
    public static boolean deleteFile(String path) {
        // Null gives false; otherwise the result of File.delete, false also when nothing was
        // there.
        return path != null && new File(path).delete();
    }

    public static void writeFile(File file, String content) throws Exception {
        // Parent dirs are made first; an existing file is overwritten, not appended to.
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    public static String readFile(File file) throws Exception {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return new String(bos.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            IoUtil.closeQuietly(in);
        }
    }

    /**
     * Entries are named by file name only, so the list's names must differ: ZipOutputStream
     * rejects a duplicate entry name.
     */
    public static String saveAlogUploadFile(File dir, String name, String aid, String deviceId, String processName, List<String> files) throws Exception {
        dir.mkdirs();
        File zip = new File(dir, name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        try {
            // The owner entry comes first and holds three lines, such as aid=1, device_id=2,
            // process_name=main.
            out.putNextEntry(new ZipEntry("info.properties"));
            out.write(("aid=" + aid + "\ndevice_id=" + deviceId + "\nprocess_name=" + processName + "\n").getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
            byte[] buf = new byte[4096];
            for (String path : files) {
                File f = new File(path);
                // Paths that are missing or not regular files are skipped without error.
                if (!f.isFile()) {
                    continue;
                }
                out.putNextEntry(new ZipEntry(f.getName()));
                InputStream in = new FileInputStream(f);
                try {
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                    }
                } finally {
                    IoUtil.closeQuietly(in);
                }
                out.closeEntry();
            }
        } finally {
            IoUtil.closeQuietly(out);
        }
        return zip.getAbsolutePath();
    }
}
