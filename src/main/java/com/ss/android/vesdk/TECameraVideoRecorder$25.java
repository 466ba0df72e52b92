/*
 * Adapts smart-beauty results from FaceBeautyInvoker into VESmartBeautyInfo and forwards them to
 * the wrapped VESmartBeautyCallback, unless PatchProxy reports the call as supported.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;
import com.ss.android.medialib.model.SmartBeautyInfo;
import com.ss.android.vesdk.faceinfo.VESmartBeautyInfo;

public class TECameraVideoRecorder$25 implements FaceBeautyInvoker.OnSmartBeautyCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    VERecorder.VESmartBeautyCallback val$callback;

    @Override
    public void onResult(SmartBeautyInfo smartBeautyInfo) {
        if (!PatchProxy.proxy(new Object[]{smartBeautyInfo}, this, changeQuickRedirect, false, 33457).isSupported) {
            // Each result is converted afresh, and the callback is invoked without a null check,
            // so one must be set.
            this.val$callback.onResult(VESmartBeautyInfo.fromSmartBeautyInfo(smartBeautyInfo));
        }
    }
}
