/*
 * Runnable that removes the most recent recorded fragment, both from the recorder's fragments list
 * and from veRecorder, unless the recorder is in state 3.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.model.TimeSpeedModel;

public class TECameraVideoRecorder$11 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33440).isSupported) {
            synchronized (this.val$recorder) {
                if (this.val$recorder.state == 3) {
                    VELogUtil.logDebug(TECameraVideoRecorder.TAG, "deleteLastFrag could not be executed in mode: " + this.val$recorder.state);
                    return;
                }
                // totalDuration is recomputed from the remaining fragments only when one was
                // actually removed. With an empty list totalDuration is left unchanged, yet
                // veRecorder.deleteLastFrag still runs.
                if (this.val$recorder.fragments.size() > 0) {
                    this.val$recorder.fragments.remove(this.val$recorder.fragments.size() - 1);
                    this.val$recorder.totalDuration = TimeSpeedModel.calculateDuration(this.val$recorder.fragments);
                }
                this.val$recorder.veRecorder.deleteLastFrag();
            }
        }
    }
}
