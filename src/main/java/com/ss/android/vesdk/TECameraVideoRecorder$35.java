/*
 * Turns a camera still into a bitmap: the captured TECameraFrame is wrapped as an ImageFrame,
 * rendered by the recorder's veRecorder at the requested width and height with rotation 0, and the
 * outcome goes to a medialib OnPictureCallback. Success arrives as onPicture(bitmap, 0), failures
 * as onPicture(null, code), with -1000 for a missing frame or a failed capture.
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

public class TECameraVideoRecorder$35 implements TECameraSettings.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    final MediaRecordPresenter.OnPictureCallback pictureCallback;
    final int width;
    final int height;
    final TECameraVideoRecorder recorder;

    TECameraVideoRecorder$35(TECameraVideoRecorder recorder, MediaRecordPresenter.OnPictureCallback onPictureCallback, int width, int height) {
        this.recorder = recorder;
        this.pictureCallback = onPictureCallback;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onPictureTaken(TECameraFrame frame, TECameraBase camera) {
        if (!PatchProxy.proxy(new Object[]{frame, camera}, this, changeQuickRedirect, false, 33468).isSupported) {
            // A null frame is treated like a failed capture: status -1000, no bitmap, and no
            // render is attempted.
            if (frame == null) {
                this.pictureCallback.onPicture(null, -1000);
                return;
            }
            ImageFrame imageFrame = null;
            // TECamera1 frames carry their bytes in getData, while TECamera2 planes are packed
            // into one array by TEPlanUtils.toByteArray; both keep the frame size and map the
            // pixel format through convertPixelFormat. For any other camera type imageFrame stays
            // null and is still passed to renderPicture.
            if (camera instanceof TECamera1) {
                imageFrame = new ImageFrame(frame.getData(), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            } else if (camera instanceof TECamera2) {
                imageFrame = new ImageFrame(TEPlanUtils.toByteArray(frame.getPlane()), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            }
            // Rotation is fixed at 0; width and height are the target size given at construction.
            this.recorder.veRecorder.renderPicture(imageFrame, this.width, this.height, 0, new MediaRecordPresenter.OnPictureCallbackV2() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onImage(Bitmap bitmap) {
                    if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 33470).isSupported) {
                        TECameraVideoRecorder$35.this.pictureCallback.onPicture(bitmap, 0);
                    }
                }

                @Override
                public void onResult(int type, int error) {
                    // Only negative errors reach pictureCallback, as onPicture(null, error);
                    // non-negative results produce no call, so success is signalled only through
                    // onImage.
                    if (!PatchProxy.proxy(new Object[]{new Integer(type), new Integer(error)}, this, changeQuickRedirect, false, 33471).isSupported && error < 0) {
                        TECameraVideoRecorder$35.this.pictureCallback.onPicture(null, error);
                    }
                }
            });
        }
    }

    @Override
    public void onTakenFail(Exception e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 33469).isSupported) {
            // The exception itself is not passed on; the callback sees only status -1000.
            this.pictureCallback.onPicture(null, -1000);
        }
    }
}
