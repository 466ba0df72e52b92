/*
 * Resolves the directories the app keeps its data in, builds file names inside them, picks
 * file-type icon resources, saves a Bitmap as a PNG off the main thread, and lists the files of a
 * directory. Most paths are a root plus a fixed subfolder name, where the root comes from
 * FilePathUtils (files, cache, private or external directory) or from Context.getFilesDir. Most
 * getters also create their directory through FileUtils.ensureDirExists, while the getOld* methods
 * and a few others only build the string. Log directories hang off getJournalDirPath, which picks
 * its root through isUsePublicDirPath. Several media directories switch between an internal and an
 * external root depending on whether WRITE_EXTERNAL_STORAGE is granted. Each static method first
 * calls PatchProxy.proxy with its own integer id, and when the result reports isSupported it
 * returns that result instead of running its body.
 */
package com.ss.android.lark.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.permission.PermissionsUtils;
import com.ss.android.lark.storage.file.FilePathUtils;
import com.ss.android.lark.storage.file.FileUtils;
import com.ss.android.lark.utils.rxjava.ReportErrorObserver;
import com.ss.android.util.DevEnvUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state besides changeQuickRedirect, so every method is a static function of its
 * arguments and the file system.
 */
public class FileUtil {
    /**
     * The product is computed in int arithmetic: 30 * 1024 * 1024 * 10 = 314,572,800 bytes (300
     * MiB). This is below Integer.MAX_VALUE, so it widens to long unchanged. A larger factor could
     * overflow before the widening unless one operand is made a long literal.
     */
    public static final long MAX_MEDIA_SIZE = 30 * 1024 * 1024 * 10;
    /**
     * 1024 * 1024 * 1024 = 1,073,741,824 bytes (1 GiB), also computed as int and still within int
     * range.
     */
    public static final long MAX_UPLOAD_SIZE = 1024 * 1024 * 1024;
    /**
     * Shared redirect handed to every static PatchProxy.proxy call in this class. The anonymous
     * classes below declare their own field of the same name, which shadows this one inside them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Callback pair for saveFile. At most one of the two is invoked per save, on the Android main
     * thread.
     */
    public interface OnFileSaveListener {
        void onFileSaveSuccess(String path);

        /**
         * Receives the exception raised while creating the file, opening the stream, compressing
         * or closing.
         */
        void onFailSaveFailed(Throwable tr);
    }

    /**
     * fileName is used as a complete path, not as a name inside some directory. The method returns
     * at once, and the outcome arrives later through fileSaveListener.
     */
    public static void saveFile(Context context, final Bitmap bm, String fileName, OnFileSaveListener fileSaveListener) {
        if (PatchProxy.proxy(new Object[]{context, bm, fileName, fileSaveListener}, null, changeQuickRedirect, true, 16291).isSupported) {
            return;
        }
        // The body of subscribe runs on LarkRxSchedulers.io() because of subscribeOn below, so the
        // disk write never blocks the caller's thread.
        Observable.create(new ObservableOnSubscribe<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void subscribe(ObservableEmitter<String> observableEmitter) throws Exception {
                if (PatchProxy.proxy(new Object[]{observableEmitter}, this, changeQuickRedirect, false, 16359).isSupported) {
                    return;
                }
                File file = new File(fileName);
                // An existing file at that path is reported as success without being rewritten,
                // even if it holds a different image.
                if (!file.exists()) {
                    FileOutputStream fileOutputStream = null;
                    try {
                        // A missing parent directory makes this step or the FileOutputStream
                        // constructor throw, and the catch turns that into onError.
                        file.createNewFile();
                        fileOutputStream = new FileOutputStream(file);
                        bm.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                        fileOutputStream.flush();
                        // Closing here, before emitting, makes the data reach the file before
                        // success is reported. The finally block still closes the stream when an
                        // exception skipped this line.
                        fileOutputStream.close();
                        // onNext is emitted first, but the listener is only called from
                        // onComplete, so the success callback fires after the stream is closed.
                        observableEmitter.onNext(fileName);
                        observableEmitter.onComplete();
                    } catch (Exception e) {
                        observableEmitter.onError(e);
                    } finally {
                        com.ss.android.lark.storage.io.ClosableUtils.closeQuietly(fileOutputStream);
                    }
                } else {
                    observableEmitter.onNext(fileName);
                    observableEmitter.onComplete();
                }
            }
        }).subscribeOn(LarkRxSchedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ReportErrorObserver<String>() {
            public ChangeQuickRedirect changeQuickRedirect;

            // The Disposable is not kept, so the save runs to completion once started.
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(String path) {
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16358).isSupported) {
                    return;
                }
                Log.i("save success!");
                // fileName is the argument captured from the enclosing method. Because the Bitmap
                // branch and the existing-file branch emit the same value, the caller cannot tell
                // from this callback whether a new file was written.
                fileSaveListener.onFileSaveSuccess(fileName);
            }

