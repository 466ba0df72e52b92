/*
 * Links each crash to the app's alog files and uploads them. On a crash,
 * writeCrashRecordWithProcess writes a small properties record named after the crash type and id.
 * Later, processCrashFile reads that record back, recovers the type, time, process and log
 * directory, and passes them to uploadCrashFiles. uploadCrashFiles asks an IAlogUploadStrategy
 * which files to send, archives them, and uploads them either inline or through
 * NpthHandlerThread's default handler. The record is deleted once uploadCrashFiles returns true; a
 * false return keeps it for a later pass.
 */
package com.bytedance.crash.alog;

import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bytedance.crash.Constants;
import com.bytedance.crash.CrashType;
import com.bytedance.crash.Ensure;
import com.bytedance.crash.ICrashCallback;
import com.bytedance.crash.Npth;
import com.bytedance.crash.NpthBus;
import com.bytedance.crash.entity.UploadRequest;
import com.bytedance.crash.event.Event;
import com.bytedance.crash.event.EventFactory;
import com.bytedance.crash.event.EventMonitor;
import com.bytedance.crash.runtime.NpthHandlerThread;
import com.bytedance.crash.runtime.RuntimeContext;
import com.bytedance.crash.upload.CrashUploadManager;
import com.bytedance.crash.util.App;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.IoUtil;
import com.bytedance.crash.util.LogPath;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;
import java.util.Properties;

