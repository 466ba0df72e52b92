/*
 * Ends a bitmap screen shot: restarts camera preview when needed and hands the bitmap and status
 * to a VERecorder IBitmapShotScreenCallback.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.presenter.MediaRecordPresenter;

public class TECameraVideoRecorder$36 implements MediaRecordPresenter.OnPictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final boolean releaseCamera;
    final VERecorder.IBitmapShotScreenCallback bitmapCallback;
    final TECameraVideoRecorder recorder;

    TECameraVideoRecorder$36(TECameraVideoRecorder recorder, boolean releaseCamera, VERecorder.IBitmapShotScreenCallback iBitmapShotScreenCallback) {
        this.recorder = recorder;
        this.releaseCamera = releaseCamera;
        this.bitmapCallback = iBitmapShotScreenCallback;
    }

    @Override
    public void onPicture(Bitmap bitmap, int status) {
        if (!PatchProxy.proxy(new Object[]{bitmap, new Integer(status)}, this, changeQuickRedirect, false, 33472).isSupported) {
            // The preview restart comes before the callback, so the callback runs with preview
            // already requested; it happens on any non-zero status, and on success only if
            // releaseCamera is set.
            if (status != 0 || this.releaseCamera) {
                this.recorder.cameraClient.startPreview();
            }
            // A null bitmapCallback still lets the preview restart above run.
            if (this.bitmapCallback != null) {
                this.bitmapCallback.onShotScreen(bitmap, status);
            }
        }
    }
}
