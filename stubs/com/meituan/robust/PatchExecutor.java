// Stand-in for the hot-patch runtime's loader thread (outside code, not served by any registry).
// It fetches the patch list through PatchManipulate, makes sure each patch is on disk, verifies it
// and then loads it, reporting every step through RobustCallBack. Loading a patch jar needs a dex
// class loader, which this host (a JVM under Robolectric) does not have: a verified patch is
// reported as not applied, and no ChangeQuickRedirect is ever set by this stand-in.
package com.meituan.robust;

import android.content.Context;

import java.util.List;

public class PatchExecutor extends Thread {
    protected Context context;
    protected PatchManipulate patchManipulate;
    protected RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                try {
                    applyPatch(patch);
                } catch (Throwable t) {
                    robustCallBack.exceptionNotify(t, "PatchExecutor.applyPatch");
                    robustCallBack.onPatchApplied(false, patch);
                }
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }

    private void applyPatch(Patch patch) {
        if (patch.isAppliedSuccess()) {
            robustCallBack.logNotify("patch already applied: " + patch.getName(), "PatchExecutor.run");
            return;
        }
        boolean exists = patchManipulate.ensurePatchExist(patch);
        robustCallBack.onPatchFetched(exists, patch);
        if (!exists) {
            return;
        }
        if (!patchManipulate.verifyPatch(context, patch)) {
            robustCallBack.logNotify("verify failed: " + patch.getName(), "PatchExecutor.run");
            robustCallBack.onPatchApplied(false, patch);
            return;
        }
        robustCallBack.onPatchApplied(loadPatch(patch), patch);
    }

    // No dex loading on this host: the patch stays unapplied.
    protected boolean loadPatch(Patch patch) {
        robustCallBack.logNotify("cannot load a patch jar on this host: " + patch.getName(), "PatchExecutor.loadPatch");
        patch.setAppliedSuccess(false);
        return false;
    }
}
