/*
 * Bridges FaceBeautyInvoker hand detection to the stored VERecorder hand-detect callback, passing
 * each result array through unchanged.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;

public class TECameraVideoRecorder$26 implements FaceBeautyInvoker.OnHandDetectCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.VEHandDetectCallback handDetectCallback;

    TECameraVideoRecorder$26(TECameraVideoRecorder recorder, VERecorder.VEHandDetectCallback callback) {
        this.handDetectCallback = callback;
    }

    @Override
    public void onResult(int[] infos) {
        // A supported PatchProxy result means a redirected body handled the call, so nothing is
        // forwarded; there is no null check, so handDetectCallback must be non-null.
        if (!PatchProxy.proxy(new Object[]{infos}, this, changeQuickRedirect, false, 33458).isSupported) {
            this.handDetectCallback.onHandDetect(infos);
        }
    }
}