@SuppressWarnings("all")
public class AlogUploadManager implements ICrashCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * getInstance creates this once. The constructor also registers the manager as a crash
     * callback for every type, so creating it has that side effect.
     */
    private static volatile AlogUploadManager instance = null;
    private volatile boolean uploading = false;
    private volatile IALogCrashObserver crashObserver;
    /**
     * Written into each crash record and required by processCrashFile. While it is unset or names
     * a missing directory, records are left untouched.
     */
    private volatile String alogDir;
    private volatile IAlogUploadStrategy uploadStrategy;
    private AlogUploadManager() {
        Npth.addCrashCallback(this, CrashType.ALL);
    }

    public static AlogUploadManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2632);
        if (result.isSupported) {
            return (AlogUploadManager) result.result;
        }
        if (instance == null) {
            synchronized (AlogUploadManager.class) {
                if (instance == null) {
                    instance = new AlogUploadManager();
                }
            }
        }
        return instance;
    }

    public void writeCrashRecord(CrashType crashType, long crashTime, String crashId) {
        if (PatchProxy.proxy(new Object[]{crashType, new Long(crashTime), crashId}, this, changeQuickRedirect, false, 2634).isSupported) {
            return;
        }
        // Uses the name of the process this runs in. processCrashFile may later run in another
        // process, and it relies on the name stored in the record.
        writeCrashRecordWithProcess(crashType, crashTime, crashId, App.getCurrentProcessName(NpthBus.getContext()));
    }

    public void notifyCrashObserver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2635).isSupported) {
            return;
        }
        if (crashObserver != null) {
            try {
                crashObserver.onAlogCrash();
            } catch (Throwable e) {
                Ensure.getImpl().reportCaught("NPTH_CATCH", e);
            }
        }
    }

    public void writeCrashRecordWithProcess(CrashType crashType, long crashTime, String crashId, String processName) {
        if (PatchProxy.proxy(new Object[]{crashType, new Long(crashTime), crashId, processName}, this, changeQuickRedirect, false, 2636).isSupported) {
            return;
        }
        try {
            if (crashObserver != null) {
                try {
                    crashObserver.onAlogCrash();
                } catch (Throwable e) {
                    Ensure.getImpl().reportCaught("NPTH_CATCH", e);
                }
            }
            // One record per crash, named <type name>_<crashId>.atmp under the alog crash dir. If
            // the record already exists, the method stops here, so repeating the call for the same
            // crash neither rewrites it nor adds another markAlog event.
            File crashRecordFile = new File(LogPath.getAlogCrashDir(NpthBus.getContext()), crashType.getName() + "_" + crashId + ".atmp");
            if (crashRecordFile.exists()) {
                return;
            }
            crashRecordFile.getParentFile().mkdirs();
            Properties rProp = new Properties();
            // Properties is a Hashtable, so a null processName throws here; the outer catch
            // reports it and no record is written.
            rProp.setProperty("process_name", processName);
            rProp.setProperty("crash_time", String.valueOf(crashTime));

            // Stored so that processCrashFile can find the logs even if alogDir changes later.
            // When it is absent, processCrashFile falls back to its current alogDir.
            if (alogDir != null) {
                rProp.setProperty("alogDir", alogDir);
            }


            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(crashRecordFile);
                rProp.store(fos, "");
                fos.close();

            } catch (Throwable ex) {
            } finally {
                IoUtil.closeQuietly(fos);

            }

            EventMonitor.addEvent(EventFactory.createEvent(crashType, Constants.EventType.markAlog, crashTime, (Throwable) null));

        } catch (Throwable ex) {
            Ensure.getImpl().reportCaught("NPTH_CATCH", ex);

        }
    }

    public void processCrashFile(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 2637).isSupported) {
            return;
        }
        // Both checks use the manager's own alogDir, even when the record names another directory.
        if (TextUtils.isEmpty(alogDir)) {
            return;
        }

        if (!new File(alogDir).exists()) {
            return;
        }

        Properties rProp = new Properties();

        FileInputStream fis = null;
        try {
            fis = new FileInputStream(path);
            rProp.load(fis);
        } catch (Throwable e) {
        } finally {
            IoUtil.closeQuietly(fis);

        }

        long crashTime;
        try {
            // Long.decode accepts decimal as well as 0x or # hex. A missing crash_time, including
            // after a failed load, gives null, which also throws, so the record is deleted as
            // unusable.
            crashTime = Long.decode(rProp.getProperty("crash_time"));
        } catch (Throwable e) {
            // 此crash文件无效。
            FileUtils.deleteFile(path);
            return;
        }

        File markFile = new File(path);
        String simpleFileName = markFile.getName();

        CrashType crashType = null;
        // The first matching prefix wins, so this order matters if one type name starts with
        // another. No match leaves crashType null, and uploadCrashFiles then skips adding events.
        if (simpleFileName.startsWith(CrashType.LAUNCH.getName())) {
            crashType = CrashType.LAUNCH;
        } else if (simpleFileName.startsWith(CrashType.JAVA.getName())) {
            crashType = CrashType.JAVA;
        } else if (simpleFileName.startsWith(CrashType.ANR.getName())) {
            crashType = CrashType.ANR;
        } else if (simpleFileName.startsWith(CrashType.DART.getName())) {
            crashType = CrashType.DART;
        } else if (simpleFileName.startsWith(CrashType.NATIVE.getName())) {
            crashType = CrashType.NATIVE;
        }

        String processName = rProp.getProperty("process_name");

        String propAlogDir = rProp.getProperty("alogDir");

        if (propAlogDir == null) {
            propAlogDir = alogDir;
        }

        // Takes the text between the last underscore and the five-character .atmp suffix. For
        // <type>_12_3fU_9aU.atmp this is 9aU, the final random part of a createCrashId id rather
        // than the whole crash id.
        int idx = simpleFileName.lastIndexOf('_');
        String id = simpleFileName.substring(idx + 1, simpleFileName.length() - 5);

        IAlogUploadStrategy curUploadStrategy = uploadStrategy;

        // A default strategy is rebuilt with the process name from the record, so it picks the
        // crashed process's files rather than those of the process running this code. Any other
        // strategy is used as given.
        if (curUploadStrategy instanceof DefaultAlogUploadStrategy) {
            curUploadStrategy = new DefaultAlogUploadStrategy(processName);
        }

        // Any true return deletes the record, including returns where nothing was uploaded, for
        // example when no files matched.
        if (uploadCrashFiles(propAlogDir, crashType, crashTime, processName, id, path, curUploadStrategy)) {
            FileUtils.deleteFile(path);
        }

    }

    public boolean uploadCrashFiles(String alogPath, CrashType crashType, long crashTime, String processName, String crashId, String tmpFilePath,
                                    IAlogUploadStrategy uploadStrategy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{alogPath, crashType, new Long(crashTime), processName, crashId, tmpFilePath, uploadStrategy}, this,
                changeQuickRedirect, false, 2638);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing log path, or a null strategy below, returns false so the caller keeps the
        // record for a later pass.
        if (TextUtils.isEmpty(alogPath)) {
            return false;
        }

        if (!new File(alogPath).exists()) {
            return false;
        }

        notifyCrashObserver();

        if (uploadStrategy == null) {
            return false;
        }

        // From here on, every path returns true, even when nothing is sent or an exception is
        // reported. With the default strategy, the list holds at most two logs, the older one
        // first.
        List<String> logFiles = uploadStrategy.getUploadFiles(alogPath, crashTime);

        if (logFiles == null || logFiles.size() <= 0 || processName == null) {
            return true;
        }

        UploadRequest req;
        Runnable uploadRunnable;
        String archiveFile;

        try {
            req = buildUploadRequest(logFiles, processName);

            // The collect event carries runtime info for the crash time. It is created even when
            // crashType is null, but it is recorded only when a type is known.
            Event event = EventFactory.createEvent(crashType, Constants.EventType.collectAlog, crashTime, RuntimeContext.getInstance().getRuntimeInfo(crashTime));
            if (crashType != null) {
                EventMonitor.addEvent(event);
            }

            // An invalid request archives nothing, yet it still returns true, so the record is
            // dropped.
            if (!isRequestValid(req))  {
                return true;
            }

            // The archive is saved before the upload and deleted only after a successful upload,
            // so it stays on disk when the upload fails.
            archiveFile = FileUtils.saveAlogUploadFile(LogPath.getAlogCrashDir(NpthBus.getContext()), LogPath.createAlogUploadName(), req.getAid(), req.getDeviceId(), req.getProcessName(), req.getAlogFiles());

            // Once the archive exists, the record is no longer needed, so it is removed before the
            // upload runs.
            if (!TextUtils.isEmpty(tmpFilePath)) {
                FileUtils.deleteFile(tmpFilePath);
            }

            uploadRunnable = new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2644).isSupported) {
                        return;
                    }
                    if (CrashUploadManager.getInstance().uploadAlog(req.getDeviceId(), req.getAid(), req.getProcessName(), req.getAlogFiles())) {
                        if (crashType != null) {
                            EventMonitor.addEvent(event.eventType(Constants.EventType.uploadAlog));
                        }
                        FileUtils.deleteFile(archiveFile);
                    }
                }
            };

            // Off the main thread, the upload runs inline and the method returns after it. On the
            // main thread, it is posted to NpthHandlerThread's default handler so the main looper
            // does not wait on it.
            if (Looper.getMainLooper() != Looper.myLooper()) {
                uploadRunnable.run();
                return true;
            }
        } catch (Throwable e) {
            Ensure.getImpl().reportCaught("NPTH_CATCH", e);
            return true;
        }


        // 保护一下
        try {
            // A failure to post is swallowed. The method still returns true, and the record may
            // already be gone.
            NpthHandlerThread.getDefaultHandler().post(uploadRunnable);
        } catch (Throwable e) {
        }

        return true;
    }

    public static UploadRequest buildUploadRequest(List<String> filenameList, String processName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filenameList, processName}, null, changeQuickRedirect, true, 2640);
        if (result.isSupported) {
            return (UploadRequest) result.result;
        }

        UploadRequest request = new UploadRequest();
        // NpthBus.init must have run, because getCommonParams is dereferenced here. A null params
        // map leaves aid unset.
        Map<String, Object> commonParams = NpthBus.getCommonParams().getParamsMap();
        if (commonParams != null ) {
            request.setAid(String.valueOf(commonParams.get("aid")));
        }
        request.setDeviceId(NpthBus.getSettingManager().getDeviceId());
        request.setProcessName(processName);
        request.setAlogFiles(filenameList);
        return request;
    }

    public static boolean isRequestValid(UploadRequest request) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{request}, null, changeQuickRedirect, true, 2641);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Requires a non-empty device id, aid and process name, and a non-null, non-empty file
        // list.
        return !(TextUtils.isEmpty(request.getDeviceId()) || TextUtils.isEmpty(request.getAid()) || TextUtils.isEmpty(request.getProcessName()) || request.getAlogFiles() == null || request.getAlogFiles().size() == 0);
    }

    @Override
    public void onCrash(@NonNull CrashType crashType, @Nullable String filePath, @Nullable Thread thread) {
        if (PatchProxy.proxy(new Object[]{crashType, filePath, thread}, this, changeQuickRedirect, false, 2642).isSupported) {
            return;
        }
        if (crashType.equals(CrashType.NATIVE))  {
            return;
        }
    }
}
