/*
 * Holds one shared collector with a flag that stops a second pass from starting while one runs.
 * Each java crash file is read, wrapped with the common header by CrashContextAssembly, and
 * uploaded; alog records ending in ".atmp" go to AlogUploadManager.
 */
package com.bytedance.crash.runtime;

import com.bytedance.crash.NpthBus;
import com.bytedance.crash.alog.AlogUploadManager;
import com.bytedance.crash.entity.CrashBody;
import com.bytedance.crash.runtime.assembly.CrashContextAssembly;
import com.bytedance.crash.upload.CrashUploadManager;
import com.bytedance.crash.util.FileUtils;
import com.bytedance.crash.util.LogPath;
import com.bytedance.crash.util.NpthLog;

import org.json.JSONObject;

import java.io.File;
import java.util.Collections;

/**
 * Uploads what crashes of earlier runs left on disk: each java crash file (deleted once the server
 * took it) and each alog crash record.
 */
public class CrashFileCollector {
    private static final CrashFileCollector INSTANCE = new CrashFileCollector();
    private volatile boolean collecting = false;

    public static CrashFileCollector getInstance() {
        return INSTANCE;
    }

    public boolean isCollecting() {
        return collecting;
    }

    /**
     * Without network nothing is read, and files stay for a later pass.
     */
    public void collect(boolean networkAvailable) {
        if (!networkAvailable) {
            return;
        }
        collectCrashFiles();
    }

    public void collectCrashFiles() {
        // Also returns while npth has no context, since the dirs live under it.
        if (collecting || NpthBus.getContext() == null) {
            return;
        }
        // Cleared in the finally, so a pass that throws does not block later ones.
        collecting = true;
        try {
            File[] crashes = LogPath.getJavaCrashDir(NpthBus.getContext()).listFiles();
            if (crashes != null) {
                for (File file : crashes) {
                    try {
                        JSONObject json = new JSONObject(FileUtils.readFile(file));
                        // Each file is assembled alone as a one-item list, so it gains its own
                        // header and data array.
                        CrashBody merged = CrashContextAssembly.getInstance().assemble(Collections.singletonList(new CrashBody(json)));
                        // A file is deleted only when the server accepted it; a failed or refused
                        // upload keeps it for the next pass.
                        if (merged != null && CrashUploadManager.getInstance().upload(merged.getJson())) {
                            file.delete();
                        }
                    } catch (Throwable t) {
                        NpthLog.logError(t);
                    }
                }
            }
            File[] records = LogPath.getAlogCrashDir(NpthBus.getContext()).listFiles();
            if (records != null) {
                for (File record : records) {
                    if (record.getName().endsWith(".atmp")) {
                        AlogUploadManager.getInstance().processCrashFile(record.getAbsolutePath());
                    }
                }
            }
        } finally {
            collecting = false;
        }
    }
}
