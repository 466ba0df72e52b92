/*
 * Runnable that, unless PatchProxy reports the call as supported, invokes
 * TECameraVideoRecorder.access$9100 with the captured recorder.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$13 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33442).isSupported) {
            TECameraVideoRecorder.access$9100(this.val$recorder);
        }
    }
}
