/*
 * compressDir packs the regular files directly inside a directory into one flat zip archive placed
 * in the directory's parent. It returns the archive, or null when dirPath is not a directory. On
 * failure it logs the cause and throws a new exception with a fixed message. PatchProxy is asked
 * first, and its result is returned instead when it reports isSupported.
 */
package com.ss.video.rtc.engine.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File compressDir(String zipName, String dirPath) throws IOException {
        File file;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{zipName, dirPath}, null, changeQuickRedirect, true, 41741);
        if (result.isSupported) {
            return (File) result.result;
        }
        File dir = new File(dirPath);
        // The archive is created next to the directory
        File zipFile = new File(dir.getParent() + File.separator + zipName + ".zip");
        if (dir.isDirectory()) {
            try {
                byte[] buffer = new byte[4096];
                ZipOutputStream zipOutputStream = new ZipOutputStream(new FileOutputStream(zipFile));
                // Only direct children are listed, and subdirectories are skipped, so nested files
                // are left out.
                for (File child : dir.listFiles()) {
                    if (child.isDirectory()) {
                        continue;
                    }
                    FileInputStream fileInputStream = new FileInputStream(dirPath + File.separator + child.getName());
                    // The entry name is the bare file name, so the archive has no folder
                    // structure.
                    zipOutputStream.putNextEntry(new ZipEntry(child.getName()));
                    int read;
                    // Each file is copied in chunks of at most 4096 bytes until read returns -1.
                    while ((read = fileInputStream.read(buffer)) != -1) {
                        zipOutputStream.write(buffer, 0, read);
                    }
                    fileInputStream.close();
                }
                // Closing the stream finishes the archive by writing its central directory;
                // without it the zip would be unreadable.
                zipOutputStream.close();
                file = zipFile;
            } catch (FileNotFoundException e) {
                LogUtil.error("ZipUtils", " compress dir file not found exception", e);
                throw new FileNotFoundException(" compressDir FileNotFoundException");
            } catch (IOException e) {
                LogUtil.error("ZipUtils", "compress dir io exception", e);
                throw new IOException(" compressDir IOException");
            }
        } else {
            // A path that is a plain file or does not exist gives null, and no archive is created.
            file = null;
        }
        return file;
    }
}
