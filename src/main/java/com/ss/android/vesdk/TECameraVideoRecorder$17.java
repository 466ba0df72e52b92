/*
 * One-shot face callback that ignores a set number of results, then focuses on the first detected
 * face or on the preview centre, and finally unregisters itself.
 */
package com.ss.android.vesdk;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;

public class TECameraVideoRecorder$17 implements VERecorder.VEFaceInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    int[] val$frameSkip;
    TECameraVideoRecorder val$recorder;

    @Override
    public void onResult(@Nullable VEFaceAttributeInfo info, @Nullable VEFaceDetectInfo detectInfo) {
        if (!PatchProxy.proxy(new Object[]{info, detectInfo}, this, changeQuickRedirect, false, 33446).isSupported) {
            // frameSkip is a one-element array so the countdown survives across calls. Each call
            // made while it is non-zero only decrements it.
            if (this.val$frameSkip[0] != 0) {
                this.val$frameSkip[0]--;
                return;
            }
            if (!(detectInfo == null || detectInfo.getFaces() == null)) {
                int y = detectInfo.getFaces()[0].getRect().centerY();
                // The face centre is scaled into preview coordinates with the frame's width and
                // height swapped: centerX is divided by frameSize.height and then multiplied by
                // the preview width. For example, 360 / 720 * 1080 = 540.
                float xx = ((float) ((((double) detectInfo.getFaces()[0].getRect().centerX()) * 1.0d) / ((double) this.val$recorder.frameSize.height))) * this.val$recorder.getPreviewSize().getWidth();
                float yy = ((float) ((((double) y) * 1.0d) / ((double) this.val$recorder.frameSize.width))) * this.val$recorder.getPreviewSize().getHeight();
                this.val$recorder.focusAtPoint(xx, yy);
            } else {
                // If there is no detection data, focus goes to the preview centre instead.
                this.val$recorder.focusAtPoint(this.val$recorder.getPreviewSize().getWidth() / 2.0f, this.val$recorder.getPreviewSize().getHeight() / 2.0f);
            }
            this.val$recorder.removeFaceInfoCallback(this);
        }
    }
}
