/*
 * Bridges face results from FaceBeautyInvoker to every VEFaceInfoCallback held in the recorder's
 * faceInfoCallbacks.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.model.FaceAttributeInfo;
import com.ss.android.medialib.model.FaceDetectInfo;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;

public class TECameraVideoRecorder$21 implements FaceBeautyInvoker.FaceInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void onResult(FaceAttributeInfo attrInfo, FaceDetectInfo detectInfo) {
        if (!PatchProxy.proxy(new Object[]{attrInfo, detectInfo}, this, changeQuickRedirect, false, 33453).isSupported) {
            // The media-layer models are converted inside the loop, so each callback gets its own
            // converted objects. With no callbacks registered, the result is simply dropped.
            for (VERecorder.VEFaceInfoCallback call : this.val$recorder.faceInfoCallbacks) {
                call.onResult(VEFaceAttributeInfo.fromFaceAttributeInfo(attrInfo), VEFaceDetectInfo.fromFaceDetectInfo(detectInfo));
            }
        }
    }
}
