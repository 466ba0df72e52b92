/*
 * Packs files and directories into a zip archive and caches the external storage directory. zip
 * opens one ZipOutputStream and passes each listed path to the recursive addToZip, which writes
 * every entry into that shared stream; zip closes the stream at the end, even on failure. Each
 * method first calls PatchProxy and, when the result isSupported, returns that result instead of
 * running its body.
 */
package com.bytedance.apm.util;

import android.os.Environment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {
    public static final String TAG = "FileUtils";
    private static File sdCardDir;
    public static ChangeQuickRedirect changeQuickRedirect;

    //压缩文件
    public static void zip(List<String> filepathList, String sourceFilePath) throws Exception {
        if (PatchProxy.proxy(new Object[]{filepathList, sourceFilePath}, null, changeQuickRedirect, true, 1251).isSupported) {
            return;
        }
        // sourceFilePath is the archive being written, not read. Each listed path becomes a
        // top-level entry named by its file name, so two paths with the same name fail as a
        // duplicate zip entry.
        ZipOutputStream out = null;
        try {
            out = new ZipOutputStream(new FileOutputStream(sourceFilePath));
            for (String path : filepathList) {
                File sourceFile = new File(path);
                addToZip(out, sourceFile, sourceFile.getName());
            }
        } finally {
            IoUtil.closeQuietly(out);
        }
    }

    /**
     * relative is the entry name inside the archive; a folder logs holding a.txt yields the
     * entries logs/ and logs/a.txt.
     */
    private static void addToZip(ZipOutputStream out, File fileToZip, String relative) throws Exception {
        if (PatchProxy.proxy(new Object[]{out, fileToZip, relative}, null, changeQuickRedirect, true, 1253).isSupported) {
            return;
        }
        if (fileToZip.isDirectory()) {//压缩文件夹
            File[] files = fileToZip.listFiles();
            out.putNextEntry(new ZipEntry(relative + "/"));
            relative = relative.length() == 0 ? "" : relative + "/";
            //循环将文件夹中的文件 压缩
            for (int i = 0; i < files.length; i++) {
                addToZip(out, files[i], relative + files[i].getName());
            }
        } else {//压缩文件
            ZipEntry zipEntry = new ZipEntry(relative);
            out.putNextEntry(zipEntry);
            FileInputStream fis = new FileInputStream(fileToZip);
            try {
                int temp;
                // Copies one byte per call; fis is closed here while out stays open for the next
                // entry.
                while ((temp = fis.read()) != -1)
                    out.write(temp);
            } finally {
                fis.close();
            }
        }
    }

    /**
     * Looks up Environment.getExternalStorageDirectory() on first use and caches it in sdCardDir,
     * so later calls return the same File.
     */
    public static File getSdCardDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1254);
        if (result.isSupported) {
            return (File) result.result;
        } else if (sdCardDir != null) {
            return sdCardDir;
        } else {
            sdCardDir = Environment.getExternalStorageDirectory();
            return sdCardDir;
        }
    }
}
