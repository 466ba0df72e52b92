/*
 * Delivers a captured still picture from the camera into the recorder's picture-rendering
 * pipeline. When a frame arrives, onPictureTaken works out the output size and tells the
 * take-picture listener. It then wraps the frame data as an ImageFrame for rendering and as a
 * VEFrame for the caller, and asks veRecorder.renderPicture for the bitmap. A null frame and
 * onTakenFail share one failure path: the listener gets -1 values, captureCallback gets error
 * -1000, and preview restarts if requested. The fields are only read here, so they must all be set
 * before the camera calls back.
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

public class TECameraVideoRecorder$41 implements TECameraSettings.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the rendered bitmap and the final result. The outer failure paths call it without a
     * null check, so it must be set, while the render callbacks below tolerate null.
     */
    VERecorder.IBitmapCaptureCallback captureCallback;
    /**
     * Passed unchanged to renderPicture as its mode argument.
     */
    int captureMode;
    /**
     * Copied into recorder.pendingFlag only when rendering succeeds and restartPreview is true,
     * just before preview restarts.
     */
    boolean pendingFlag;
    /**
     * Compared with the ordinal of FACING_FRONT, so it holds a CAMERA_FACING_ID ordinal rather
     * than the enum itself.
     */
    int cameraFacing;
    Bundle cameraFeatures;
    /**
     * When true, preview restarts after both failed and successful captures; when false, only a
     * render error restarts it.
     */
    boolean restartPreview;
    TECameraVideoRecorder recorder;

    @Override
    public void onPictureTaken(TECameraFrame frame, TECameraBase cameraBase) {
        // Returns early when a Robust patch handles this call, so none of the capture handling
        // runs.
        if (PatchProxy.proxy(new Object[]{frame, cameraBase}, this, changeQuickRedirect, false, 33484).isSupported) {
            return;
        }
        // Runs before the frame is checked, so the flash is switched off for a soft-light front
        // camera on success and on a null frame alike.
        if (this.cameraFacing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && this.cameraFeatures.getBoolean("support_light_soft")) {
            this.recorder.switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
        }
        // A null frame is treated as a failed capture, exactly as onTakenFail handles one.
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
        // Example: a 1920 wide by 1080 high frame with a 1:1 or round preview gives width 1080, so
        // the result is 1080x1080; other ratios keep 1920x1080.
        VESize size = new VESize(frame.getSize().width, frame.getSize().height);
        // Square and round previews produce a square picture
        if (this.recorder.previewRadio == VEPreviewRadio.RADIO_1_1.ordinal() || this.recorder.previewRadio == VEPreviewRadio.RADIO_ROUND.ordinal()) {
            size.width = size.height;
        }
        // Height is passed before width, the same argument order used for renderPicture below.
        if (this.recorder.takePictureListener != null) {
            this.recorder.takePictureListener.onTakePictureResult(0, size.height, size.width);
        }
        ImageFrame imageFrame = null;
        VEFrame veFrame = null;
        // Camera1 data is one byte array, tagged JPEG for the VEFrame. Camera2 data comes as
        // planes, flattened to bytes for the ImageFrame but kept as planes for a YUV420 VEFrame.
        if (cameraBase instanceof TECamera1) {
            imageFrame = new ImageFrame(frame.getData(), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            veFrame = VEFrame.createByteArrayFrame(frame.getData(), frame.getSize().width, frame.getSize().height, frame.getRotation(), frame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG);
        } else if (cameraBase instanceof TECamera2) {
            imageFrame = new ImageFrame(TEPlanUtils.toByteArray(frame.getPlane()), this.recorder.convertPixelFormat(frame.getPixelFormat()), frame.getSize().width, frame.getSize().height);
            veFrame = VEFrame.createYUVPlanFrame(new TEPlane(frame.getPlane().getPlanes()), frame.getSize().width, frame.getSize().height, frame.getRotation(), frame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_YUV420);
        }
        // Effectively final copy so the anonymous callback can capture it and pass it to
        // captureCallback with the bitmap.
        final VEFrame capturedFrame = veFrame;
        this.recorder.veRecorder.renderPicture(imageFrame, size.height, size.width, this.captureMode, new MediaRecordPresenter.OnPictureCallbackV2() {
            public ChangeQuickRedirect changeQuickRedirect;
            boolean failed = false;

            @Override // com.ss.android.medialib.presenter.MediaRecordPresenter.OnPictureCallbackV2
            public void onImage(Bitmap bitmap) {
                // The bitmap is dropped when no captureCallback is set.
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 33486).isSupported || TECameraVideoRecorder$41.this.captureCallback == null) {
                    return;
                }
                TECameraVideoRecorder$41.this.captureCallback.onImage(bitmap, capturedFrame);
            }

            @Override // com.ss.android.medialib.presenter.MediaRecordPresenter.OnPictureCallbackV2
            public void onResult(int type, int error) {
                if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(error)}, this, changeQuickRedirect, false, 33487).isSupported) {
                    return;
                }
                if (TECameraVideoRecorder$41.this.captureCallback != null) {
                    TECameraVideoRecorder$41.this.captureCallback.onResult(type, error);
                }
                // Any negative error restarts preview regardless of restartPreview. On success,
                // preview restarts only when restartPreview is true, and pendingFlag is copied to
                // the recorder first.
                if (error < 0) {
                    this.failed = true;
                    TECameraVideoRecorder$41.this.recorder.cameraClient.startPreview();
                } else if (TECameraVideoRecorder$41.this.restartPreview) {
                    TECameraVideoRecorder$41.this.recorder.pendingFlag = TECameraVideoRecorder$41.this.pendingFlag;
                    TECameraVideoRecorder$41.this.recorder.cameraClient.startPreview();
                }
            }
        });
    }

    @Override
    public void onTakenFail(Exception exc) {
        if (PatchProxy.proxy(new Object[]{exc}, this, changeQuickRedirect, false, 33485).isSupported) {
            return;
        }
        // Mirrors the null-frame path of onPictureTaken: -1 for result, height and width, then
        // type 0 with error -1000.
        if (this.recorder.takePictureListener != null) {
            this.recorder.takePictureListener.onTakePictureResult(-1, -1, -1);
        }
        this.captureCallback.onResult(0, -1000);
        if (this.restartPreview) {
            this.recorder.cameraClient.startPreview();
        }
    }
}
