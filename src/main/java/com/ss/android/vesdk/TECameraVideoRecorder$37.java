/*
 * Renders a camera still into a bitmap for a medialib OnPictureCallback: the TECameraFrame becomes
 * an ImageFrame, veRecorder.renderPicture draws it at the stored width and height with rotation 0,
 * and results come back through an anonymous OnPictureCallbackV2. A rendered bitmap is reported
 * with status 0; a missing frame or failed capture gives onPicture(null, -1000), and a negative
 * render error gives onPicture(null, error).
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttvecamera.TECamera1;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.utils.TEPlanUtils;

public class TECameraVideoRecorder$37 implements TECameraSettings.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaRecordPresenter.OnPictureCallback pictureCallback;
    final int width;
    final int height;
    final TECameraVideoRecorder recorder;

    TECameraVideoRecorder$37(TECameraVideoRecorder recorder, MediaRecordPresenter.OnPictureCallback onPictureCallback, int width, int height) {
        this.recorder = recorder;
        this.pictureCallback = onPictureCallback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPictureTaken(TECameraFrame frame, TECameraBase camera) {
        if (!PatchProxy.proxy(new Object[]{frame, camera}, this, changeQuickRedirect, false, 33473).isSupported) {
            // Without a frame there is nothing to render, so the failure status -1000 is sent at
            // once and renderPicture is never called.
            if (frame == null) {
                this.pictureCallback.onPicture(null, -1000);
                return;
            }
            ImageFrame imageFrame = null;
            // TECamera1 supplies one byte array through getData; TECamera2 supplies planes that
            // TEPlanUtils.toByteArray flattens. Both use the frame size and the pixel format
            // mapped by convertPixelFormat, and any other camera type leaves imageFrame null when
            // it reaches renderPicture.
            if (camera instanceof TECamera1) {
                imageFrame = new ImageFrame(frame.getData(), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            } else if (camera instanceof TECamera2) {
                imageFrame = new ImageFrame(TEPlanUtils.toByteArray(frame.getPlane()), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            }
            // The 0 argument is the render rotation, so the bitmap is not rotated on this path.
            this.recorder.veRecorder.renderPicture(imageFrame, this.width, this.height, 0, new MediaRecordPresenter.OnPictureCallbackV2() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImage(Bitmap bitmap) {
                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 33475).isSupported) {
                        TECameraVideoRecorder$37.this.pictureCallback.onPicture(bitmap, 0);
                    }
                }

                @Override
                public void onResult(int type, int error) {
                    // Results with error 0 or above are swallowed here, since success is already
                    // reported by onImage; a negative error becomes onPicture(null, error).
                    if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(error)}, this, changeQuickRedirect, false, 33476).isSupported && error < 0) {
                        TECameraVideoRecorder$37.this.pictureCallback.onPicture(null, error);
                    }
                }
            });
        }
    }

    @Override
    public void onTakenFail(Exception e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 33474).isSupported) {
            // A failed capture reports the same -1000 as a null frame, and the exception is not
            // forwarded.
            this.pictureCallback.onPicture(null, -1000);
        }
    }
}
