/*
 * Passes face-detect results, a cmd and a code, from the medialib FaceDetectListener to the
 * VERecorder DetectListener captured at construction.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.listener.FaceDetectListener;

public class TECameraVideoRecorder$29 implements FaceDetectListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.DetectListener detectListener;

    TECameraVideoRecorder$29(TECameraVideoRecorder recorder, VERecorder.DetectListener detectListener) {
        this.detectListener = detectListener;
    }

    @Override
    public void onResult(int cmd, int code) {
        // The ints are boxed only to fill the PatchProxy argument array; a null detectListener
        // makes the result drop silently instead of throwing.
        if (!PatchProxy.proxy(new Object[]{new Integer(cmd), new Integer(code)}, this, changeQuickRedirect, false, 33461).isSupported && this.detectListener != null) {
            this.detectListener.onResult(cmd, code);
        }
    }
}