            @Override
            public void error(Throwable th) {
                if (PatchProxy.proxy(new Object[]{th}, this, changeQuickRedirect, false, 16357).isSupported) {
                    return;
                }
                // Failures from subscribe end up here and are passed unchanged to the listener.
                fileSaveListener.onFailSaveFailed(th);
            }
        });
    }

    /**
     * Icon resource for a file shown outside a message, chosen from its MIME type and falling back
     * to its name.
     */
    public static int getFileIconByMimeType(String mimeType, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mimeType, fileName}, null, changeQuickRedirect, true, 16292);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // forMessage false selects the resource meant for files shown outside a message.
        return getFileIconByMimeType(mimeType, fileName, false);
    }

    /**
     * Same lookup as getFileIconByMimeType, but with forMessage true, so the FileType returns its
     * message-bubble resource.
     */
    public static int getFileMessageIconByMimeType(String mimeType, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mimeType, fileName}, null, changeQuickRedirect, true, 16293);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return getFileIconByMimeType(mimeType, fileName, true);
    }

    private static int getFileIconByMimeType(String mimeType, String fileName, boolean forMessage) {
        String suffix;
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so that it fits in the
        // Object[] argument list passed to PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{mimeType, fileName, new Byte(forMessage ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 16294);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Starting from TYPE_UNKNOWN means a null or empty mimeType skips the MIME lookup and goes
        // straight to the suffix fallback below. For example, mimeType "" and fileName
        // "report.pdf" leave TYPE_UNKNOWN here, so the type is then taken from the suffix of
        // "report.pdf".
        FileType fileType = FileType.TYPE_UNKNOWN;
        if (!TextUtils.isEmpty(mimeType)) {
            fileType = FileType.getFileTypeByMime(mimeType);
        }
        // Fall back to the file name's suffix when the mime type gives no match
        if (fileType == FileType.TYPE_UNKNOWN && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(suffix = FileUtils.getSuffix(fileName))) {
            fileType = FileType.getFileTypeBySuffix(suffix);
        }
        // When neither lookup matches, TYPE_UNKNOWN still supplies a resource, so the method never
        // returns a missing id from a FileType it found.
        return fileType.getResId(forMessage);
    }

    /**
     * The result ends with "/Lark/", and callers such as getDownLoadDirPath append a subfolder
     * name without a leading slash. mkdir creates only that last level, and the path is returned
     * whether or not the call succeeded.
     */
    public static String getStoragePath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16295);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String externalDirPath = FilePathUtils.getExternalDirPath(context);
        String dirPath = externalDirPath + "/Lark/";
        File file = new File(dirPath);
        if (!file.exists()) {
            file.mkdir();
        }
        return dirPath;
    }

    /**
     * Root for journals when isUsePublicDirPath is true: the files directory from FilePathUtils.
     */
    private static String getPublicJournalDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16296);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return FilePathUtils.getFilesDirPath(context) + "/Journal/";
    }

    /**
     * Root for journals otherwise, and always for the space directories: the private directory
     * from FilePathUtils.
     */
    private static String getPrivateJournalDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16297);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return FilePathUtils.getPrivateDirPath(context) + "/Journal/";
    }

    public static String getJournalDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16298);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The choice is made on every call, so all journal-based getters follow the same root for
        // a given package.
        if (isUsePublicDirPath(context)) {
            return getPublicJournalDirPath(context);
        }
        return getPrivateJournalDirPath(context);
    }

    public static boolean isUsePublicDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16299);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Debug packages put journals under the files directory, and other packages under the
        // private directory.
        return DevEnvUtil.isDebugPackage(context);
    }

    /**
     * Returns filePath only when it is non-empty and names an existing file or directory. Otherwise
     * it returns "".
     */
    public static String getFilePath(String filePath, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath, str2}, null, changeQuickRedirect, true, 16300);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Both a null and an empty filePath fail the isEmpty check, so the File constructor never
        // sees null here.
        if (!TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            return filePath;
        }
        return "";
    }

    public static String getInnerDownloadDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16301);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Used by getDownLoadDirPath when WRITE_EXTERNAL_STORAGE is not granted.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/download/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    private static String getInnerCameraPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16302);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Built with File.separator and ending in one, so getCameraPath can append "photo" or
        // "video" directly. The result is used only when external write permission is missing.
        String dirPath = FilePathUtils.getFilesDirPath(context) + File.separator + "camera" + File.separator;
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    /**
     * The file name is the absolute hash code of key plus the extension of mimeType. For example,
     * if key.hashCode() is -96354 and the extension is "mp4", the name is "96354.mp4".
     * Math.abs(Integer.MIN_VALUE) stays negative, so that one hash keeps its minus sign. A null key
     * throws NullPointerException.
     */
    public static String getVideoDownloadPath(Context context, String mimeType, String key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, mimeType, key}, null, changeQuickRedirect, true, 16303);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The directory comes from getImageDirPath, so the video lands on external storage or in
        // the internal picture folder depending on the WRITE_EXTERNAL_STORAGE grant. That call
        // also creates the directory.
        String imageDirPath = getImageDirPath(context);
        return imageDirPath + Math.abs(key.hashCode()) + "." + FileUtils.getExtension(mimeType);
    }

    public static String getUpdatePackageDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16304);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The folder sits under the files directory, so it is not a cache location.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/update/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getMediaCoverDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16305);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Sits under the files directory with the other persistent media folders.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/MediaCover/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16306);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getJournalDirPath already ends in '/', so the result contains "//", as in
        // ".../Journal//log/". The file system resolves this as one separator, but string
        // comparisons or prefix checks against this path must use the same form.
        String dirPath = getJournalDirPath(context) + "/log/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getSpaceDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16307);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Unlike the log getters, the space directories always use the private journal root,
        // whatever isUsePublicDirPath returns.
        String dirPath = getPrivateJournalDirPath(context) + "/space/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getSpaceLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16308);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A child of getSpaceDirPath's folder, built from the same root, so both stay together.
        String dirPath = getPrivateJournalDirPath(context) + "/space/log/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getMiniappRustLogPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16309);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Nested two levels deep. ensureDirExists has to create both miniapp and rustLog on the
        // first call.
        String dirPath = getJournalDirPath(context) + "/miniapp/rustLog/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getCrashLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16310);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The current crash-log location under the journal root. The files-directory "/crashLog/"
        // path from getOldCrashLogDirPath is a different directory.
        String dirPath = getJournalDirPath(context) + "/crashLog/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getVoIPLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16311);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Follows the journal root like the other log getters and contains the same "//" join.
        String dirPath = getJournalDirPath(context) + "/voIPLog/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getOldDocLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16312);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the string. Unlike most journal getters, it does not create the directory,
        // so callers must check that it exists before listing it.
        return getJournalDirPath(context) + "/docs/";
    }

    public static String getMetricsLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16313);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Created on demand like the other journal subfolders.
        String dirPath = getJournalDirPath(context) + "/metrics/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getOldNativeCrashPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16314);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the path; nothing is created. The current native crash folder lives under
        // the journal root instead (see getNativeCrashPath).
        return FilePathUtils.getFilesDirPath(context) + "/nativeCrash/";
    }

    public static String getOldLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16315);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the path under the files directory; nothing is created. The current log
        // folder is getLogDirPath under the journal root.
        return FilePathUtils.getFilesDirPath(context) + "/log/";
    }

    public static String getOldCrashLogDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16316);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the path, which is separate from getCrashLogDirPath's journal-based folder.
        return FilePathUtils.getFilesDirPath(context) + "/crashLog/";
    }

    public static String getOldZipDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16317);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the path. The current zip folder is under the private directory
        // (getZipDirPath), not the files directory.
        return FilePathUtils.getFilesDirPath(context) + "/zip/";
    }

    public static String getZipDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16318);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The private-directory location that getOldZipDirPath's files-directory path corresponds
        // to.
        String dirPath = FilePathUtils.getPrivateDirPath(context) + "/zip/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getNativeCrashPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16319);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Together with getOldNativeCrashPath, this gives two native crash folders, a journal one
        // that is created and a files-directory one that is only named.
        String dirPath = getJournalDirPath(context) + "/nativeCrash/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getDbPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16320);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The last path segment is cut off and a sibling directory is appended. For example, a
        // files directory of "/data/data/app/files" gives "/data/data/app" and then
        // "/data/data/app/databases/". Nothing is created.
        String path = context.getFilesDir().getPath();
        return path.substring(0, path.lastIndexOf("/")) + "/databases/";
    }

    public static String getRustStoragePath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16321);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getDbPath ends in '/', so this yields ".../databases//sdk_storage/". ensureDirExists may
        // have to create databases as well as sdk_storage.
        String dirPath = getDbPath(context) + "/sdk_storage/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    /**
     * subDirName is appended directly after the trailing '/' of the storage path, so it names one
     * subdirectory, for example "rust" giving ".../sdk_storage/rust".
     */
    public static String getRustLogPath(Context context, String subDirName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, subDirName}, null, changeQuickRedirect, true, 16322);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String dirPath = getRustStoragePath(context) + subDirName;
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getRustXLogPath(Context context, String subDirName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, subDirName}, null, changeQuickRedirect, true, 16323);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A child of getRustLogPath's folder, so both levels are created in order, first by the
        // inner call and then here.
        String dirPath = getRustLogPath(context, subDirName) + "/xlog/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getOldRichTextCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16324);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the string under the cache root; nothing is created.
        return FilePathUtils.getCacheDirPath(context) + "/rich_text/";
    }

    public static String getDocFileCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16325);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Under the cache root, so the system may clear it; it holds nothing that must persist.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/doc_file/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getDriveCopyDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16326);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Under the files directory, so copies kept here survive cache clearing.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/drive/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getMediaSupportCompressDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16327);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Created on demand under the cache root like the other compression scratch folders.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/media_support_compress/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getOldVideoThumbCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16328);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Only builds the string; nothing is created.
        return FilePathUtils.getCacheDirPath(context) + "/video_thumb_cache/";
    }

    public static String getAvatarCropDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16329);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location, so a cropped avatar should be moved or uploaded before the cache is
        // cleared.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/avatar_crop/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getVideoCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16330);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Shares the cache root with video_compress and video_thumb_cache, but each is a separate
        // folder.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/video_cache/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getAudioDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16331);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Also the parent of getRustAudioDirPath's "rust" folder, so operations on this whole
        // directory reach that one too.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/audio/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getVideoCompressPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16332);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location for compressed video output.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/video_compress/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getStickerCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16333);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location; nothing here is expected to persist.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/sticker/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getPatchCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16334);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location, so its contents can disappear between runs.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/patch/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getShareTempFilePath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16335);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Under the files directory rather than the cache, so temporary share files stay until
        // they are deleted explicitly.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/share_temp/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getCalendarPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16336);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Reads Context.getFilesDir directly instead of FilePathUtils, and has no trailing
        // separator, so callers must add "/" before a file name.
        String dirPath = context.getFilesDir().getPath() + "/calendar";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getRustAudioDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16337);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Nested inside getAudioDirPath's folder.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/audio/rust/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getSpPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16338);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Same sibling-of-files derivation as getDbPath. For example, "/data/data/app/files" gives
        // "/data/data/app/shared_prefs/". Nothing is created.
        String path = context.getFilesDir().getPath();
        return path.substring(0, path.lastIndexOf("/")) + "/shared_prefs/";
    }

    public static String getSpanPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16339);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // No trailing separator, unlike most getters here, so a file name needs "/" in front of
        // it.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/span";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getImageDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16340);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // With WRITE_EXTERNAL_STORAGE the folder is "Lark" under the external storage root, not
        // under the app's external directory used by getStoragePath. Without it, the folder is
        // "/picture/" in the files directory. The permission is checked on every call, so the
        // result can change once the user grants or revokes it.
        String dirPath = !PermissionsUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") ? FilePathUtils.getFilesDirPath(context) + "/picture/" : FilePathUtils.getExternalStorageRootPath() + "/Lark/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getDownLoadDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16341);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getStoragePath already ends in "/Lark/", so "download/" is appended without a slash. For
        // example, an external dir ".../files" becomes ".../files/Lark/download/".
        String dirPath = !PermissionsUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") ? getInnerDownloadDirPath(context) : getStoragePath(context) + "download/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    private static String getCameraPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16342);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Same permission switch as getDownLoadDirPath, choosing between the internal camera
        // folder and "camera/" under getStoragePath. Both results end in a separator.
        String dirPath = !PermissionsUtils.hasPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") ? getInnerCameraPath(context) : getStoragePath(context) + "camera" + File.separator;
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getCameraPhotoPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16343);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getCameraPath ends in a separator, so "photo" joins directly and the result ends in
        // another separator.
        String dirPath = getCameraPath(context) + "photo" + File.separator;
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getCameraVideoPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16344);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Same join as getCameraPhotoPath, with "video".
        String dirPath = getCameraPath(context) + "video" + File.separator;
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    /**
     * Returns "" for an empty or null fileName without creating the audio directory. Otherwise it
     * returns the audio directory plus getHashFileName(fileName, hashKey).
     */
    public static String getAudioFilePath(Context context, String fileName, String hashKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fileName, hashKey}, null, changeQuickRedirect, true, 16345);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Returning before getAudioDirPath means an empty name leaves the audio directory
        // untouched.
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        String audioDirPath = getAudioDirPath(context);
        return audioDirPath + getHashFileName(fileName, hashKey);
    }

    /**
     * Builds name-without-suffix + "." + |hashKey.hashCode()| + suffix from fileName. The hash
     * keeps names unique per hashKey. A null fileName gives "", and a null hashKey throws
     * NullPointerException.
     */
    public static String getHashFileName(String fileName, String hashKey) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fileName, hashKey}, null, changeQuickRedirect, true, 16346);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (fileName == null) {
            return "";
        }
        // The name and suffix are split by FileUtils, and the hash is inserted between them. The
        // suffix is appended exactly as getSuffix returns it.
        String nameWithoutSuffix = FileUtils.getFileNameWithoutSuffix(fileName);
        String suffix = FileUtils.getSuffix(fileName);
        return nameWithoutSuffix + "." + Math.abs(hashKey.hashCode()) + suffix;
    }

    /**
     * True only when filePath is non-empty and names an existing path. The check goes through
     * getFilePath.
     */
    public static boolean isFileExist(String filePath, String str2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{filePath, str2}, null, changeQuickRedirect, true, 16347);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // When the path is missing, getFilePath returns "", and new File("").exists() is false.
        // The fallback therefore reads as not existing instead of resolving to the working
        // directory.
        return new File(getFilePath(filePath, str2)).exists();
    }

    public static String getAvatarDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16348);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Also the directory that getAvatarFilePath looks in.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/avatar/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getLubanCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16349);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location for image compression output.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/luban_disk_cache/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getImageCacheDirPath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16350);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location; clearing the app cache empties it.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/image_cache/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    public static String getRustCacheImagePath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16351);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Lives under the same "/picture/" folder that getImageDirPath uses when external write
        // permission is missing.
        String dirPath = FilePathUtils.getFilesDirPath(context) + "/picture/rust/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    /**
     * The avatar file named fileName inside the avatar directory, or "" when it does not exist.
     * Calling this creates the avatar directory as a side effect.
     */
    public static String getAvatarFilePath(Context context, String fileName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, fileName}, null, changeQuickRedirect, true, 16352);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // A null fileName is concatenated as the text "null", so the check looks for a file
        // literally named that.
        String avatarFilePath = getAvatarDirPath(context) + fileName;
        if (FileUtils.isFileExist(avatarFilePath)) {
            return avatarFilePath;
        }
        return "";
    }

    public static String getTempFilePath(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 16353);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Cache location; files here are meant to be short-lived.
        String dirPath = FilePathUtils.getCacheDirPath(context) + "/temp/";
        FileUtils.ensureDirExists(dirPath);
        return dirPath;
    }

    /**
     * Regular files directly inside the directory whose names start with prefix. The search is not
     * recursive, and subdirectories are skipped. A null, missing or non-directory argument, an
     * empty prefix, or a failed listing all give an empty list rather than null. Order follows
     * File.listFiles, which is unspecified.
     */
    public static List<File> collectSpecificPrefixFile(File file, String prefix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, prefix}, null, changeQuickRedirect, true, 16354);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<File> arrayList = new ArrayList<>();
        if (file == null || !file.exists() || !file.isDirectory()) {
            return arrayList;
        }
        if (TextUtils.isEmpty(prefix)) {
            return arrayList;
        }
        // listFiles returns null on an I/O error, which is why that case is checked before the
        // loop.
        File[] files = file.listFiles();
        if (files == null) {
            return arrayList;
        }
        for (File child : files) {
            // The listing is a snapshot, so exists() and isFile() drop entries that were deleted
            // after it was taken, as well as subdirectories.
            if (child.exists() && child.isFile() && child.getName().startsWith(prefix)) {
                arrayList.add(child);
            }
        }
        return arrayList;
    }

    /**
     * Same rules as collectSpecificPrefixFile, but matches names ending with suffix. The match is
     * plain string comparison, so "log" also matches "catalog".
     */
    public static List<File> collectSpecificSuffixFile(File file, String suffix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file, suffix}, null, changeQuickRedirect, true, 16355);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<File> arrayList = new ArrayList<>();
        if (file == null || !file.exists() || !file.isDirectory()) {
            return arrayList;
        }
        if (TextUtils.isEmpty(suffix)) {
            return arrayList;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return arrayList;
        }
        for (File child : files) {
            // endsWith is case-sensitive, so "LOG" does not match a suffix of "log".
            if (child.exists() && child.isFile() && child.getName().endsWith(suffix)) {
                arrayList.add(child);
            }
        }
        return arrayList;
    }

    /**
     * Same guards and listing as collectSpecificPrefixFile, without any name filter. Every regular
     * file directly inside the directory is returned, and subdirectories are neither listed nor
     * searched.
     */
    public static List<File> collectAllFile(File file) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 16356);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        ArrayList<File> arrayList = new ArrayList<>();
        if (file == null || !file.exists() || !file.isDirectory()) {
            return arrayList;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return arrayList;
        }
        for (File child : files) {
            // Drops subdirectories and entries removed after the listing was taken.
            if (child.exists() && child.isFile()) {
                arrayList.add(child);
            }
        }
        return arrayList;
    }
}
