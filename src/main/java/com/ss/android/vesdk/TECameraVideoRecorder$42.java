/*
 * Handles a captured still picture as the picture callback does, but on Camera2 it also accepts
 * JPEG output, not only YUV420. After turning the flash off for a soft-light front camera, it
 * reports failure for a null frame or a failed capture. Otherwise it computes the output size and
 * builds an ImageFrame and a VEFrame from the frame data. It hands them to
 * veRecorder.renderPicture, whose callback forwards the bitmap and result and restarts preview.
 * The fields are only read here, so they must be filled in before the camera calls back.
 */
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.model.TEPlane;
import com.ss.android.ttve.model.VEFrame;
import com.ss.android.ttvecamera.TECamera1;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.vesdk.utils.TEPlanUtils;

import java.nio.ByteBuffer;

public class TECameraVideoRecorder$42 implements TECameraSettings.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Called without a null check on the failure paths, so it must be set; the render callbacks
     * skip it when null.
     */
    VERecorder.IBitmapCaptureCallback captureCallback;
    int captureMode;
    /**
     * Written to recorder.pendingFlag only after a successful render with restartPreview true.
     */
    boolean pendingFlag;
    int cameraFacing;
    Bundle cameraFeatures;
    /**
     * Controls whether preview restarts after a capture; a render error restarts preview even when
     * this is false.
     */
    boolean restartPreview;
    TECameraVideoRecorder recorder;

    @Override // com.ss.android.ttvecamera.TECameraSettings.PictureCallback
    public void onPictureTaken(TECameraFrame frame, TECameraBase cameraBase) {
        // Returns early when a Robust patch handles this call.
        if (PatchProxy.proxy(new Object[]{frame, cameraBase}, this, changeQuickRedirect, false, 33488).isSupported) {
            return;
        }
        // Checked before the null-frame test, so the flash is turned off whether or not a frame
        // arrived.
        if (this.cameraFacing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && this.cameraFeatures.getBoolean("support_light_soft")) {
            this.recorder.switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
        }
        // A null frame goes down the same failure path as onTakenFail.
        if (frame == null) {
            if (this.recorder.takePictureListener != null) {
                this.recorder.takePictureListener.onTakePictureResult(-1, -1, -1);
            }
            this.captureCallback.onResult(0, -1000);
            if (this.restartPreview) {
                this.recorder.cameraClient.startPreview();
                return;
            }
            return;
        }
        // Example: a 1280x720 frame with a round preview gives width 720 and a 720x720 result;
        // non-square ratios keep 1280x720.
        VESize size = new VESize(frame.getSize().width, frame.getSize().height);
        // Square and round previews produce a square picture
        if (this.recorder.previewRadio == VEPreviewRadio.RADIO_1_1.ordinal() || this.recorder.previewRadio == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            size.width = size.height;
        }
        // Height first, matching the order later given to renderPicture.
        if (this.recorder.takePictureListener != null) {
            this.recorder.takePictureListener.onTakePictureResult(0, size.height, size.width);
        }
        ImageFrame imageFrame = null;
        VEFrame veFrame = null;
        // Camera1 pictures are always tagged as JPEG in the VEFrame.
        if (cameraBase instanceof TECamera1) {
            imageFrame = new ImageFrame(frame.getData(), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            veFrame = VEFrame.createByteArrayFrame(frame.getData(), frame.getSize().width, frame.getSize().height, frame.getRotation(), frame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG);
        } else if (cameraBase instanceof TECamera2) {
            // For Camera2, the pixel format picks the conversion; only YUV420 and JPEG are
            // converted here.
            if (frame.getPixelFormat() == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_YUV420) {
                imageFrame = new ImageFrame(TEPlanUtils.toByteArray(frame.getPlane()), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
                veFrame = VEFrame.createYUVPlanFrame(new TEPlane(frame.getPlane().getPlanes()), frame.getSize().width, frame.getSize().height, frame.getRotation(), frame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_YUV420);
            } else if (frame.getPixelFormat() == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                // JPEG data sits in the first plane
                ByteBuffer buffer = frame.getPlane().getPlanes()[0].getBuffer();
                // remaining() sizes the array from the buffer's position to its limit, and get()
                // advances the position, so this read consumes the plane buffer.
                byte[] jpegBytes = new byte[buffer.remaining()];
                buffer.get(jpegBytes);
                imageFrame = new ImageFrame(jpegBytes, this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
                // The same byte array backs both the ImageFrame and the JPEG-tagged VEFrame.
                veFrame = VEFrame.createByteArrayFrame(jpegBytes, frame.getSize().width, frame.getSize().height, frame.getRotation(), frame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG);
            }
        }
        // Captured by the anonymous callback and passed to captureCallback together with the
        // bitmap.
        final VEFrame capturedFrame = veFrame;
        this.recorder.veRecorder.renderPicture(imageFrame, size.height, size.width, this.captureMode, new MediaRecordPresenter.OnPictureCallbackV2() {
            public ChangeQuickRedirect changeQuickRedirect;
            boolean failed = false;

            @Override // com.ss.android.medialib.presenter.MediaRecordPresenter.OnPictureCallbackV2
            public void onImage(Bitmap bitmap) {
                // The bitmap is dropped when no captureCallback is set.
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 33490).isSupported || TECameraVideoRecorder$42.this.captureCallback == null) {
                    return;
                }
                TECameraVideoRecorder$42.this.captureCallback.onImage(bitmap, capturedFrame);
            }

            @Override // com.ss.android.medialib.presenter.MediaRecordPresenter.OnPictureCallbackV2
            public void onResult(int type, int error) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(error)}, this, changeQuickRedirect, false, 33491).isSupported) {
                    return;
                }
                if (TECameraVideoRecorder$42.this.captureCallback != null) {
                    TECameraVideoRecorder$42.this.captureCallback.onResult(type, error);
                }
                // A negative error always restarts preview. A success restarts it only when
                // restartPreview is true.
                if (error < 0) {
                    this.failed = true;
                    TECameraVideoRecorder$42.this.recorder.cameraClient.startPreview();
                } else if (TECameraVideoRecorder$42.this.restartPreview) {
                    // pendingFlag is published to the recorder before startPreview, so the value
                    // is in place when preview resumes.
                    TECameraVideoRecorder$42.this.recorder.pendingFlag = TECameraVideoRecorder$42.this.pendingFlag;
                    TECameraVideoRecorder$42.this.recorder.cameraClient.startPreview();
                }
            }
        });
    }

    @Override // com.ss.android.ttvecamera.TECameraSettings.PictureCallback
    public void onTakenFail(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 33489).isSupported) {
            return;
        }
        // Same reporting as a null frame: -1 for result, height and width, then type 0 with error
        // -1000.
        if (this.recorder.takePictureListener != null) {
            this.recorder.takePictureListener.onTakePictureResult(-1, -1, -1);
        }
        this.captureCallback.onResult(0, -1000);
        if (this.restartPreview) {
            this.recorder.cameraClient.startPreview();
        }
    }
}
