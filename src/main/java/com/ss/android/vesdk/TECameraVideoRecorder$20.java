/*
 * OpenGL lifecycle callbacks for the recorder's render thread. On create, they initialise the GL
 * environment, choose a texture or buffer capture pipeline from the camera settings and register
 * it with renderEnv. On each running tick, they apply pending camera info set by the capture
 * listener, latch the newest texture image and render it. On destroy, they release GL resources
 * and unregister the pipeline, and listeners hear of both creation and destruction.
 */
package com.ss.android.vesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.medialib.common.Common;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.vesdk.frame.TEBufferCapturePipeline;
import com.ss.android.vesdk.frame.TETextureCapturePipeline;

public class TECameraVideoRecorder$20 implements Common.IOnOpenGLCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    TECameraVideoRecorder val$recorder;

    @Override
    public void onOpenGLCreate() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33450).isSupported) {
            VELogUtil.logInfo(TECameraVideoRecorder.TAG, "onOpenGLCreate");
            // glEnv must be initialised first, because its surface texture and texture id are
            // handed to veRecorder and to the pipeline next.
            this.val$recorder.glEnv.init();
            this.val$recorder.veRecorder.setSurfaceTexture(this.val$recorder.glEnv.getSurfaceTexture());
            // A null cameraSettings, or SURFACE mode, uses the texture pipeline on the GL texture.
            if (this.val$recorder.cameraSettings == null || this.val$recorder.cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE) {
                this.val$recorder.capturePipeline = new TETextureCapturePipeline(new TEFrameSizei(this.val$recorder.frameSize.width, this.val$recorder.frameSize.height), this.val$recorder.captureListener, true, this.val$recorder.glEnv.getTextureId(), this.val$recorder.glEnv.getSurfaceTexture());
            } else if (this.val$recorder.cameraSettings.getOutputMode() != VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME || this.val$recorder.cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                this.val$recorder.capturePipeline = new TEBufferCapturePipeline(new TEFrameSizei(this.val$recorder.frameSize.width, this.val$recorder.frameSize.height), this.val$recorder.captureListener, true, this.val$recorder.glEnv.getSurfaceTexture(), this.val$recorder.cameraSettings.getOutputMode() == VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE_FRAME ? 1 : 0);
                // veRecorder receives camera type 0 for TYPE1 and 1 for any other type.
                if (this.val$recorder.cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
                    this.val$recorder.veRecorder.setCameraType(0);
                } else {
                    this.val$recorder.veRecorder.setCameraType(1);
                }
            } else {
                // SURFACE_FRAME on a non-TYPE1 camera is rewritten to SURFACE in the settings,
                // which later output-mode checks will see, and the texture pipeline is used.
                this.val$recorder.cameraSettings.setOutputMode(VECameraSettings.CAMERA_OUTPUT_MODE.SURFACE);
                this.val$recorder.capturePipeline = new TETextureCapturePipeline(new TEFrameSizei(this.val$recorder.frameSize.width, this.val$recorder.frameSize.height), this.val$recorder.captureListener, true, this.val$recorder.glEnv.getTextureId(), this.val$recorder.glEnv.getSurfaceTexture());
            }
            this.val$recorder.renderEnv.addPipeline(this.val$recorder.capturePipeline);
            // A renderEnvCallback takes priority. The extended state listener gets info code 1000
            // only when no such callback is set.
            if (this.val$recorder.renderEnvCallback != null) {
                this.val$recorder.renderEnvCallback.onRenderEnvCreated(this.val$recorder.renderEnv);
            } else if (this.val$recorder.recorderStateListener != null && (this.val$recorder.recorderStateListener instanceof VEListener.VERecorderStateExtListener)) {
                ((VEListener.VERecorderStateExtListener) this.val$recorder.recorderStateListener).onInfo(1000, 0, "Render Env Created.");
            }
        }
    }

    @Override
    public int onOpenGLRunning() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33451);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The dirty flag is first read without the lock as a cheap check. Camera info is then
        // applied and cleared under FRAME_LOCK, so it reflects one complete update from the
        // capture listener.
        if (this.val$recorder.cameraInfoDirty) {
            synchronized (TECameraVideoRecorder.FRAME_LOCK) {
                if (this.val$recorder.lastFrameSize.width > 0 && this.val$recorder.lastFrameSize.height > 0) {
                    // The ratio is inverted when the pipeline is rotated: a 1280x720 frame gives
                    // 720/1280 = 0.5625 when rotated and about 1.78 otherwise. The ratio is
                    // skipped until a frame with a positive size has arrived.
                    float ratio = this.val$recorder.capturePipeline.isRotated() ? ((float) this.val$recorder.lastFrameSize.height) / ((float) this.val$recorder.lastFrameSize.width) : ((float) this.val$recorder.lastFrameSize.width) / ((float) this.val$recorder.lastFrameSize.height);
                    this.val$recorder.veRecorder.setPreviewRatio(ratio, this.val$recorder.lastFrameSize.width, this.val$recorder.lastFrameSize.height);
                }
                boolean rotationFlag = this.val$recorder.cameraRotation == 1;
                this.val$recorder.veRecorder.setCameraInfo(this.val$recorder.cameraTextureId, rotationFlag);
                this.val$recorder.cameraInfoDirty = false;
            }
        }
        try {
            // The texture image is updated before the stopped check, so a pending frame is still
            // consumed. Once stopped is set, the method returns -1 without rendering.
            this.val$recorder.glEnv.updateTexImage();
            if (this.val$recorder.stopped) {
                return -1;
            }
            if (this.val$recorder.glEnv.getSurfaceTexture() != null) {
                this.val$recorder.veRecorder.renderFrame(this.val$recorder.glEnv.getTimestamp());
            }
            return 0;
        } catch (Exception e) {
            // Failures while updating or rendering are logged and otherwise treated as a normal
            // tick that returns 0.
            VELogUtil.logDebug(TECameraVideoRecorder.TAG, "onOpenGLRunning error: " + e.getMessage());
            return 0;
        }
    }

    @Override
    public void onOpenGLDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33452).isSupported) {
            VELogUtil.logInfo(TECameraVideoRecorder.TAG, "onOpenGLDestroy");
            // GL resources are released and the capture pipeline is detached from renderEnv before
            // the extended listener gets info code 10001.
            this.val$recorder.glEnv.release();
            this.val$recorder.renderEnv.removePipeline(this.val$recorder.capturePipeline);
            if (this.val$recorder.recorderStateListener instanceof VEListener.VERecorderStateExtListener) {
                ((VEListener.VERecorderStateExtListener) this.val$recorder.recorderStateListener).onInfo(10001, 0, "Render Env Destroyed.");
            }
        }
    }
}
