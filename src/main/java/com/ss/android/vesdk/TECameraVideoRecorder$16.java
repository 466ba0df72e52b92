/*
 * Runnable that forwards an on/off feature switch to veRecorder.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$16 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    boolean val$enabled;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33445).isSupported) {
            // The native call takes an int, so true is sent as 1 and false as 0.
            this.val$recorder.veRecorder.setFeatureEnabled(this.val$enabled ? 1 : 0);
        }
    }
}
