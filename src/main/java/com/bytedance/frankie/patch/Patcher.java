/*
 * Coordinates one patch round and holds the state it shares with the executor: the fetched patch
 * list, the normalized patch directory and an enabled flag checked on each download. start fetches
 * on the calling thread and blocks until the fetch returns. A fetch failure is reported and no
 * executor is made. Download and executor errors are mapped to the ERROR_ codes passed to
 * onFailure.
 */
package com.bytedance.frankie.patch;

import android.content.Context;
import android.util.Log;

import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.meituan.robust.Patch;
import com.meituan.robust.RobustCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs one patch round: start() asks the PatchFetch for the patch list and hands it to a
 * TTPatchExecutor, which (through PatchManipulateImp) downloads each missing patch with the
 * PatchDownload into the patch dir, verifies and loads it. Every outcome goes to the PatchCallBack.
 */
public class Patcher {
    public static final int ERROR_FETCH = 1;
    public static final int ERROR_DOWNLOAD = 2;
    public static final int ERROR_EXCEPTION = 3;

    private final Context context;
    private final PatchFetch patchFetch;
    private final PatchDownload patchDownload;
    private final PatchCallBack patchCallBack;
    private final String patchDir;
    private volatile boolean enabled = true;
    /**
     * Never null: it is replaced only by a fetched list or an empty one, and keeps its old value
     * when a fetch throws.
     */
    private volatile List<PatchFetchInfo> patchFetchInfos = new ArrayList<>();
    /**
     * Replaced on each successful start; isPatching reads the latest one.
     */
    private volatile TTPatchExecutor executor;

    private Patcher(Builder builder) {
        this.context = builder.context;
        this.patchFetch = builder.patchFetch;
        this.patchDownload = builder.patchDownload;
        this.patchCallBack = builder.patchCallBack;
        String dir = builder.patchDir == null ? "" : builder.patchDir;
        // Adds a trailing separator so that file names can be appended: patches becomes patches/
        // on a slash-separated system, while an empty or null dir stays empty.
        this.patchDir = dir.isEmpty() || dir.endsWith(File.separator) ? dir : dir + File.separator;
    }

    public void start() {
        try {
            // patchFetch and patchCallBack are used without null checks, so both must be set on
            // the Builder before start.
            List<PatchFetchInfo> infos = patchFetch.fetchPatchInfos();
            patchFetchInfos = infos == null ? new ArrayList<PatchFetchInfo>() : infos;
        } catch (Exception e) {
            Log.e("Frankie", "fetch patch infos failed", e);
            patchCallBack.onFailure(ERROR_FETCH, e.toString());
            return;
        }
        executor = new TTPatchExecutor(context, new PatchManipulateImp(this), new CallBack());
        // Flagged as running before it starts; this is the flag that isPatching reads.
        executor.setRunning(true);
        executor.start();
    }

    public boolean isPatching() {
        TTPatchExecutor current = executor;
        return current != null && current.getRunning();
    }

    /**
     * A disabled patcher downloads nothing, so only patches already on disk are loaded.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public List<PatchFetchInfo> getPatchFetchInfos() {
        return patchFetchInfos;
    }

    public String getPatchDir() {
        return patchDir;
    }

    public boolean downloadPatch(Patch patch) {
        // A null downloader is treated like a disabled patcher: nothing is fetched and the patch
        // counts as unavailable.
        if (!enabled || patchDownload == null) {
            return false;
        }
        try {
            patchDownload.setUrlIndex(0);
            patchDownload.download(patch.getUrl(), patch.getLocalPath());
            // A download that returns without error counts only if a regular file now sits at the
            // local path; otherwise ERROR_DOWNLOAD is reported.
            if (new File(patch.getLocalPath()).isFile()) {
                return true;
            }
            patchCallBack.onFailure(ERROR_DOWNLOAD, "no file downloaded for " + patch.getName());
        } catch (Exception e) {
            Log.e("Frankie", "download patch failed: " + patch.getName(), e);
            patchCallBack.onFailure(ERROR_DOWNLOAD, e.toString());
        }
        return false;
    }

    private class CallBack implements RobustCallBack {
        @Override
        public void onPatchListFetched(boolean result, List<Patch> patches) {
            // Only a successful list is reported, as its string form; a failed list is not
            // reported here.
            if (result) {
                patchCallBack.onSuccess(String.valueOf(patches));
            }
        }

        @Override
        public void onPatchFetched(boolean result, Patch patch) {
            if (!result) {
                patchCallBack.onFailure(ERROR_DOWNLOAD, "patch not available: " + patch.getName());
            }
        }

        @Override
        public void onPatchApplied(boolean result, Patch patch) {
            // Applying a patch reports both success and failure through onComplete, not onFailure.
            patchCallBack.onComplete(result, patch);
        }

        @Override
        public void logNotify(String log, String where) {
            Log.d("Frankie", where + ": " + log);
        }

        @Override
        public void exceptionNotify(Throwable throwable, String where) {
            // Exceptions are logged and also reported as ERROR_EXCEPTION, together with the place
            // they came from.
            Log.e("Frankie", where, throwable);
            patchCallBack.onFailure(ERROR_EXCEPTION, where + ": " + throwable);
        }
    }

    /**
     * Collects the parts of a Patcher; parts that are not set stay null, and a null patch dir
     * becomes an empty one.
     */
    public static class Builder {
        private final Context context;
        private PatchFetch patchFetch;
        private PatchDownload patchDownload;
        private PatchCallBack patchCallBack;
        private String patchDir;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPatchFetch(PatchFetch patchFetch) {
            this.patchFetch = patchFetch;
            return this;
        }

        public Builder setPatchDownload(PatchDownload patchDownload) {
            this.patchDownload = patchDownload;
            return this;
        }

        public Builder setPatchCallBack(PatchCallBack patchCallBack) {
            this.patchCallBack = patchCallBack;
            return this;
        }

        public Builder setPatchDir(String patchDir) {
            this.patchDir = patchDir;
            return this;
        }

        public Patcher build() {
            return new Patcher(this);
        }
    }
}
