/*
 * Builds and prepares the folders this module writes logs and downloads into, and performs small
 * file operations on them. The two path getters append a fixed subfolder to a base directory from
 * the storage utilities, create it with FileUtils.ensureDir and return it with a trailing slash,
 * so callers can append a file name directly. cleanApkDownloadFile goes through
 * getApkDownloadPath, so it also creates the download folder when that folder is absent. Every
 * method first lets PatchProxy supply the result.
 */
package com.ss.android.vc.common.utils;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.storage.file.FilePathUtils;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.FileUtil;
import com.ss.android.vc.common.log.Logger;

import java.io.File;

public class VCFilePathUtils {
    private static final String TAG = "VCFilePathUtils";
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String getByteRTCLogPath(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25898);
        if (proxyResult.isSupported) {
            return ((String)proxyResult.result);
        } else {
            String logPath = FileUtil.getJournalDirPath(context) + "/ByteVCLog/";
            // The directory is created on each call, so callers can write into the returned path
            // without first checking that it exists.
            FileUtils.ensureDir(logPath);
            return logPath;
        }
    }

    public static String getApkDownloadPath(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25899);
        if (proxyResult.isSupported) {
            return ((String)proxyResult.result);
        } else {
            String downloadPath = FilePathUtils.getRootDirPath(context) + "/Download/";
            FileUtils.ensureDir(downloadPath);
            return downloadPath;
        }
    }

    public static boolean renameFile(String oldPath, String newPath) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{oldPath, newPath}, null, changeQuickRedirect, true, 25900);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            Logger.i("VCFilePathUtils", "rename file, oldName: " + oldPath + ", newName: " + newPath);
            File oldFile = new File(oldPath);
            File newFile = new File(newPath);
            // Any file already at newPath is deleted so the rename can take its place; the result
            // of that delete is not checked, and the return value comes only from renameTo.
            if (newFile.exists()) {
                newFile.delete();
            }
            return oldFile.renameTo(newFile);
        }
    }

    public static void cleanApkDownloadFile(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25901);
        if (!proxyResult.isSupported) {
            File downloadDir = new File(getApkDownloadPath(context));
            // Only the folder's direct entries are removed; File.delete cannot remove a subfolder
            // that still has contents, and such an entry is logged as failed.
            String[] fileNames = downloadDir.list();
            String[] names = fileNames;
            int count = fileNames.length;

            for(int index = 0; index < count; ++index) {
                String fileName = names[index];
                // Each entry logs its own success or failure line, so an empty folder logs
                // nothing.
                if ((new File(downloadDir.getPath(), fileName)).delete()) {
                    Logger.i("VCFilePathUtils", "clean ApkDownloadFile done!");
                } else {
                    Logger.i("VCFilePathUtils", "clean ApkDownloadFile failed!");
                }
            }

        }
    }

    public static boolean fileExists(String path) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 25902);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            return (new File(path)).exists();
        }
    }
}
