/*
 * Runnable that applies a stored background video speed to the recorder's veRecorder, but only
 * logs and skips the call while the recorder is in state 3.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$1 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    double val$speed;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33438).isSupported) {
            // Holding the recorder's lock keeps the state check and the speed change together
            // against other tasks that synchronize on the same recorder.
            synchronized (this.val$recorder) {
                if (this.val$recorder.state == 3) {
                    VELogUtil.logDebug(TECameraVideoRecorder.TAG, "setVideoBgSpeed could not be executed in state: " + this.val$recorder.state);
                } else {
                    this.val$recorder.veRecorder.setVideoBgSpeed(this.val$speed);
                }
            }
        }
    }
}
