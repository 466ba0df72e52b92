/*
 * Forwards the AR text strings reported by FaceBeautyInvoker to onARTextContent on a VERecorder
 * OnARTextCallback, the same callback type that receives the count.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;

public class TECameraVideoRecorder$31 implements FaceBeautyInvoker.OnARTextContentCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.OnARTextCallback arTextCallback;

    TECameraVideoRecorder$31(TECameraVideoRecorder recorder, VERecorder.OnARTextCallback onARTextCallback) {
        this.arTextCallback = onARTextCallback;
    }

    @Override
    public void onResult(String[] arTextContent) {
        // The array reference is passed on as is; with a null arTextCallback or a supported
        // PatchProxy result the content is dropped.
        if (!PatchProxy.proxy(new Object[]{arTextContent}, this, changeQuickRedirect, false, 33464).isSupported && this.arTextCallback != null) {
            this.arTextCallback.onARTextContent(arTextContent);
        }
    }
}
