/*
 * Runnable that discards every recorded fragment under the recorder lock: it resets totalDuration
 * to 0, clears the fragments list and tells veRecorder to clear its own fragments.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$12 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33441).isSupported) {
            synchronized (this.val$recorder) {
                // In state 3 nothing is cleared and the request is only logged.
                if (this.val$recorder.state == 3) {
                    VELogUtil.logDebug(TECameraVideoRecorder.TAG, "clearAllFrags could not be executed in mode: " + this.val$recorder.state);
                    return;
                }
                this.val$recorder.totalDuration = 0;
                this.val$recorder.fragments.clear();
                this.val$recorder.veRecorder.clearAllFrags();
            }
        }
    }
}
