/*
 * Builds patch storage directories under the application cache directory and removes leftover
 * patch files in the background. getPatchDir delegates to getPatchDirByName, which appends a name
 * to the trailing-slash cache path from getCacheDirPath and creates it through ensureDirExists.
 * clearInvalidPatchFiles starts a worker thread that runs deleteMatchingFiles first on a
 * caller-given directory and then on the application cache directory. Every static method first
 * offers its call to the Robust PatchProxy and returns the redirect's result when it reports the
 * call as handled.
 */
package com.bytedance.frankie.utils;

import android.content.Context;
import android.util.Log;

import com.bytedance.frameworks.baselib.network.dispatcher.ApiThread;
import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frankie.Frankie;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class EssayFileUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取Frankie的Patch目录
     */
    public static String getPatchDir(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5147);
        if (result.isSupported) {
            return (String) result.result;
        }
        return getPatchDirByName(context, "patch_dir");
    }

    /**
     * 获取对应名称的Patch目录
     */
    public static String getPatchDirByName(Context context, String dirName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dirName}, null, changeQuickRedirect, true, 5148);
        if (result.isSupported) {
            return (String) result.result;
        }
        // For a cache path "/c/" and dirName "patch_dir" this yields "/c/patch_dir/", so callers
        // can append file names directly.
        String ret = getCacheDirPath(context) + dirName + File.separator;
        if (ensureDirExists(ret)) {
            return ret;
        }
        // An empty string signals that the directory could not be created, so callers must check
        // for it before using the path.
        return "";
    }

    /**
     * 确保对应目录存在
     */
    public static boolean ensureDirExists(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 5149);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        File file = new File(path);
        // An existing directory counts as success without calling mkdirs, because mkdirs returns
        // false when the directory is already there; if the path is an existing regular file,
        // mkdirs fails and false is returned.
        if (file.exists() && file.isDirectory()) {
            return true;
        }
        return file.mkdirs();
    }

    /**
     * 异步删除传入目录和缓存目录中与补丁名匹配的遗留文件
     */
    public static void clearInvalidPatchFiles(String dirPath, String patchName) {
        if (PatchProxy.proxy(new Object[]{dirPath, patchName}, null, changeQuickRedirect, true, 5151).isSupported) {
            return;
        }
        // Deletion runs on a separate ApiThread at NORMAL priority, so this method returns before
        // any file is removed.
        new ApiThread("FrankieClearThread", IRequest.Priority.NORMAL) {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5155).isSupported) {
                    return;
                }
                // The caller's directory is cleaned before the cache directory, and a failure in
                // either one is logged rather than propagated off the worker thread.
                try {
                    //删除传入目录里遗留的文件
                    deleteMatchingFiles(dirPath, patchName);
                    //删除CacheDir里遗留的文件
                    deleteMatchingFiles(Frankie.getInstance().getApplication().getCacheDir().getAbsolutePath(), patchName);
                } catch (Throwable throwable) {
                    Log.e("Frankie", "deleteInvalidatePatchFile:" + Log.getStackTraceString(throwable));
                }
            }
        }.start();
    }

    /**
     * 根据传入目标目录和文件名的模糊匹配进行删除
     */
    private static void deleteMatchingFiles(String dirPath, String patchName) {
        if (PatchProxy.proxy(new Object[]{dirPath, patchName}, null, changeQuickRedirect, true, 5152).isSupported) {
            return;
        }
        // A null or blank path is ignored rather than resolved against the process working
        // directory.
        if (dirPath == null || dirPath.trim().length() == 0) {
            return;
        }
        File directory = new File(dirPath);

        if (!directory.exists()) {
            return;
        }
        if (!directory.isDirectory()) {
            return;
        }

        // The token is matched as a substring of each file's absolute path: patchName "p1" deletes
        // "/d/p1_robust.jar", and a directory path that itself contains "p1_robust" would match
        // every file in it.
        String patchNameSymbol = patchName + "_robust";

        File[] files = directory.listFiles();
        // listFiles returns null on an I/O error, which is treated the same as an empty directory.
        if (files == null || files.length <= 0) {
            return;
        }

        for (File file : files) {
            // Only regular files are removed; subdirectories are neither deleted nor searched.
            if (file.isFile()) {
                if (file.getAbsolutePath().contains(patchNameSymbol)) {
                    file.delete();
                }
            }
        }
    }


    /**
     * 获取传入上下文的缓存目录
     */
    public static String getCacheDirPath(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5153);
        if (result.isSupported) {
            return (String) result.result;
        }
        File cacheFile = context.getCacheDir();
        if (cacheFile == null) {
            return null;
        }
        // A trailing "/" is appended so names can be concatenated directly; null is returned when
        // the context has no cache directory.
        return cacheFile.getAbsolutePath() + "/";
    }
}
