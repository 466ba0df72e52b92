/*
 * Camera capture listener that feeds each captured frame into veRecorder. It records the last
 * frame size, and under FRAME_LOCK it records the rotation and texture id and sets cameraInfoDirty
 * so the GL render loop can push the new camera info. OpenGL OES frames go through
 * onFrameAvailable with optional face info. Byte frames are wrapped in ImageFrame and routed by
 * the camera output mode.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.medialib.camera.ImageFrame;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.provider.TECameraProvider;
import com.ss.android.vesdk.utils.TEPlanUtils;

public class TECameraVideoRecorder$19 implements TECameraProvider.CaptureListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void onFrameCaptured(TECameraFrame frame) {
        if (!PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 33448).isSupported) {
            // lastFrameSize is written only when the size changes. The render loop reads it to
            // compute the preview ratio.
            if (!(this.val$recorder.lastFrameSize.width == frame.getSize().width && this.val$recorder.lastFrameSize.height == frame.getSize().height)) {
                this.val$recorder.lastFrameSize.width = frame.getSize().width;
                this.val$recorder.lastFrameSize.height = frame.getSize().height;
            }
            // Rotation and texture id are stored together with the dirty flag under FRAME_LOCK, so
            // the render thread never applies one new value without the other.
            if (this.val$recorder.cameraRotation != frame.getRotation() || this.val$recorder.cameraTextureId != frame.getTextureId()) {
                synchronized (TECameraVideoRecorder.FRAME_LOCK) {
                    this.val$recorder.cameraRotation = frame.getRotation();
                    this.val$recorder.cameraTextureId = frame.getTextureId();
                    this.val$recorder.cameraInfoDirty = true;
                }
            }
            TECameraFrame.ETEPixelFormat format = frame.getPixelFormat();
            if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_OpenGL_OES) {
                // Face data is attached only when faceBeautyInfo is valid. Otherwise face info is
                // switched off for this frame so old data is not applied.
                if (this.val$recorder.faceBeautyInfo.isValid()) {
                    this.val$recorder.faceAttributeInfo.setInfo(this.val$recorder.faceBeautyInfo.getFaceCount(), this.val$recorder.faceBeautyInfo.getIds(), this.val$recorder.faceBeautyInfo.getRects(), this.val$recorder.faceBeautyInfo.getScores(), this.val$recorder.faceBeautyInfo.getYaws(), this.val$recorder.faceBeautyInfo.getPitches(), this.val$recorder.faceBeautyInfo.getRolls(), this.val$recorder.faceBeautyInfo.getTimestamp());
                    this.val$recorder.veRecorder.enableFaceInfo(true);
                    this.val$recorder.veRecorder.setFaceInfo(this.val$recorder.faceAttributeInfo);
                } else {
                    this.val$recorder.veRecorder.enableFaceInfo(false);
                }
                this.val$recorder.veRecorder.onFrameAvailable(frame.getTextureId(), frame.getTransformMatrix());
            } else if (frame.getFrameType() == 3) {
                ImageFrame frameData = new ImageFrame(TEPlanUtils.planesToBytes(frame.getPlanes()), -2, frame.getSize().width, frame.getSize().height);
                // A null cameraSettings is treated like FRAME mode. In any output mode other than
                // FRAME or SURFACE_FRAME the frame is not passed on.
                if (this.val$recorder.cameraSettings == null || this.val$recorder.cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                    this.val$recorder.veRecorder.onImageFrame(frameData);
                } else if (this.val$recorder.cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                    this.val$recorder.veRecorder.onImageFrameWithTexture(frameData, this.val$recorder.glEnv.getTextureId());
                }
            } else if (format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 || format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_JPEG) {
                // NV21 frames are tagged -3 and JPEG frames 1, then follow the same output-mode
                // routing as planar frames.
                ImageFrame frameData = new ImageFrame(frame.getData(), format == TECameraFrame.ETEPixelFormat.PIXEL_FORMAT_NV21 ? -3 : 1, frame.getSize().width, frame.getSize().height);
                if (this.val$recorder.cameraSettings == null || this.val$recorder.cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.FRAME) {
                    this.val$recorder.veRecorder.onImageFrame(frameData);
                } else if (this.val$recorder.cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME) {
                    this.val$recorder.veRecorder.onImageFrameWithTexture(frameData, this.val$recorder.glEnv.getTextureId());
                }
            } else {
                VELogUtil.logDebug(TECameraVideoRecorder.TAG, "Not support now!!");
            }
        }
    }
}
