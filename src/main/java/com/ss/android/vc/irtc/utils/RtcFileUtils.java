/*
 * File helpers for the RTC code: creating directories, checking and deleting files, extracting a
 * zip stream into a directory, and copying a raw Android resource to disk. unzipInternal creates
 * directories through checkDir, and copyFileFromRaw writes through readInputStream. isFileExist,
 * deleteFile and unzipInternal report failure by returning false, and readInputStream only prints
 * the stack trace.
 */
package com.ss.android.vc.irtc.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class RtcFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "RtcFileUtils";
    public static void mkdirIfNoExists(String path) {
        if (PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 27246).isSupported) {
            return;
        }
        File f = new File(path);
        if(!f.exists()){
            // mkdirs also creates any missing parent directories.
            f.mkdirs();
        }
    }

    public static boolean isFileExist(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 27247);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Returns true only when the path exists; any exception during the check also yields
        // false.
        try {
            File file = new File(path);
            boolean isExist = file.exists();
            if (!isExist) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean deleteFile(final String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 27248);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        try {
            File f = new File(path);
            // False when the file did not exist or could not be deleted, and on any exception.
            return f.delete();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean unzipInternal(InputStream inputStream, String outDirectory) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream, outDirectory}, null, changeQuickRedirect, true, 27249);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        final int BUFFER = 8192;
        ZipEntry entry;

        File fout;

        int count;

        byte[] data = new byte[BUFFER];

        ZipInputStream zipInputStream = null;
        try {
            zipInputStream = new ZipInputStream(inputStream);
            // The canonical form resolves ".." segments and symbolic links, so the check below
            // compares real locations.
            String canonicalOut = new File(outDirectory).getCanonicalPath();
            while ((entry = zipInputStream.getNextEntry()) != null) {
                // reject entries that would be written outside the output directory
                String canonicalEntry = new File(outDirectory, entry.getName()).getCanonicalPath();
                // The separator suffix keeps siblings with a shared prefix out. With canonicalOut
                // /data/out, an entry resolving to /data/out2/a fails both tests, and so does ../x
                // resolving to /data/x. One such entry ends the extraction with false, and entries
                // written before it stay on disk.
                if (!canonicalEntry.equals(canonicalOut) && !canonicalEntry.startsWith(canonicalOut + File.separator)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    fout = new File(outDirectory, entry.getName());
                    checkDir(fout);
                } else {
                    // Missing parent directories are created first.
                    checkDir(new File(outDirectory, entry.getName()).getParentFile());
                    FileOutputStream fileOutputStream = new FileOutputStream(outDirectory + File.separator + entry.getName());
                    // read returns -1 at the end of the current entry, so this loop copies exactly
                    // one entry's bytes.
                    while ((count = zipInputStream.read(data)) > -1) {
                        fileOutputStream.write(data, 0, count);
                    }
                    zipInputStream.closeEntry();
                    fileOutputStream.close();
                }
            }
            // Reached only after every entry passed the path check and was written. An
            // IllegalArgumentException from checkDir or any IO error is caught below and becomes
            // false.
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            if (zipInputStream != null) {
                try {
                    // Closing the ZipInputStream also closes the caller's inputStream.
                    zipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void checkDir(File dir) {
        if (PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 27250).isSupported) {
            return;
        }
        // A missing directory is created with its parents; an existing path that is a regular file
        // throws instead.
        if (!dir.exists()) {
            dir.mkdirs();
        } else {
            if (!dir.isDirectory()) {
                throw new IllegalArgumentException("Path is not directory");
            }
        }
    }

    public static void copyFileFromRaw(Context context, int rawId, String fileName, String outPath) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(rawId), fileName, outPath}, null, changeQuickRedirect, true, 27251).isSupported) {
            return;
        }
        // openRawResource throws Resources.NotFoundException for an unknown rawId, and that
        // exception is not caught here.
        InputStream inputStream = context.getResources().openRawResource(rawId);
        File dir = new File(outPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        readInputStream(outPath + File.separator + fileName, inputStream);
    }

    private static void readInputStream(String storageFile, InputStream inputStream) {
        if (PatchProxy.proxy(new Object[]{storageFile, inputStream}, null, changeQuickRedirect, true, 27252).isSupported) {
            return;
        }
        File file = new File(storageFile);
        try {
            // An existing target file is left unchanged, and nothing is read from the stream.
            if (!file.exists()) {
                FileOutputStream fos = new FileOutputStream(file);
                // The buffer is sized from available(), the byte count the stream reports as
                // readable without blocking, and the loop copies until read returns -1.
                byte[] buffer = new byte[inputStream.available()];
                int length = 0;
                while (true){
                    if((length=inputStream.read(buffer)) == -1) break;
                    fos.write(buffer,0, length);
                }
                fos.flush();


                fos.close();
                inputStream.close();
            }
        } catch (FileNotFoundException e) {
            // IO errors are only printed, so callers cannot tell whether the copy took place.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
