/*
 * Gives the Robust executor patches built from the Patcher's fetch infos, makes sure a patch file
 * is ready, and checks it before use. ensurePatchExist reuses a stored file whose MD5 matches.
 * Otherwise only the main process may download a fresh one. The stored file is then copied to a
 * temp path specific to the current process. verifyPatch checks that same temp copy, so it relies
 * on ensurePatchExist having filled it.
 */
package com.bytedance.frankie.patch;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.frameworks.baselib.network.http.util.ProcessUtils;
import com.bytedance.frankie.FlavorConfig;
import com.bytedance.frankie.Frankie;
import com.bytedance.frankie.patch.model.PatchFetchInfo;
import com.bytedance.frankie.patch.sp.PatchSharePref;
import com.bytedance.frankie.patch.util.SignTool;
import com.bytedance.frankie.patch.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PatchManipulateImp extends PatchManipulate {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the fetch infos, the patch directory and the downloads.
     */
    private Patcher patcher;

    public PatchManipulateImp(Patcher patcher) {
        this.patcher = patcher;
    }

    @Override
    public List<Patch> fetchPatchList(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5104);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null or empty info list yields null rather than an empty list, and null entries are
        // skipped.
        List<PatchFetchInfo> patchFetchInfos = this.patcher.getPatchFetchInfos();
        if (CollectionUtils.isEmpty(patchFetchInfos)) {
            return null;
        }
        ArrayList<Patch> patches = new ArrayList<>(patchFetchInfos.size());
        for (PatchFetchInfo info : patchFetchInfos) {
            if (info != null) {
                Patch patch = new Patch();
                patch.setUrl(info.getUrl());
                patch.setName(info.getName());
                patch.setMd5(info.getMd5());
                String appVersion = Frankie.getInstance().getConfig().getAppVersion();
                // getPatchDir() is joined without a separator, so it must end with one. Name "p1"
                // with app version "8.1" gives dir + "p1_8.1_robust", so files from another app
                // version sit under different names.
                patch.setLocalPath(this.patcher.getPatchDir() + patch.getName() + "_" + appVersion + "_robust");
                // Short hash of the process name keeps temp copies of different processes apart
                String md5Hex = DigestUtils.md5Hex(ProcessUtils.getProcessName(context));
                // Only the first 8 characters of the hash are kept, to shorten the file name.
                if (md5Hex != null && md5Hex.length() > 8) {
                    md5Hex = md5Hex.substring(0, 8);
                }
                patch.setTempPath(context.getCacheDir() + File.separator + "robust" + File.separator + patch.getName() + "_" + md5Hex + "_" + appVersion + "_robust");
                patch.setPatchesInfoImplClassFullName(FlavorConfig.getPatchesInfoClassName());
                patch.setAppliedSuccess(info.isApplied());
                patches.add(patch);
            }
        }
        return patches;
    }

    @Override
    public boolean verifyPatch(Context context, Patch patch) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, patch}, this, changeQuickRedirect, false, 5105);
        boolean z = false;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Passes only when an expected MD5 is set, it equals the temp file's MD5, and the
        // signature check on that same temp file succeeds. The hash and the signature are both
        // computed before any comparison.
        String fileMd5 = Utils.fileMd5(patch.getTempPath());
        boolean verifySignature = SignTool.verifySignature(context, patch.getTempPath());
        Log.d("Frankie", "verifyMoss:" + verifySignature);
        if (patch.getMd5() != null && patch.getMd5().equals(fileMd5) && verifySignature) {
            z = true;
        }
        return z;
    }

    @Override
    public boolean ensurePatchExist(Patch patch) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{patch}, this, changeQuickRedirect, false, 5106);
        boolean tempFileExists = true;
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Without an expected MD5 the stored file cannot be checked, so the patch is refused.
        if (TextUtils.isEmpty(patch.getMd5())) {
            return false;
        }
        try {
            // A stored file whose MD5 matches skips the network. Otherwise only the main process
            // downloads, and sub-processes return false.
            if (!patch.getMd5().equals(Utils.fileMd5(patch.getLocalPath()))) {
                if (!Frankie.getInstance().getConfig().isMainProcess()) {
                    Log.d("Frankie", "SubProcess->ensurePatchExist false");
                    return false;
                } else if (!this.patcher.downloadPatch(patch)) {
                    return false;
                } else {
                    // After a fresh download, other processes are notified through PatchSharePref.
                    PatchSharePref.notifySubProcess(Frankie.getInstance().getApplication(), false);
                    Log.d("Frankie", "download completed! notifySubProcess");
                }
            }
            // Each process works from its own temp copy of the stored file.
            copyFile(patch.getLocalPath(), patch.getTempPath());
        } catch (Exception unused) {
        }
        // Errors from hashing, downloading or copying are swallowed. The result depends only on
        // whether the temp file now exists, which may be a copy left by an earlier call.
        File file = new File(patch.getTempPath());
        if (!file.exists() || !file.isFile()) {
            tempFileExists = false;
        }
        return tempFileExists;
    }

    /**
     * Creates the target's parent directories, then copies in 1 KB blocks until read returns 0 or
     * -1. The return inside the loop still runs both finally blocks, closing output before input.
     */
    public void copyFile(String sourcePath, String targetPath) throws IOException {
        if (!PatchProxy.proxy(new Object[]{sourcePath, targetPath}, this, changeQuickRedirect, false, 5107).isSupported) {
            File file = new File(targetPath);
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            FileInputStream fileInputStream = new FileInputStream(sourcePath);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read > 0) {
                            fileOutputStream.write(buffer, 0, read);
                        } else {
                            return;
                        }
                    }
                } finally {
                    fileOutputStream.close();
                }
            } finally {
                fileInputStream.close();
            }
        }
    }
}
