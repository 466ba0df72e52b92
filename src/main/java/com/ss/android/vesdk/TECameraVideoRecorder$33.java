/*
 * Passes the error code of a medialib screen shot to the VERecorder shot-screen callback.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.common.Common;

public class TECameraVideoRecorder$33 implements Common.IShotScreenCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.IShotScreenCallback shotScreenCallback;
    final boolean saveImage;

    TECameraVideoRecorder$33(TECameraVideoRecorder recorder, VERecorder.IShotScreenCallback callback, boolean saveImage) {
        this.shotScreenCallback = callback;
        this.saveImage = saveImage;
    }

    @Override
    public void onShotScreen(int error) {
        // Every error code, zero or not, reaches shotScreenCallback, which is called without a
        // null check; only a supported PatchProxy result suppresses it.
        if (!PatchProxy.proxy(new Object[]{new Integer(error)}, this, changeQuickRedirect, false, 33466).isSupported) {
            this.shotScreenCallback.onShotScreen(error);
            if (error == 0 && this.saveImage) {
            }
        }
    }
}
