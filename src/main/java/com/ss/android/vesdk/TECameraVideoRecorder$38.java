/*
 * Hands a rendered bitmap and its status straight to a VERecorder IBitmapShotScreenCallback,
 * without touching the camera preview.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.presenter.MediaRecordPresenter;

public class TECameraVideoRecorder$38 implements MediaRecordPresenter.OnPictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final VERecorder.IBitmapShotScreenCallback bitmapCallback;

    TECameraVideoRecorder$38(TECameraVideoRecorder recorder, VERecorder.IBitmapShotScreenCallback iBitmapShotScreenCallback) {
        this.bitmapCallback = iBitmapShotScreenCallback;
    }

    @Override
    public void onPicture(Bitmap bitmap, int status) {
        // Bitmap and status pass through unchanged, including a null bitmap with an error status;
        // a null bitmapCallback or a supported PatchProxy result drops them.
        if (!PatchProxy.proxy(new Object[]{bitmap, new Integer(status)}, this, changeQuickRedirect, false, 33477).isSupported && this.bitmapCallback != null) {
            this.bitmapCallback.onShotScreen(bitmap, status);
        }
    }
}
