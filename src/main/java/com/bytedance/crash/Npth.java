/*
 * Records uncaught java crashes for the app and hands each one on to the handler that was
 * installed before. A crash flows through recordJavaCrash: the app's filter may drop it, OOM
 * callbacks run, the crash is written to disk with user data and custom params, an alog record is
 * made, and then the java callbacks run. All registered callbacks, filters and params live in
 * NpthBus's call center, so init() must have run first.
 */
package com.bytedance.crash;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.crash.alog.AlogUploadManager;
import com.bytedance.crash.entity.CrashBody;
import com.bytedance.crash.runtime.ConfigManager;
import com.bytedance.crash.upload.LaunchScanner;
import com.bytedance.crash.util.App;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.LogPath;
import com.bytedance.crash.util.NpthLog;

import org.json.JSONObject;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * The crash reporter's entry. init() keeps the app's common params, installs the java crash
 * handler and schedules the scan that uploads what earlier runs left on disk. A java crash is
 * written as a JSON file under the crash dir, then the callbacks of its type run, then the previous
 * handler gets the crash.
 */
public final class Npth {
    /**
     * Set only after the handler is installed, so true means the crash handler is in place;
     * volatile so other threads see it without taking the class lock.
     */
    private static volatile boolean initialized = false;

    private Npth() {
    }

    /**
     * The application serves as both the app and the context.
     */
    public static synchronized void init(Application application, ICommonParams commonParams) {
        init(application, application, commonParams);
    }

    /**
     * Synchronized with the flag check, so a second call returns at once instead of wrapping the
     * crash handler a second time.
     */
    public static synchronized void init(Application application, Context context, ICommonParams commonParams) {
        if (initialized) {
            return;
        }
        // Must come first: every later step reads config, context or call center through NpthBus.
        NpthBus.init(application, context, commonParams);
        // A null set switches nothing off, so every log type starts enabled.
        NpthBus.getConfigManager().setLogTypeSwitches(new ConfigManager.LogTypeSwitches(null));
        // The current default handler is captured before it is replaced, so each crash is still
        // passed on to it.
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new JavaCrashHandler(previous));
        initialized = true;
        // Runs after the flag is set, so the scan starts once per process.
        LaunchScanner.scheduleScan(context);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void addCrashCallback(ICrashCallback callback, CrashType crashType) {
        NpthBus.getCallCenter().addCrashCallback(callback, crashType);
    }

    public static void addOOMCallback(IOOMCallback callback) {
        NpthBus.getCallCenter().addOOMCallback(callback);
    }

    public static void addAttachUserData(AttachUserData userData, CrashType crashType) {
        NpthBus.getCallCenter().addAttachUserData(userData, crashType);
    }

    public static void setCrashFilter(ICrashFilter filter) {
        NpthBus.getCallCenter().setCrashFilter(filter);
    }

    /**
     * Records a java crash and returns the file it was written to, or null when filtered out or
     * not written.
     */
    public static String recordJavaCrash(Thread thread, Throwable throwable) {
        CallCenter callCenter = NpthBus.getCallCenter();
        ICrashFilter filter = callCenter.getCrashFilter();
        // A filter that returns false drops the crash before any callback, file or record, and the
        // method returns null.
        if (filter != null && !filter.onJavaCrashFilter(throwable, thread)) {
            return null;
        }
        // One timestamp serves the OOM callbacks, the crash id, the JSON and the alog record, so
        // all of them name the same crash.
        long crashTime = System.currentTimeMillis();
        if (isOom(throwable)) {
            // Each OOM callback is wrapped in its own catch, so one that throws does not stop the
            // others or the write.
            for (IOOMCallback callback : callCenter.getOOMCallbacks()) {
                try {
                    callback.onCrash(CrashType.JAVA, throwable, thread, crashTime);
                } catch (Throwable t) {
                    NpthLog.logError(t);
                }
            }
        }
        // The id also names the file, as crashId + ".json" under the java crash dir.
        String crashId = NpthBus.createCrashId(crashTime, CrashType.JAVA);
        String path = null;
        try {
            JSONObject json = new JSONObject();
            json.put("log_type", CrashType.JAVA.getName());
            json.put("crash_time", crashTime);
            json.put("crash_id", crashId);
            json.put("process_name", App.getCurrentProcessName(NpthBus.getContext()));
            json.put("crash_thread_name", thread == null ? "" : thread.getName());
            json.put("data", Log.getStackTraceString(throwable));
            // User data is put first and custom params after, so on a shared key the custom param
            // wins: user data {"k":"a"} with custom params {"k":"b"} gives "k":"b".
            JSONObject custom = new JSONObject();
            List<AttachUserData> userData = callCenter.getUserData(CrashType.JAVA);
            if (userData != null) {
                for (AttachUserData data : userData) {
                    Map<? extends String, ? extends String> map = data.getUserData(CrashType.JAVA);
                    if (map != null) {
                        for (Map.Entry<? extends String, ? extends String> e : map.entrySet()) {
                            custom.put(e.getKey(), e.getValue());
                        }
                    }
                }
            }
            for (Map.Entry<String, String> e : callCenter.getCustomParams().entrySet()) {
                custom.put(e.getKey(), e.getValue());
            }
            json.put("custom", custom);
            File file = new File(LogPath.getJavaCrashDir(NpthBus.getContext()), crashId + ".json");
            FileUtils.writeFile(file, new CrashBody(json).getJson().toString());
            path = file.getAbsolutePath();
            // The alog record is written only after the crash file, so a failed write leaves no
            // record.
            AlogUploadManager.getInstance().writeCrashRecord(CrashType.JAVA, crashTime, crashId);
        } catch (Throwable t) {
            NpthLog.logError(t);
        }
        // Java callbacks get the written path, or null when nothing was written.
        for (ICrashCallback callback : callCenter.getJavaCallbacks()) {
            try {
                callback.onCrash(CrashType.JAVA, path, thread);
            } catch (Throwable t) {
                NpthLog.logError(t);
            }
        }
        return path;
    }

    /**
     * Walks the cause chain, so a RuntimeException caused by an OutOfMemoryError counts as OOM.
     */
    private static boolean isOom(Throwable throwable) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (t instanceof OutOfMemoryError) {
                return true;
            }
        }
        return false;
    }

    private static final class JavaCrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        JavaCrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // The finally passes the crash on to the previous handler even when recording throws.
            try {
                recordJavaCrash(thread, throwable);
            } finally {
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        }
    }
}
