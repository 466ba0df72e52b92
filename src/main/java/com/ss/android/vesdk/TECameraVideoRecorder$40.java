/*
 * onPictureTaken first turns off the flash for front-facing captures whose extras set
 * support_light_soft, then either takes a failure path or builds two views of the frame and starts
 * veRecorder.renderPicture. On failure the listener is told -1, captureCallback gets eventId 0
 * with -1000, and preview restarts only if releaseCamera is set; onTakenFail takes the same path.
 * Render events then drive captureCallback, the preview and the recorder's pendingFlag.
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

/**
 * Bitmap capture: notifies takePictureListener of the raw capture and renders it with the caller's
 * rotation. It hands the callback both the rendered bitmap and the unrendered camera frame. After
 * a successful render with releaseCamera set, pendingFlag is restored to lastValue.
 */
public class TECameraVideoRecorder$40 implements TECameraSettings.PictureCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Not read on any failure path, so pendingFlag keeps whatever value it held when a capture or
     * render fails.
     */
    final boolean lastValue;
    /**
     * Compared with the ordinal of FACING_FRONT, so it holds an ordinal of
     * VECameraSettings.CAMERA_FACING_ID.
     */
    final int facing;
    /**
     * Read for support_light_soft only when facing is front; getBoolean yields false when the key
     * is absent, but the Bundle itself must be non-null then.
     */
    final Bundle extras;
    final VERecorder.IBitmapCaptureCallback captureCallback;
    final int width;
    final int height;
    final boolean releaseCamera;
    /**
     * Only the render uses it; encodedFrame keeps the camera frame's own rotation.
     */
    final int rotation;
    final TECameraVideoRecorder recorder;

    TECameraVideoRecorder$40(TECameraVideoRecorder recorder, int facing, Bundle bundle, boolean lastValue, VERecorder.IBitmapCaptureCallback iBitmapCaptureCallback, int width, int height, int rotation, boolean releaseCamera) {
        this.recorder = recorder;
        this.facing = facing;
        this.extras = bundle;
        this.lastValue = lastValue;
        this.captureCallback = iBitmapCaptureCallback;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.releaseCamera = releaseCamera;
    }

    @Override
    public void onPictureTaken(TECameraFrame cameraFrame, TECameraBase camera) {
        if (!PatchProxy.proxy(new Object[]{cameraFrame, camera}, this, changeQuickRedirect, false, 33480).isSupported) {
            // This runs before the null check, so the flash goes off even when no frame arrived;
            // onTakenFail does not switch the flash.
            if (this.facing == VECameraSettings.CAMERA_FACING_ID.FACING_FRONT.ordinal() && this.extras.getBoolean("support_light_soft")) {
                this.recorder.switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE.CAMERA_FLASH_OFF);
            }
            if (cameraFrame == null) {
                // The listener gets -1 with the requested width and height, then captureCallback
                // gets eventId 0 with -1000.
                if (this.recorder.takePictureListener != null) {
                    this.recorder.takePictureListener.onTakePictureResult(-1, this.width, this.height);
                }
                this.captureCallback.onResult(0, -1000);
                // Without releaseCamera no preview restart happens on this path.
                if (this.releaseCamera) {
                    this.recorder.cameraClient.startPreview();
                }
                return;
            }
            // Status 0 here only means a frame arrived; render success or failure comes later
            // through onResult.
            if (this.recorder.takePictureListener != null) {
                this.recorder.takePictureListener.onTakePictureResult(0, this.width, this.height);
            }
            VEFrame encodedImage = null;
            ImageFrame imageFrame = null;
            // For TECamera1 one byte array feeds both the ImageFrame and encodedImage, the latter
            // tagged TEPIXEL_FORMAT_JPEG with the frame's rotation and timestamp.
            if (camera instanceof TECamera1) {
                imageFrame = new ImageFrame(cameraFrame.getData(), this.recorder.convertPixelFormat(cameraFrame.getPixelFormat()), cameraFrame.getSize().width, cameraFrame.getSize().height);
                encodedImage = VEFrame.createByteArrayFrame(cameraFrame.getData(), cameraFrame.getSize().width, cameraFrame.getSize().height, cameraFrame.getRotation(), cameraFrame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_JPEG);
            } else if (camera instanceof TECamera2) {
                // For TECamera2 the planes are flattened for rendering, while encodedImage wraps
                // them in a new TEPlane as a YUV420 frame; other camera types leave both values
                // null.
                imageFrame = new ImageFrame(TEPlanUtils.toByteArray(cameraFrame.getPlane()), this.recorder.convertPixelFormat(cameraFrame.getPixelFormat()), cameraFrame.getSize().width, cameraFrame.getSize().height);
                encodedImage = VEFrame.createYUVPlanFrame(new TEPlane(cameraFrame.getPlane().getPlanes()), cameraFrame.getSize().width, cameraFrame.getSize().height, cameraFrame.getRotation(), cameraFrame.getTimestamp(), VEFrame.ETEPixelFormat.TEPIXEL_FORMAT_YUV420);
            }
            // Copied into a final local so the anonymous render callback can capture it; onImage
            // hands it out next to the rendered bitmap.
            final VEFrame encodedFrame = encodedImage;
            this.recorder.veRecorder.renderPicture(imageFrame, this.width, this.height, this.rotation, new MediaRecordPresenter.OnPictureCallbackV2() {
                public ChangeQuickRedirect changeQuickRedirect;
                boolean hasError = false;

                @Override
                public void onImage(Bitmap result) {
                    if (!PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 33482).isSupported) {
                        // Each rendered bitmap goes out with the unrendered encodedFrame; a null
                        // captureCallback drops it.
                        if (TECameraVideoRecorder$40.this.captureCallback != null) {
                            TECameraVideoRecorder$40.this.captureCallback.onImage(result, encodedFrame);
                        }
                    }
                }

                @Override
                public void onResult(int eventId, int retval) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(eventId), new Integer(retval)}, this, changeQuickRedirect, false, 33483).isSupported) {
                        if (TECameraVideoRecorder$40.this.captureCallback != null) {
                            // Every event is forwarded, not only errors, so captureCallback also
                            // sees retval values of 0 and above.
                            TECameraVideoRecorder$40.this.captureCallback.onResult(eventId, retval);
                        }
                        // Any negative result restarts preview whatever releaseCamera says. On
                        // success, preview restarts and pendingFlag returns to lastValue only when
                        // releaseCamera is set.
                        if (retval < 0) {
                            this.hasError = true;
                            TECameraVideoRecorder$40.this.recorder.cameraClient.startPreview();
                        } else if (TECameraVideoRecorder$40.this.releaseCamera) {
                            TECameraVideoRecorder$40.this.recorder.pendingFlag = TECameraVideoRecorder$40.this.lastValue;
                            TECameraVideoRecorder$40.this.recorder.cameraClient.startPreview();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onTakenFail(Exception e) {
        if (!PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 33481).isSupported) {
            // Same codes and preview rule as the null-frame path; the exception itself is not
            // reported.
            if (this.recorder.takePictureListener != null) {
                this.recorder.takePictureListener.onTakePictureResult(-1, this.width, this.height);
            }
            this.captureCallback.onResult(0, -1000);
            if (this.releaseCamera) {
                this.recorder.cameraClient.startPreview();
            }
        }
    }
}
