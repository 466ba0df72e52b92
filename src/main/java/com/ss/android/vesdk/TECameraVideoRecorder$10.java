/*
 * Runnable that starts recording on the captured recorder and passes the startRecord return code
 * to an optional listener.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$10 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;
    VEListener.VECallListener val$listener;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33439).isSupported) {
            int start = this.val$recorder.startRecord();
            // The listener may be null, in which case the return code is dropped.
            if (this.val$listener != null) {
                this.val$listener.onDone(start);
            }
        }
    }
}
