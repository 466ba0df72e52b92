/*
 * Handles directory creation, existence checks and deletes, unpacks a zip stream into a directory,
 * and copies a raw resource to a file. unzipInternal walks the zip entries in order, uses
 * isInsideDir to drop any entry whose canonical path leaves the target directory, and creates
 * folders through checkDir before it writes files. copyFileFromRaw creates the destination folder
 * and hands the raw stream to readInputStream, which writes the file only when it does not exist
 * yet. Every method except isInsideDir first lets PatchProxy supply the result.
 */
package com.ss.android.vc.common.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.common.log.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class VCFileUtils {
    private static final String TAG = "VCFileUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void mkdirIfNoExists(String path) {
        if(!PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 25903).isSupported) {
            File dir = new File(path);
            if(!dir.exists()) {
                // mkdirs also creates missing parents; its result is ignored, and a plain file
                // already at the path is left as it is.
                dir.mkdirs();
            }

        }
    }

    public static boolean isFileExist(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 25904);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            boolean exists;
            try {
                // A null path makes the File constructor throw NullPointerException, which is
                // caught here, so the method returns false; any other exception raised during the
                // check is treated the same way.
                exists = (new File(path)).exists();
            } catch (Exception e) {
                return false;
            }

            if(!exists) {
                return false;
            } else {
                return true;
            }
        }
    }

    public static boolean deleteFile(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, (Object)null, changeQuickRedirect, true, 25905);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            try {
                // Returns false both when the delete fails and when an exception is thrown, which
                // is logged with its message; File.delete removes only a file or an empty
                // directory.
                return (new File(path)).delete();
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage());
                return false;
            }
        }
    }

    public static boolean unzipInternal(InputStream inputStream, String dirName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inputStream, dirName}, (Object)null, changeQuickRedirect, true, 25906);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            ZipInputStream zipInputStream = null;
            // One 8 KB buffer is reused for every entry.
            byte[] buffer = new byte[8192];

            boolean success;
            try {
                zipInputStream = new ZipInputStream(inputStream);

                while(true) {
                    ZipEntry entry;
                    File target;
                    // Entries that resolve outside the target directory are skipped.
                    do {
                        if((entry = zipInputStream.getNextEntry()) == null) {
                            // Reaching the end of the archive is the only way this method returns
                            // true; the finally block still closes the stream on that path.
                            return true;
                        }
                        // The entry name is joined to dirName as written, so a name such as ../x
                        // resolves outside the target and the loop moves on to the next entry.
                        target = new File(dirName + File.separator + entry.getName());
                    } while(!isInsideDir(dirName, target));

                    if(entry.isDirectory()) {
                        // checkDir throws IllegalArgumentException when a plain file sits where a
                        // folder is needed, and the catch below turns that into a false result.
                        checkDir(target);
                    } else {
                        // An existing file is overwritten. Missing parent directories are
                        // created first.
                        checkDir(target.getParentFile());
                        FileOutputStream outputStream = new FileOutputStream(target);

                        while(true) {
                            int readCount;
                            if((readCount = zipInputStream.read(buffer)) <= -1) {
                                // read returns -1 at the end of the current entry, not at the end
                                // of the archive, so the entry is closed here and the outer loop
                                // continues with the next one.
                                zipInputStream.closeEntry();
                                outputStream.close();
                                break;
                            }

                            outputStream.write(buffer, 0, readCount);
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure, whether in reading, writing or path resolution, gives false; files
                // extracted before the failure stay on disk.
                success = false;
            } finally {
                if(zipInputStream != null) {
                    try {
                        zipInputStream.close();
                    } catch (IOException closeException) {
                        closeException.printStackTrace();
                    }
                }

            }

            return success;
        }
    }

    private static boolean isInsideDir(String dirName, File file) throws IOException {
        // Both paths are canonical, so .. segments and symbolic links are resolved before the
        // comparison. Example: with dirName /data/out, an entry a/../../b resolves to /data/b,
        // which fails the prefix check.
        String base = new File(dirName + File.separator).getCanonicalPath();
        String path = file.getCanonicalPath();
        // The target directory itself counts as inside.
        if(path.equals(base)) {
            return true;
        }
        // Adding the separator before the prefix test keeps a sibling such as /data/output from
        // passing as inside /data/out.
        return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    private static void checkDir(File file) {
        if(!PatchProxy.proxy(new Object[]{file}, (Object)null, changeQuickRedirect, true, 25907).isSupported) {
            if(!file.exists()) {
                file.mkdirs();
            } else if(!file.isDirectory()) {
                throw new IllegalArgumentException("Path is not directory");
            }

        }
    }

    public static void copyFileFromRaw(Context context, int rawId, String desFileName, String desDirPath) {
        if(!PatchProxy.proxy(new Object[]{context, Integer.valueOf(rawId), desFileName, desDirPath}, (Object)null, changeQuickRedirect, true, 25908).isSupported) {
            // The stream opened here is handed to readInputStream, which closes it after it
            // finishes copying.
            InputStream rawStream = context.getResources().openRawResource(rawId);
            File desDir = new File(desDirPath);
            if(!desDir.exists()) {
                desDir.mkdirs();
            }

            // Passes the full destination file path, built from the directory and the file name.
            readInputStream(desDirPath + File.separator + desFileName, rawStream);
        }
    }

    // Writes the stream to the given file unless that file already exists.
    private static void readInputStream(String desDirPath, InputStream inputStream) {
        if(!PatchProxy.proxy(new Object[]{desDirPath, inputStream}, (Object)null, changeQuickRedirect, true, 25909).isSupported) {
            File desFile = new File(desDirPath);

            try {
                // An existing destination is kept untouched, so a changed raw resource does not
                // replace an earlier copy.
                if(!desFile.exists()) {
                    FileOutputStream outputStream = new FileOutputStream(desFile);
                    // The buffer is sized from available(), which is the number of bytes the
                    // stream reports it can read without blocking.
                    byte[] buffer = new byte[inputStream.available()];

                    while(true) {
                        int readCount;
                        if((readCount = inputStream.read(buffer)) == -1) {
                            outputStream.flush();
                            outputStream.close();
                            inputStream.close();
                            break;
                        }

                        outputStream.write(buffer, 0, readCount);
                    }
                }
            } catch (FileNotFoundException e) {
                // Errors are only printed and the method returns normally, so callers cannot tell
                // a failed copy from a successful one.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
