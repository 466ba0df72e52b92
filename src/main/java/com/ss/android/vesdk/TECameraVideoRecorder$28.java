/*
 * Relays Cher effect parameters from FaceBeautyInvoker to the VERecorder Cher effect callback,
 * keeping the three arrays exactly as received.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.FaceBeautyInvoker;

public class TECameraVideoRecorder$28 implements FaceBeautyInvoker.OnCherEffectParmaCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.VECherEffectParamCallback cherEffectCallback;

    TECameraVideoRecorder$28(TECameraVideoRecorder recorder, VERecorder.VECherEffectParamCallback callback) {
        this.cherEffectCallback = callback;
    }

    @Override
    public void onCherEffect(String[] params, double[] values, boolean[] values_array) {
        // Skipped when PatchProxy reports the call as supported; otherwise params, values and
        // values_array go over in the same order, with no length check and no null check on
        // cherEffectCallback.
        if (!PatchProxy.proxy(new Object[]{params, values, values_array}, this, changeQuickRedirect, false, 33460).isSupported) {
            this.cherEffectCallback.onCherEffectParam(params, values, values_array);
        }
    }
}
