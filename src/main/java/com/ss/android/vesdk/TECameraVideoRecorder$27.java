/*
 * Bridges FaceBeautyInvoker scene detection to the VERecorder scene-detect callback given at
 * construction, handing over the same SceneDetectInfo object.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.model.SceneDetectInfo;

public class TECameraVideoRecorder$27 implements FaceBeautyInvoker.OnSceneDetectCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.VESceneDetectCallback sceneDetectCallback;

    TECameraVideoRecorder$27(TECameraVideoRecorder recorder, VERecorder.VESceneDetectCallback callback) {
        this.sceneDetectCallback = callback;
    }

    @Override
    public void onResult(SceneDetectInfo info) {
        // The info is forwarded only when PatchProxy does not report the call as supported;
        // sceneDetectCallback is called without a null check, so it must be set.
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 33459).isSupported) {
            this.sceneDetectCallback.onSceneDetect(info);
        }
    }
}
