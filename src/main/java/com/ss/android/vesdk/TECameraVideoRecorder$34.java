/*
 * Completes a screen shot saved to a file: a good bitmap is written to path in the chosen compress
 * format, the caller gets the status, and camera preview restarts when required; recorder is kept
 * only to reach its cameraClient.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.common.ImageUtils;
import com.ss.android.medialib.presenter.MediaRecordPresenter;

public class TECameraVideoRecorder$34 implements MediaRecordPresenter.OnPictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.IShotScreenCallback shotScreenCallback;
    final Bitmap.CompressFormat format;
    final boolean releaseCamera;
    final String path;
    final TECameraVideoRecorder recorder;

    TECameraVideoRecorder$34(TECameraVideoRecorder recorder, VERecorder.IShotScreenCallback callback, String path, Bitmap.CompressFormat compressFormat, boolean releaseCamera) {
        this.recorder = recorder;
        this.shotScreenCallback = callback;
        this.path = path;
        this.format = compressFormat;
        this.releaseCamera = releaseCamera;
    }

    @Override
    public void onPicture(Bitmap bitmap, int status) {
        if (!PatchProxy.proxy(new Object[]{bitmap, new Integer(status)}, this, changeQuickRedirect, false, 33467).isSupported) {
            // A non-zero status or a null bitmap skips saving, yet the status is still reported,
            // so a null bitmap with status 0 reports 0 with no file written.
            if (status == 0 && bitmap != null) {
                ImageUtils.saveBitmap(bitmap, this.path, this.format);
            }
            // Status is reported after saving, so the file at path is written when the callback
            // runs.
            this.shotScreenCallback.onShotScreen(status);
            // Preview restarts after any failure, and after success only when releaseCamera is
            // set; with status 0 and releaseCamera false it is left alone.
            if (status != 0 || this.releaseCamera) {
                this.recorder.cameraClient.startPreview();
            }
        }
    }
}
