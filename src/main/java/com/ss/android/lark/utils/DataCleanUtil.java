/*
 * Deletes and measures the app's own cache, log, database and preference files. The cache folders
 * from getUserCacheDirs are sized through getFolderSize and wiped through deleteFilesByDirectory,
 * which wraps the recursive deleteFilesByDirectoryImpl. The scheduled cleaners (daily, weekly,
 * monthly and the log pass started by startAutoCleanTask) each gather a list of files from the
 * collect helpers and then hand every path to FileUtils.deleteFile. The helpers keep files either
 * by counting distinct modification dates (collectKeepDateFiles) or by age in milliseconds
 * (collectFilesDateAgo). Every method, including those of the anonymous Runnable and comparators,
 * first calls PatchProxy.proxy and returns its result instead of running its body when that result
 * is marked supported.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.rxjava.RxScheduledExecutor;
import com.ss.android.util.DateTimeUtils;
import com.ss.android.util.ProcessUtil;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.PriorityQueue;

public class DataCleanUtil {
    /**
     * RUST SDK XLOG 生成的日志头
     */
    public static final String LOG_PREFIX_RUSTSDK_XLOG = "lark_";
    private static final String TAG = "DataCleanUtil";
    /**
     * Passed to every PatchProxy.proxy call in the static methods; the anonymous classes below
     * declare their own field of the same name for their methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 24 × 60 × 60 × 1000 milliseconds. Because it is a long, multiplying it by an int day count
     * in collectFilesDateAgo is done in long arithmetic and cannot overflow int.
     */
    private static final long MS_PER_DAY = 86400000L;
    /**
     * Retention day counts. Passed to collectKeepDateFiles they count distinct modification dates
     * present among the files; passed to collectFilesDateAgo they count 24-hour periods of age.
     */
    private static final int KEEP_FILES_DATE_ONE = 1;
    private static final int KEEP_FILES_DATE_TWO = 2;
    private static final int KEEP_FILES_DATE_THREE = 3;
    private static final int KEEP_FILES_DATE_FIVE = 5;
    private static final int KEEP_FILES_DATE_SEVEN = 7;
    private static final int KEEP_FILES_DATE_FIFTEEN = 15;
    private static final int KEEP_FILES_DATE_THIRTY = 30;


    /**
     * Removes each existing directory from getUserCacheDirs, the folder itself included. The |=
     * makes the result true when at least one directory was removed completely, and false when
     * none existed or every deletion stopped on a failure. Directories missing on disk are
     * skipped, so they do not count as failures.
     */
    public static boolean cleanUserCache(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16227);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean success = false;
        List<File> cacheDirs = getUserCacheDirs(context);
        for (File cacheDir : cacheDirs) {
            if (cacheDir.exists()) {
                success |= DataCleanUtil.deleteFilesByDirectory(cacheDir);
            }
        }
        return success;
    }

    /**
     * Wraps cleanOtherCache in a Runnable and passes it to RxScheduledExecutor.justInIO instead of
     * running it here. The Runnable captures context and logSubDirName, so both stay referenced
     * until it runs.
     */
    public static void startAutoCleanTask(Context context, String logSubDirName) {
        if (PatchProxy.proxy(new Object[]{context, logSubDirName}, null, changeQuickRedirect, true, 16228).isSupported) {
            return;
        }
        RxScheduledExecutor.justInIO(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16253).isSupported) {
                    return;
                }
                cleanOtherCache(context, logSubDirName);
            }
        });
    }

    /**
     * Prunes old logs through cleanOldLogs. logSubDirName selects one extra Rust SDK xlog folder
     * and may be empty.
     */
    public static void cleanOtherCache(Context context, String logSubDirName) {
        if (PatchProxy.proxy(new Object[]{context, logSubDirName}, null, changeQuickRedirect, true, 16229).isSupported) {
            return;
        }
        cleanOldLogs(context, logSubDirName);
    }

    /**
     * 获取缓存大小 byte
     *
     * @return
     */
    public static long getUserCacheSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16230);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Sums getFolderSize over the same directory list that cleanUserCache deletes. A directory
        // that fails adds nothing instead of aborting the total.
        long cacheSize = 0;
        List<File> cacheDirs = getUserCacheDirs(context);
        for (File cacheDir : cacheDirs) {
            try {
                cacheSize += DataCleanUtil.getFolderSize(cacheDir);
            } catch (Exception ignore) {

            }
        }
        return cacheSize;
    }

    /**
     * 获取所有需要清理的用户数据目录
     *
     * @param context
     * @return
     */
    private static List<File> getUserCacheDirs(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16231);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Sixteen cache locations built from FileUtil paths. Entries may name folders that do not
        // exist yet, so callers either check exists() or rely on a size of 0.
        List<File> files = new ArrayList<>();
        files.add(new File(FileUtil.getImageCacheDirPath(context)));
        files.add(new File(FileUtil.getRustCacheImagePath(context)));
        files.add(new File(FileUtil.getLubanCacheDirPath(context)));
        files.add(new File(FileUtil.getVideoCacheDirPath(context)));
        files.add(new File(FileUtil.getVideoCompressPath(context)));
        files.add(new File(FileUtil.getInnerDownloadDirPath(context)));
        files.add(new File(FileUtil.getAudioDirPath(context)));
        files.add(new File(FileUtil.getUpdatePackageDirPath(context)));
        files.add(new File(FileUtil.getDocFileCacheDirPath(context)));
        files.add(new File(FileUtil.getNativeCrashPath(context)));
        files.add(new File(FileUtil.getZipDirPath(context)));
        files.add(new File(FileUtil.getShareTempFilePath(context)));
        files.add(new File(FileUtil.getVoIPLogDirPath(context)));
        files.add(new File(FileUtil.getTempFilePath(context)));
        files.add(new File(FileUtil.getStickerCacheDirPath(context)));
        files.add(new File(FileUtil.getDriveCopyDirPath(context)));
        return files;
    }

    /**
     * 清除废弃的文件夹
     *
     * @param context
     */
    public static void deleteDeprecatedFile(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16232).isSupported) {
            return;
        }
        // Built from the FileUtil getOld paths. Each one that exists is removed together with its
        // folder, and the result of deleteFilesByDirectory is dropped, so a failed deletion goes
        // unreported.
        List<File> files = new ArrayList<>();
        files.add(new File(FileUtil.getOldLogDirPath(context)));
        files.add(new File(FileUtil.getOldCrashLogDirPath(context)));
        files.add(new File(FileUtil.getOldNativeCrashPath(context)));
        files.add(new File(FileUtil.getOldZipDirPath(context)));
        files.add(new File(FileUtil.getOldRichTextCacheDirPath(context)));
        files.add(new File(FileUtil.getOldDocLogDirPath(context)));
        files.add(new File(FileUtil.getOldVideoThumbCacheDirPath(context)));

        for (File file : files) {
            if (file.exists()) {
                deleteFilesByDirectory(file);
            }
        }
    }

    /**
     * 清除应用缓存目录
     *
     * @param context
     */
    public static void cleanAppCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16233).isSupported) {
            return;
        }
        // Internal cache first, then external; the external step is skipped when shared storage is
        // not mounted.
        cleanInternalCache(context);
        cleanExternalCache(context);
    }

    /**
     * 清除应用内部缓存目录  /data/data/[包名]/cache
     *
     * @param context
     */
    public static void cleanInternalCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16234).isSupported) {
            return;
        }
        // Removes the cache folder itself as well as its content, because deleteFilesByDirectory
        // passes isDeleteFolder as true.
        deleteFilesByDirectory(context.getCacheDir());
    }

    /**
     * 清除应用外部缓存目录
     * /storage/emulated/0/Android/data/[包名]/cache
     *
     * @param context
     */
    public static void cleanExternalCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16235).isSupported) {
            return;
        }
        // getExternalCacheDir can return null even after this check; deleteFilesByDirectoryImpl
        // treats null as already done and returns true.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /**
     * 清除Rust 图片缓存目录中的文件，保留目录本身
     *
     * @param context
     */
    public static void cleanRustImageCache(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16236).isSupported) {
            return;
        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The false flag is passed down the whole recursion, so every plain file in the tree
            // is removed but the root and all of its subfolders stay.
            File rustImageCacheDir = new File(FileUtil.getRustCacheImagePath(context));
            deleteFilesByDirectoryImpl(rustImageCacheDir, false);
        }
    }

    /**
     * 删除目录及其内容
     *
     * @param directory
     * @return
     */
    private static boolean deleteFilesByDirectory(File directory) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directory}, null, changeQuickRedirect, true, 16237);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Deletes the tree and the folder itself. A path that does not exist reports false,
        // because it falls through to File.delete.
        return deleteFilesByDirectoryImpl(directory, true);
    }

    /**
     * Depth-first delete. Each child is handled before its parent, so a folder is already empty
     * when its own delete runs. The first child that fails makes the whole call return false at
     * once, and later siblings are left untouched. A null directory, or one whose list() returns
     * null, reports true without deleting anything.
     */
    private static boolean deleteFilesByDirectoryImpl(File directory, boolean isDeleteFolder) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{directory, new Byte(isDeleteFolder ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 16238);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (directory == null) {
            return true;
        }
        if (directory != null && directory.isDirectory()) {
            String[] children = directory.list();
            if (children == null) {
                return true;
            }
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteFilesByDirectoryImpl(new File(directory, children[i]), isDeleteFolder);
                if (!success) {
                    return false;
                }
            }
            // With isDeleteFolder false the folder stays and still counts as success, so only
            // files are removed at every level.
            return isDeleteFolder ? directory.delete() : true;
        } else {
            // Plain files and paths that do not exist both reach here. File.delete returns false
            // for a missing path, so a folder that is not there reports failure.
            return directory.delete();
        }
    }

    /**
     * 获取目录文件大小
     *
     * @param dir
     * @return
     * @throws Exception
     */
    public static long getFolderSize(File dir) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dir}, null, changeQuickRedirect, true, 16239);
        if (result.isSupported) {
            return (Long) result.result;
        }
        // Recursive total of file lengths in bytes. A path that is not a listable directory gives
        // 0, because listFiles returns null; a plain file passed as dir is therefore 0, not its
        // length. Exceptions inside, including a null dir, are printed and the partial sum is
        // returned, so the body hands back a number rather than throwing.
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            if (fileList == null) {
                return 0;
            }
            for (int i = 0; i < fileList.length; i++) {
                // 如果下面还有文件
                if (fileList[i].isDirectory()) {
                    size = size + getFolderSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     *
     * @param size
     * @return
     */
    public static String getFormatSize(double size) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Double(size)}, null, changeQuickRedirect, true, 16240);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Divides by 1024 at each step and reports in the first unit whose value is below 1024,
        // with two decimals rounded half up. Anything under 1024 bytes prints 0.00MB rather than a
        // byte count. Example: 1,572,864 bytes gives 1536 KB, then 1.5 MB; gigaByte is about
        // 0.0015, below 1, so the result is 1.50MB.
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0.00MB";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            // Rounds half up to two places. Going through Double.toString rounds the shortest
            // decimal form, so 1.005 gives 1.01 rather than 1.00 from its binary value.
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        // Unlike the smaller units, this BigDecimal is built straight from the double, so rounding
        // starts from its exact binary value.
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * 清掉应用的数据库
     *
     * @return 清理是否成功
     */
    public static boolean cleanDatabases(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16241);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Path built by hand under /data/data from the package name. The whole databases folder is
        // removed, and a missing folder makes the result false.
        File cache = new File("/data/data/" + context.getPackageName() + "/databases");
        return deleteFilesByDirectory(cache);
    }

    /**
     * 清除share preference
     */
    public static boolean cleanSharedPreference(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16242);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Outside the main process nothing is deleted and success is reported.
        if (!ProcessUtil.isMainProcess(context)) {
            return true;
        }
        boolean clearSharePreferencesSuccess = true;
        // shared_prefs is found as a sibling of the cache directory: the parent of getCacheDir
        // with /shared_prefs appended.
        File sharedPrefsDir = new File(context.getCacheDir().getParent()
                .concat("/shared_prefs"));
        if (sharedPrefsDir.exists() && sharedPrefsDir.isDirectory()) {
            Log.i(TAG, "cleanSharedPreference");
            File[] files = sharedPrefsDir.listFiles();
            if (files != null && files.length > 0) {
                // Only top-level files are deleted; subfolders are skipped. file.delete runs
                // before the && below, so every file is attempted even after a failure, and any
                // single failure turns the flag false.
                for (File file : files) {
                    //确定是文件且存在
                    if (file.exists() && file.isFile()) {
                        //尝试删除文件
                        boolean isDeleteSuccess = file.delete();
                        clearSharePreferencesSuccess = clearSharePreferencesSuccess && isDeleteSuccess;
                    }
                }
            }
        }
        // The mmkv folder under getFilesDir is removed with its contents. If it does not exist,
        // the final File.delete returns false and the method reports false, even when shared_prefs
        // was cleared.
        boolean mmkvDeleted = DataCleanUtil.deleteFilesByDirectory(new File(context.getFilesDir().
                getAbsolutePath().concat("/mmkv")));
        return clearSharePreferencesSuccess && mmkvDeleted;
    }


    /**
     * 每天清理一次
     */
    public static void cleanFilesEveryDay(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16243).isSupported) {
            return;
        }
        // Rust SDK xlogs and metrics keep the five most recent distinct modification dates; update
        // packages go once they are more than two days old; the main log folder keeps seven
        // distinct dates.
        List<File> files = new ArrayList<>();
        //清理RUST_SDK xlog
        files.addAll(collectSpecificPrefixFiles(FileUtil.getSpaceLogDirPath(context),
                LOG_PREFIX_RUSTSDK_XLOG, KEEP_FILES_DATE_FIVE));
        //清理miniapp RUST_SDK xlog
        files.addAll(collectSpecificPrefixFiles(FileUtil.getMiniappRustLogPath(context),
                LOG_PREFIX_RUSTSDK_XLOG, KEEP_FILES_DATE_FIVE));
        //清理Metrics 日志
        files.addAll(collectAllFilesByDate(FileUtil.getMetricsLogDirPath(context), KEEP_FILES_DATE_FIVE));
        //更新包需要保留2天
        files.addAll(collectFilesDateAgo(FileUtil.getUpdatePackageDirPath(context), KEEP_FILES_DATE_TWO));
        //保留7天
        files.addAll(collectAllFilesByDate(FileUtil.getLogDirPath(context), KEEP_FILES_DATE_SEVEN));
        // The outcome of FileUtils.deleteFile is not checked, so a file that cannot be removed is
        // skipped silently.
        for (File file : files) {
            FileUtils.deleteFile(file.getPath());
        }
    }

    /**
     * 一周清理一次
     *
     * @param context
     */
    public static void cleanFilesEveryWeek(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16244).isSupported) {
            return;
        }
        // Everything except the VoIP logs goes through collectFilesDateAgo, so it is aged by clock
        // time rather than by counting dates. Video compression output goes after a single day.
        List<File> files = new ArrayList<>();
        //清理VoIP日志
        files.addAll(collectAllFilesByDate(FileUtil.getVoIPLogDirPath(context), KEEP_FILES_DATE_SEVEN));
        //保留5天
        files.addAll(collectFilesDateAgo(FileUtil.getZipDirPath(context), KEEP_FILES_DATE_FIVE));
        //保留15天
        files.addAll(collectFilesDateAgo(FileUtil.getCrashLogDirPath(context), KEEP_FILES_DATE_FIFTEEN));
        files.addAll(collectFilesDateAgo(FileUtil.getNativeCrashPath(context), KEEP_FILES_DATE_FIFTEEN));
        //保留7天
        files.addAll(collectFilesDateAgo(FileUtil.getRustCacheImagePath(context), KEEP_FILES_DATE_SEVEN));
        files.addAll(collectFilesDateAgo(FileUtil.getLubanCacheDirPath(context), KEEP_FILES_DATE_SEVEN));
        files.addAll(collectFilesDateAgo(FileUtil.getStickerCacheDirPath(context), KEEP_FILES_DATE_FIFTEEN));
        files.addAll(collectFilesDateAgo(FileUtil.getDriveCopyDirPath(context), KEEP_FILES_DATE_SEVEN));
        files.addAll(collectFilesDateAgo(FileUtil.getShareTempFilePath(context), KEEP_FILES_DATE_SEVEN));
        files.addAll(collectFilesDateAgo(FileUtil.getTempFilePath(context), KEEP_FILES_DATE_FIFTEEN));
        files.addAll(collectFilesDateAgo(FileUtil.getVideoCompressPath(context), KEEP_FILES_DATE_ONE));
        files.addAll(collectFilesDateAgo(FileUtil.getVideoCacheDirPath(context), KEEP_FILES_DATE_SEVEN));

        for (File file : files) {
            FileUtils.deleteFile(file.getPath());
        }
    }

    /**
     * 一个月清理一次
     *
     * @param context
     */
    public static void cleanFilesEveryMonth(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16245).isSupported) {
            return;
        }
        List<File> files = new ArrayList<>();

        for (File file : files) {
            FileUtils.deleteFile(file.getPath());
        }

        // The monthly pass also removes the deprecated folders, together with their contents.
        deleteDeprecatedFile(context);
    }

    /**
     * Reached from startAutoCleanTask through cleanOtherCache. Rust xlogs and metrics keep three
     * distinct dates here, fewer than the five of the daily pass, and crash logs keep fifteen
     * distinct dates.
     */
    private static void cleanOldLogs(Context context, String logSubDirName) {
        if (PatchProxy.proxy(new Object[]{context, logSubDirName}, null, changeQuickRedirect, true, 16246).isSupported) {
            return;
        }
        List<File> files = new ArrayList<>();
        //清理lark log
        files.addAll(collectAllFilesByDate(FileUtil.getLogDirPath(context), KEEP_FILES_DATE_SEVEN));
        //清理RUST_SDK xlog , 3天
        if (!TextUtils.isEmpty(logSubDirName)) {
            files.addAll(collectSpecificPrefixFiles(FileUtil.getRustXLogPath(context, logSubDirName),
                    LOG_PREFIX_RUSTSDK_XLOG, KEEP_FILES_DATE_THREE));
        }
        files.addAll(collectSpecificPrefixFiles(FileUtil.getSpaceLogDirPath(context), LOG_PREFIX_RUSTSDK_XLOG, KEEP_FILES_DATE_THREE));
        files.addAll(collectSpecificPrefixFiles(FileUtil.getMiniappRustLogPath(context), LOG_PREFIX_RUSTSDK_XLOG, KEEP_FILES_DATE_THREE));
        //清理Metrics 日志
        files.addAll(collectAllFilesByDate(FileUtil.getMetricsLogDirPath(context), KEEP_FILES_DATE_THREE));
        //清理崩溃日志
        files.addAll(collectAllFilesByDate(FileUtil.getCrashLogDirPath(context), KEEP_FILES_DATE_FIFTEEN));

        for (File file : files) {
            FileUtils.deleteFile(file.getPath());
        }
    }

    /**
     * 收集指定类型的文件
     *
     * @param dirPath       删除文件夹路径
     * @param fileSuffix    指定后缀文件
     * @param dateThreshold 保留几天文件
     * @return List<File>  要删除的文件列表
     */
    private static List<File> collectSpecificSuffixFiles(String dirPath, String fileSuffix, int dateThreshold) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dirPath, fileSuffix, new Integer(dateThreshold)}, null,
                changeQuickRedirect, true, 16247);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Same date-based retention as collectSpecificPrefixFiles, but the candidates come from
        // FileUtil.collectSpecificSuffixFile.
        return collectKeepDateFiles(FileUtil.collectSpecificSuffixFile(new File(dirPath), fileSuffix), dateThreshold);
    }

    /**
     * 收集指定前缀文件
     *
     * @param dirPath       删除文件夹路径
     * @param filePrefix    指定前缀文件
     * @param dateThreshold 保留几天文件
     * @return List<File> 需要删除的文件列表
     */
    private static List<File> collectSpecificPrefixFiles(String dirPath, String filePrefix, int dateThreshold) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dirPath, filePrefix, new Integer(dateThreshold)}, null,
                changeQuickRedirect, true, 16248);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Only files returned by FileUtil.collectSpecificPrefixFile are considered, so other files
        // in the folder are not deleted through this path.
        List<File> fileList = FileUtil.collectSpecificPrefixFile(new File(dirPath), filePrefix);
        return collectKeepDateFiles(fileList, dateThreshold);
    }

    /**
     * 保留最新天数的文件
     *
     * @param documents     文件列表
     * @param dateThreshold 保留几天文件
     * @return List<File>  要删除的文件列表
     */
    private static List<File> collectKeepDateFiles(List<File> documents, int dateThreshold) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{documents, new Integer(dateThreshold)}, null,
                changeQuickRedirect, true, 16249);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Sorts the given list in place, newest first, then walks it counting distinct yyyy-MM-dd
        // modification dates. Files within the first dateThreshold distinct dates are kept, and
        // everything after them is returned. Only dates that occur are counted, so days with no
        // files do not use up the threshold. Example, threshold 2, dates D1, D1, D2, D3 newest
        // first: D2 drops the counter to 1, D3 drops it to 0 at index 3, so only the D3 file is
        // returned.
        List<File> collectFiles = new ArrayList<>();
        Collections.sort(documents, new Comparator<File>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(File o1, File o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false,
                        16254);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                // Arguments are reversed, so a larger lastModified sorts first.
                return Long.compare(o2.lastModified(), o1.lastModified());
            }
        });
        int index = 0;
        if (documents.size() == 0) {
            return collectFiles;
        }
        // Starting from the newest file's date means the first file never lowers the counter. A
        // threshold of 0 or less therefore breaks at index 0 and returns the whole list.
        String currentDate = DateTimeUtils.formatDate(new Date(documents.get(0).lastModified()), "yyyy-MM-dd");
        for (File file : documents) {
            String fileDate = DateTimeUtils.formatDate(new Date(file.lastModified()), "yyyy-MM-dd");
            if (!TextUtil.equals(fileDate, currentDate)) {
                currentDate = fileDate;
                dateThreshold--;
            }
            if (dateThreshold <= 0) {
                break;
            }
            index++;
        }
        // subList is copied into a new list, so the result does not stay a view of the sorted
        // input.
        collectFiles.addAll(documents.subList(index, documents.size()));
        return collectFiles;
    }

    /**
     * 收集指定天数之前的文件
     *
     * @param dirPath       删除文件夹路径
     * @param dateThreshold 保留几天文件
     * @return List<File>  要删除的文件列表
     */
    private static List<File> collectFilesDateAgo(String dirPath, int dateThreshold) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dirPath, new Integer(dateThreshold)}, null,
                changeQuickRedirect, true, 16250);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Returns each file from FileUtil.collectAllFile whose age is strictly greater than
        // dateThreshold days, compared in milliseconds. Example: threshold 2 is 172,800,000 ms, so
        // a file modified 49 hours ago is returned, while one modified exactly 48 or 47 hours ago
        // is kept.
        List<File> collectFiles = new ArrayList<>();
        List<File> documents = FileUtil.collectAllFile(new File(dirPath));
        if (documents.size() == 0) {
            return collectFiles;
        }
        for (File file : documents) {
            // Math.abs makes a modification time in the future count by its distance too, so a
            // file stamped three days ahead is also returned. The clock is read again for each
            // file.
            if (Math.abs(System.currentTimeMillis() - file.lastModified()) - dateThreshold * MS_PER_DAY > 0) {
                collectFiles.add(file);
            }
        }
        return collectFiles;
    }


    /**
     * 收集长期保留天数之前的文件
     *
     * @param dirPath       保留路径
     * @param keepDateCount 保留天数
     * @return 返回需要删除的文件列表
     */
    private static List<File> collectAllFilesByDate(String dirPath, int keepDateCount) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dirPath, new Integer(keepDateCount)}, null,
                changeQuickRedirect, true, 16251);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Every file under dirPath, kept by distinct modification dates through
        // collectKeepDateFiles rather than by age.
        List<File> collectFiles = FileUtil.collectAllFile(new File(dirPath));
        return collectKeepDateFiles(collectFiles, keepDateCount);
    }

    /**
     * 收集长期保留个数之后的文件
     *
     * @param dirPath     保留路径
     * @param keepFileNum 保留个数
     * @return 返回需要删除的文件列表
     */
    private static List<File> collectAllFilesByCount(String dirPath, int keepFileNum) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{dirPath, new Integer(keepFileNum)}, null,
                changeQuickRedirect, true, 16252);
        if (result.isSupported) {
            return (List<File>) result.result;
        }
        // Keeps the keepFileNum newest files and returns the rest, in no sorted order. A min-heap
        // on lastModified holds the newest set seen so far, with the oldest at its head. Example
        // with keepFileNum 2 and times 1, 3, 2: the heap takes 1 and 3, then 2 evicts 1, so only
        // file 1 is returned. keepFileNum must be at least 1 whenever the folder holds more files
        // than that, because PriorityQueue rejects an initial capacity below 1.
        List<File> collectFiles = new ArrayList<>();
        List<File> documents = FileUtil.collectAllFile(new File(dirPath));
        // Nothing is returned when the folder holds no more files than the limit.
        if (documents.size() <= keepFileNum) {
            return collectFiles;
        }
        //优先级队列，按最后修改时间升序排列，队首为最旧的文件
        PriorityQueue<File> priorityQueue = new PriorityQueue<>(keepFileNum, new Comparator<File>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(File o1, File o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false,
                        16255);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return Long.compare(o1.lastModified(), o2.lastModified());
            }
        });
        for (File file : documents) {
            if (priorityQueue.size() < keepFileNum) {
                priorityQueue.offer(file);
            } else {
                // A file must be strictly newer than the head to replace it; on a tie, the file
                // already in the heap stays and the new one is returned.
                if (priorityQueue.peek().lastModified() < file.lastModified()) {
                    File leastRecentFile = priorityQueue.poll();
                    collectFiles.add(leastRecentFile);
                    priorityQueue.offer(file);
                } else {
                    collectFiles.add(file);
                }
            }
        }
        return collectFiles;
    }
}
