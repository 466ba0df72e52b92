/*
 * Adapts skeleton detection results from FaceBeautyInvoker into VESkeletonInfo and forwards them
 * to the wrapped VESkeletonDetectCallback, unless PatchProxy reports the call as supported.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.model.SkeletonInfo;
import com.ss.android.vesdk.faceinfo.VESkeletonInfo;

public class TECameraVideoRecorder$24 implements FaceBeautyInvoker.OnSkeletonDetectCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    VERecorder.VESkeletonDetectCallback val$callback;

    @Override
    public void onResult(SkeletonInfo skeletonInfos) {
        if (!PatchProxy.proxy(new Object[]{skeletonInfos}, this, changeQuickRedirect, false, 33456).isSupported) {
            // Each result is converted afresh, and the callback is invoked without a null check,
            // so one must be set.
            this.val$callback.onResult(VESkeletonInfo.fromSkeletonInfo(skeletonInfos));
        }
    }
}
