/*
 * Runnable that applies a stored zoom ratio through the recorder and passes setZoom's return value
 * to the listener when one is set.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TECameraVideoRecorder$9 implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    float zoomRatio;
    VEListener.VECallListener listener;
    TECameraVideoRecorder recorder;

    @Override // java.lang.Runnable
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33496).isSupported) {
            return;
        }
        int zoom = this.recorder.setZoom(this.zoomRatio);
        VEListener.VECallListener vECallListener = this.listener;
        if (vECallListener != null) {
            vECallListener.onDone(zoom);
        }
    }
}
