/*
 * Forwards the AR text count reported by FaceBeautyInvoker to onARTextCount on a VERecorder
 * OnARTextCallback.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;

public class TECameraVideoRecorder$30 implements FaceBeautyInvoker.OnARTextCountCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.OnARTextCallback arTextCallback;

    TECameraVideoRecorder$30(TECameraVideoRecorder recorder, VERecorder.OnARTextCallback onARTextCallback) {
        this.arTextCallback = onARTextCallback;
    }

    @Override
    public void onResult(int arTextCount) {
        // A null arTextCallback, or a PatchProxy result marked supported, means the count is
        // discarded; the count is boxed only for the PatchProxy argument array.
        if (!PatchProxy.proxy(new Object[]{new Integer(arTextCount)}, this, changeQuickRedirect, false, 33463).isSupported && this.arTextCallback != null) {
            this.arTextCallback.onARTextCount(arTextCount);
        }
    }
}
