/*
 * Face callback that auto-focuses whenever the recorder's needFocus flag is set, after counting
 * down frameSkip callbacks. It writes the chosen point into the shared focusSettings, calls focus,
 * and passes the float point to the settings' focus callback. It then clears needFocus, so later
 * results do nothing until the flag is raised again. It stays registered.
 */
package com.ss.android.vesdk;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.vesdk.faceinfo.VEFaceAttributeInfo;
import com.ss.android.vesdk.faceinfo.VEFaceDetectInfo;

public class TECameraVideoRecorder$18 implements VERecorder.VEFaceInfoCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    int[] val$frameSkip;
    VEFocusSettings val$focusSettings;
    TECameraVideoRecorder val$recorder;

    @Override
    public void onResult(@Nullable VEFaceAttributeInfo info, @Nullable VEFaceDetectInfo detectInfo) {
        if (!PatchProxy.proxy(new Object[]{info, detectInfo}, this, changeQuickRedirect, false, 33447).isSupported) {
            if (this.val$recorder.needFocus) {
                if (this.val$frameSkip[0] != 0) {
                    this.val$frameSkip[0]--;
                    return;
                }
                float xx;
                float yy;
                // Without detection data the preview centre is used, so a 1080x1920 preview
                // focuses at 540, 960.
                if (detectInfo == null || detectInfo.getFaces() == null) {
                    xx = this.val$recorder.getPreviewSize().getWidth() / 2.0f;
                    yy = this.val$recorder.getPreviewSize().getHeight() / 2.0f;
                    this.val$focusSettings.setX((int) xx);
                    this.val$focusSettings.setY((int) yy);
                    this.val$recorder.focus(this.val$focusSettings);
                    if (this.val$focusSettings.getFocusCallback() != null) {
                        this.val$focusSettings.getFocusCallback().onFocus(xx, yy);
                    }
                } else {
                    int y = detectInfo.getFaces()[0].getRect().centerY();
                    // This uses the same mapping as the face-centre case: centerX is divided by
                    // frameSize.height and centerY by frameSize.width before scaling to the
                    // preview size.
                    xx = ((float) ((((double) detectInfo.getFaces()[0].getRect().centerX()) * 1.0d) / ((double) this.val$recorder.frameSize.height))) * this.val$recorder.getPreviewSize().getWidth();
                    yy = ((float) ((((double) y) * 1.0d) / ((double) this.val$recorder.frameSize.width))) * this.val$recorder.getPreviewSize().getHeight();
                    // focusSettings holds integer coordinates, so the point is truncated here,
                    // while onFocus still receives the unrounded float values.
                    this.val$focusSettings.setX((int) xx);
                    this.val$focusSettings.setY((int) yy);
                    this.val$recorder.focus(this.val$focusSettings);
                    if (this.val$focusSettings.getFocusCallback() != null) {
                        this.val$focusSettings.getFocusCallback().onFocus(xx, yy);
                    }
                }
                this.val$recorder.needFocus = false;
            }
        }
    }
}
