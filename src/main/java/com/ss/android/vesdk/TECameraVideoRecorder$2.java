/*
 * Runnable that, unless PatchProxy reports the call as supported, invokes
 * TECameraVideoRecorder.access$6900 with the captured recorder and a null second argument.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$2 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33449).isSupported) {
            TECameraVideoRecorder.access$6900(this.val$recorder, null);
        }
    }
}
