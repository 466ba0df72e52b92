package com.ss.android.vesdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Bundle;

import com.ss.android.medialib.common.Common;
import com.ss.android.medialib.model.CameraFaceInfo;
import com.ss.android.medialib.model.TimeSpeedModel;
import com.ss.android.medialib.presenter.MediaRecordPresenter;
import com.ss.android.ttve.common.TETextureUtils;
import com.ss.android.ttvecamera.TECameraCapture;
import com.ss.android.ttvecamera.TECameraFrame;
import com.ss.android.ttvecamera.TECameraServer;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TEFocusSettings;
import com.ss.android.ttvecamera.provider.TECameraProvider;
import com.ss.android.vesdk.frame.TECapturePipeline;
import com.ss.android.vesdk.render.VERenderView;
import com.ss.android.vesdk.runtime.VERuntime;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Recorder over the camera: the camera draws into the recorder's texture, the native presenter
 * (veRecorder) draws the preview on the render view and records fragments. Calls that touch the
 * presenter run in order on the recorder's own thread; their pieces are the
 * TECameraVideoRecorder$N classes.
 * <p>
 * state: 0 not set up, 1 set up (native recorder initialised), 2 previewing, 3 recording.
 */
public class TECameraVideoRecorder extends TERecorderBase implements MediaRecordPresenter.OnNativeInitListener {
    public static final String TAG = "TECameraVideoRecorder";
    /**
     * Guards the camera frame info (rotation, texture) shared by the camera and GL threads.
     */
    static final Object FRAME_LOCK = new Object();

    volatile int state;
    MediaRecordPresenter veRecorder;
    TECameraCapture cameraClient;
    final List<TimeSpeedModel> fragments = new ArrayList<>();
    long totalDuration;
    TimeSpeedModel timeSpeedModel;
    double speedSetting = 1.0;
    String outputPath;
    int videoSource;
    int mirrorFlag;
    VESize frameSize;
    final VESize lastFrameSize = new VESize(0, 0);
    int cameraRotation;
    int cameraTextureId;
    volatile boolean cameraInfoDirty;
    final CameraFaceInfo faceBeautyInfo = new CameraFaceInfo();
    final CameraFaceInfo faceAttributeInfo = new CameraFaceInfo();
    final ConcurrentList<VERecorder.VEFaceInfoCallback> faceInfoCallbacks = new ConcurrentList<>();
    volatile boolean needFocus;
    TECameraVideoRecorder$18 faceFocusCallback;
    TECapturePipeline capturePipeline;
    TECameraProvider.CaptureListener captureListener;
    final GLEnv glEnv = new GLEnv();
    final RenderEnv renderEnv = new RenderEnv();
    RenderEnvCallback renderEnvCallback;
    volatile boolean stopped;
    boolean pendingFlag;
    volatile boolean cameraOpened;
    private final ExecutorService recordExecutor = Executors.newSingleThreadExecutor();

    /**
     * Told when the render environment (GL context and the camera's pipeline) is ready.
     */
    public interface RenderEnvCallback {
        void onRenderEnvCreated(RenderEnv renderEnv);
    }

    public TECameraVideoRecorder(Context context, VERenderView renderView) {
        this.context = context;
        this.renderView = renderView;
        VERuntime.getInstance().init(context);
    }

    /**
     * Opens the camera and sets up the native recorder to record into outputPath (asynchronously:
     * the state listener gets onNativeInit). Returns what opening the camera returned.
     */
    public int init(VECameraSettings cameraSettings, VEVideoEncodeSettings videoEncodeSettings,
                    VEAudioEncodeSettings audioEncodeSettings, String outputPath) {
        this.cameraSettings = cameraSettings;
        this.videoEncodeSettings = videoEncodeSettings;
        this.audioEncodeSettings = audioEncodeSettings;
        this.outputPath = outputPath;
        this.previewSize = new VESize(renderView.getWidth(), renderView.getHeight());
        this.frameSize = new VESize(cameraSettings.getPreviewSize().width, cameraSettings.getPreviewSize().height);
        if (recordMode == null) {
            recordMode = VERecordMode.DEFAULT;
        }
        veRecorder = new MediaRecordPresenter();
        TECameraVideoRecorder$21 faceInfoCallback = new TECameraVideoRecorder$21();
        faceInfoCallback.val$recorder = this;
        veRecorder.getFaceBeautyInvoker().setFaceInfoCallback(faceInfoCallback);
        TECameraVideoRecorder$19 frameListener = new TECameraVideoRecorder$19();
        frameListener.val$recorder = this;
        captureListener = frameListener;

        cameraClient = new TECameraCapture(new CameraObserver(), null);
        int ret = cameraClient.connect(cameraSettings.toTECameraSettings(context));

        TECameraVideoRecorder$15 initTask = new TECameraVideoRecorder$15();
        initTask.val$recorder = this;
        recordExecutor.execute(initTask);
        return ret;
    }

    /**
     * From the native recorder once initRecord is done.
     */
    @Override
    public void onNativeInit(int ret) {
        synchronized (this) {
            if (ret == 0 && state == 0) {
                state = 1;
            }
        }
        VELogUtil.logDebug(TAG, "onNativeInit: " + ret);
        if (recorderStateListener != null) {
            recorderStateListener.onNativeInit(ret, ret == 0 ? "init succeed" : "init failed");
        }
    }

    /**
     * Starts drawing the preview on the render view; the camera's capture starts once the camera is
     * open and the GL side has handed it its pipeline. The preview listener gets the result.
     */
    public void startPreview() {
        recordExecutor.execute(this::startPreviewInternal);
    }

    private void startPreviewInternal() {
        int ret;
        synchronized (this) {
            if (state == 0) {
                ret = -105;
            } else {
                stopped = false;
                TECameraVideoRecorder$20 openGLCallback = new TECameraVideoRecorder$20();
                openGLCallback.val$recorder = this;
                ret = veRecorder.startPlay(renderView.getSurface(), renderView.getWidth(), renderView.getHeight(),
                        openGLCallback);
            }
        }
        if (ret != 0 && previewListener != null) {
            previewListener.onPreviewStarted(ret);
        }
    }

    public void stopPreview() {
        TECameraVideoRecorder$13 task = new TECameraVideoRecorder$13();
        task.val$recorder = this;
        recordExecutor.execute(task);
    }

    static void access$9100(TECameraVideoRecorder recorder) {
        recorder.stopPreviewInternal();
    }

    synchronized void stopPreviewInternal() {
        if (state == 3) {
            stopRecordInternal(null);
        }
        if (state == 2) {
            stopped = true;
            veRecorder.stopPlay();
            state = 1;
        }
    }

    /**
     * Starts a fragment at the current speed; the listener gets 0 or a negative code (-105 when
     * not previewing).
     */
    public void startRecord(VEListener.VECallListener listener) {
        TECameraVideoRecorder$10 task = new TECameraVideoRecorder$10();
        task.val$recorder = this;
        task.val$listener = listener;
        recordExecutor.execute(task);
    }

    synchronized int startRecord() {
        if (state != 2) {
            VELogUtil.logDebug(TAG, "startRecord could not be executed in state: " + state);
            return -105;
        }
        int ret = veRecorder.startRecord(speedSetting);
        if (ret == 0) {
            state = 3;
        }
        return ret;
    }

    /**
     * Ends the fragment being recorded; it joins the fragments and the total duration.
     */
    public void stopRecord() {
        TECameraVideoRecorder$2 task = new TECameraVideoRecorder$2();
        task.val$recorder = this;
        recordExecutor.execute(task);
    }

    static void access$6900(TECameraVideoRecorder recorder, VEListener.VECallListener listener) {
        recorder.stopRecordInternal(listener);
    }

    synchronized void stopRecordInternal(VEListener.VECallListener listener) {
        int ret = -105;
        if (state == 3) {
            long duration = veRecorder.stopRecord();
            fragments.add(new TimeSpeedModel(duration, speedSetting));
            totalDuration = TimeSpeedModel.calculateDuration(fragments);
            state = 2;
            ret = 0;
        }
        if (listener != null) {
            listener.onDone(ret);
        }
    }

    /**
     * The encoder's bitrate; a software encoder is held to 4 Mbit/s.
     */
    static int access$7100(TECameraVideoRecorder recorder, boolean hardwareEncode) {
        int bitrate = recorder.videoEncodeSettings.getBitrate();
        return hardwareEncode ? bitrate : Math.min(bitrate, 4 * 1024 * 1024);
    }

    /**
     * Joins the recorded fragments into outputPath; the listener gets 0, or -105 while not set up
     * or recording.
     */
    public void concat(String inputPath, String outputPath, int mode, String codec, String audioPath,
                       VEListener.VECallListener listener) {
        TECameraVideoRecorder$14 task = new TECameraVideoRecorder$14();
        task.val$recorder = this;
        task.val$inputPath = inputPath;
        task.val$outputPath = outputPath;
        task.val$mode = mode;
        task.val$codec = codec;
        task.val$audioPath = audioPath;
        task.val$listener = listener;
        recordExecutor.execute(task);
    }

    public void deleteLastFrag() {
        TECameraVideoRecorder$11 task = new TECameraVideoRecorder$11();
        task.val$recorder = this;
        recordExecutor.execute(task);
    }

    public void clearAllFrags() {
        TECameraVideoRecorder$12 task = new TECameraVideoRecorder$12();
        task.val$recorder = this;
        recordExecutor.execute(task);
    }

    /**
     * Replaces the fragments with segments (e.g. after the user edited them).
     */
    public void setRecordSegments(List<TimeSpeedModel> segments, VEListener.VECallListener listener) {
        TECameraVideoRecorder$5 task = new TECameraVideoRecorder$5();
        task.recorder = this;
        task.newSegments = segments;
        task.listener = listener;
        recordExecutor.execute(task);
    }

    public void setVideoBgSpeed(double speed) {
        TECameraVideoRecorder$1 task = new TECameraVideoRecorder$1();
        task.val$recorder = this;
        task.val$speed = speed;
        recordExecutor.execute(task);
    }

    public void setFeatureEnabled(boolean enabled) {
        TECameraVideoRecorder$16 task = new TECameraVideoRecorder$16();
        task.val$recorder = this;
        task.val$enabled = enabled;
        recordExecutor.execute(task);
    }

    /**
     * Speed of the next fragments (2.0 records twice as fast as played).
     */
    public synchronized void setRecordSpeed(double speed) {
        this.speedSetting = speed;
    }

    public synchronized long getTotalDuration() {
        return totalDuration;
    }

    public synchronized int getFragmentCount() {
        return fragments.size();
    }

    public int getState() {
        return state;
    }

    public VESize getPreviewSize() {
        return previewSize;
    }

    public void setRecorderStateListener(VEListener.VERecorderStateListener listener) {
        this.recorderStateListener = listener;
    }

    public void setPreviewListener(VEListener.VERecorderPreviewListener listener) {
        this.previewListener = listener;
    }

    public void setCameraStateListener(VEListener.VECameraStateExtListener listener) {
        this.cameraStateListener = listener;
    }

    public void setTakePictureListener(VERecorder.ITakePictureListener listener) {
        this.takePictureListener = listener;
    }

    public void setRenderEnvCallback(RenderEnvCallback callback) {
        this.renderEnvCallback = callback;
    }

    public void setRecordMode(VERecordMode recordMode, VEDuetSettings duetSettings, VEReactSettings reactSettings) {
        this.recordMode = recordMode;
        this.duetSettings = duetSettings;
        this.reactSettings = reactSettings;
    }

    /**
     * Closes the camera and stops the recorder's thread.
     */
    public void release() {
        stopPreview();
        recordExecutor.execute(() -> {
            if (cameraClient != null) {
                cameraClient.disconnect();
            }
        });
        recordExecutor.shutdown();
        released = true;
    }

    /*****************************  camera  *********************************/

    /**
     * Focuses at a point of the preview.
     */
    public int focusAtPoint(float x, float y) {
        return focus(new VEFocusSettings((int) x, (int) y, previewSize.width, previewSize.height));
    }

    public int focus(VEFocusSettings focusSettings) {
        if (cameraClient == null) {
            return -108;
        }
        return cameraClient.focusAtPoint(new TEFocusSettings(focusSettings.getX(), focusSettings.getY(),
                focusSettings.getWidth(), focusSettings.getHeight(), 0.15f));
    }

    public void switchFlashMode(VECameraSettings.CAMERA_FLASH_MODE flashMode) {
        if (cameraClient != null) {
            cameraClient.switchFlashMode(flashMode.ordinal());
        }
    }

    public void setZoom(float zoomRatio, VEListener.VECallListener listener) {
        TECameraVideoRecorder$9 task = new TECameraVideoRecorder$9();
        task.recorder = this;
        task.zoomRatio = zoomRatio;
        task.listener = listener;
        recordExecutor.execute(task);
    }

    int setZoom(float zoomRatio) {
        zoomLevel = zoomRatio;
        return cameraClient == null ? -108 : cameraClient.startZoom(zoomRatio, null);
    }

    /**
     * The ImageFrame format of a camera pixel format: 1 JPEG, -2 YUV planes, -3 NV21, 0 other.
     */
    int convertPixelFormat(TECameraFrame.ETEPixelFormat format) {
        if (format == null) {
            return 0;
        }
        switch (format) {
            case PIXEL_FORMAT_JPEG:
            case TEPIXEL_FORMAT_JPEG:
                return 1;
            case PIXEL_FORMAT_YUV420:
            case TEPIXEL_FORMAT_YUV420:
                return -2;
            case PIXEL_FORMAT_NV21:
                return -3;
            default:
                return 0;
        }
    }

    /**
     * Starts the camera's capture once it is open and has a pipeline to fill.
     */
    synchronized void startCameraCapture() {
        if (cameraOpened && !renderEnv.pipelines.isEmpty()) {
            cameraClient.start();
        }
    }

    class CameraObserver implements TECameraCapture.CameraObserver {
        @Override
        public void onStatus(int sta) {
            if (sta == TECameraServer.STATUS_OPENED) {
                cameraOpened = true;
                if (cameraStateListener != null) {
                    cameraStateListener.cameraOpenSuccess();
                }
                startCameraCapture();
            } else if (sta == TECameraServer.STATUS_CLOSED) {
                cameraOpened = false;
            }
        }

        @Override
        public void onFailure(int err, int subErr, String info) {
            VELogUtil.logInfo(TAG, "camera failure " + err + ": " + info);
            if (cameraStateListener != null) {
                cameraStateListener.cameraOpenFailed(subErr);
            }
        }

        @Override
        public void onMessage(int msg, String arg) {
            VELogUtil.logDebug(TAG, "camera message " + msg + ": " + arg);
        }

        /**
         * The camera fills the pipeline: the preview has started.
         */
        @Override
        public void onCaptureStarted(int type, int ret) {
            synchronized (TECameraVideoRecorder.this) {
                if (ret == 0 && state == 1 && veRecorder.isPlaying()) {
                    state = 2;
                }
            }
            if (previewListener != null) {
                previewListener.onPreviewStarted(ret);
            }
        }

        @Override
        public void onCaptureStopped(int err) {
            VELogUtil.logDebug(TAG, "camera capture stopped: " + err);
        }

        @Override
        public void onInfo(int type, int code, String msg) {
            VELogUtil.logDebug(TAG, "camera info " + type + ", " + code + ": " + msg);
        }
    }

    /*****************************  faces  *********************************/

    public void addFaceInfoCallback(VERecorder.VEFaceInfoCallback callback) {
        if (!faceInfoCallbacks.contains(callback)) {
            faceInfoCallbacks.add(callback);
        }
    }

    public void removeFaceInfoCallback(VERecorder.VEFaceInfoCallback callback) {
        faceInfoCallbacks.remove(callback);
    }

    /**
     * Focuses once on the first face found, skipping the first three results.
     */
    public void focusOnFaceOnce() {
        TECameraVideoRecorder$17 callback = new TECameraVideoRecorder$17();
        callback.val$recorder = this;
        callback.val$frameSkip = new int[]{3};
        addFaceInfoCallback(callback);
    }

    /**
     * Focuses on the first face found (with focusSettings' area and callback) each time a focus
     * is asked for; the first three results are skipped.
     */
    public void requestFaceFocus(VEFocusSettings focusSettings) {
        if (faceFocusCallback == null) {
            faceFocusCallback = new TECameraVideoRecorder$18();
            faceFocusCallback.val$recorder = this;
            faceFocusCallback.val$frameSkip = new int[]{3};
            faceFocusCallback.val$focusSettings = focusSettings;
            addFaceInfoCallback(faceFocusCallback);
        }
        faceFocusCallback.val$focusSettings = focusSettings;
        needFocus = true;
    }

    public void setEffectAlgorithmCallback(VERecorder.VEEffectAlgorithmCallback callback) {
        TECameraVideoRecorder$22 forwarder = new TECameraVideoRecorder$22();
        forwarder.val$callback = callback;
        veRecorder.getFaceBeautyInvoker().setEffectAlgorithmCallback(forwarder);
    }

    public void setPreviewRadioListener(VERecorder.VEPreviewRadioListener listener) {
        TECameraVideoRecorder$23 forwarder = new TECameraVideoRecorder$23();
        forwarder.val$callback = listener;
        veRecorder.getFaceBeautyInvoker().setOnPreviewRadioListener(forwarder);
    }

    public void setSkeletonDetectCallback(VERecorder.VESkeletonDetectCallback callback) {
        TECameraVideoRecorder$24 forwarder = new TECameraVideoRecorder$24();
        forwarder.val$callback = callback;
        veRecorder.getFaceBeautyInvoker().setSkeletonDetectCallback(forwarder);
    }

    public void setSmartBeautyCallback(VERecorder.VESmartBeautyCallback callback) {
        TECameraVideoRecorder$25 forwarder = new TECameraVideoRecorder$25();
        forwarder.val$callback = callback;
        veRecorder.getFaceBeautyInvoker().setSmartBeautyCallback(forwarder);
    }

    public void setHandDetectCallback(VERecorder.VEHandDetectCallback callback) {
        veRecorder.getFaceBeautyInvoker().setHandDetectCallback(new TECameraVideoRecorder$26(this, callback));
    }

    public void setSceneDetectCallback(VERecorder.VESceneDetectCallback callback) {
        veRecorder.getFaceBeautyInvoker().setSceneDetectCallback(new TECameraVideoRecorder$27(this, callback));
    }

    public void setCherEffectParamCallback(VERecorder.VECherEffectParamCallback callback) {
        veRecorder.getFaceBeautyInvoker().setCherEffectParamCallback(new TECameraVideoRecorder$28(this, callback));
    }

    public void setDetectListener(VERecorder.DetectListener listener) {
        veRecorder.setFaceDetectListener(new TECameraVideoRecorder$29(this, listener));
    }

    public void setARTextCallback(VERecorder.OnARTextCallback callback) {
        veRecorder.getFaceBeautyInvoker().setARTextCountCallback(new TECameraVideoRecorder$30(this, callback));
        veRecorder.getFaceBeautyInvoker().setARTextContentCallback(new TECameraVideoRecorder$31(this, callback));
    }

    public void setARTextBitmapCallback(VERecorder.OnARTextBitmapCallback callback) {
        veRecorder.getFaceBeautyInvoker().setARTextBitmapCallback(new TECameraVideoRecorder$32(this, callback));
    }

    /*****************************  pictures  *********************************/

    /**
     * Saves the preview as it is drawn to path.
     */
    public void shotScreen(String path, Bitmap.CompressFormat format, boolean saveImage,
                           VERecorder.IShotScreenCallback callback) {
        veRecorder.shotScreen(path, format, new TECameraVideoRecorder$33(this, callback, saveImage));
    }

    public void shotScreen(VERecorder.IBitmapShotScreenCallback callback) {
        veRecorder.shotScreen(new TECameraVideoRecorder$38(this, callback));
    }

    public void shotScreen(VERecorder.IVEFrameShotScreenCallback callback) {
        veRecorder.shotScreenFrame(new TECameraVideoRecorder$39(this, callback));
    }

    /**
     * Takes a picture with the camera, renders it at width x height and saves it to path.
     */
    public int takePicture(String path, Bitmap.CompressFormat format, int width, int height, boolean releaseCamera,
                           VERecorder.IShotScreenCallback callback) {
        TECameraVideoRecorder$34 onPicture = new TECameraVideoRecorder$34(this, callback, path, format, releaseCamera);
        return cameraClient.takePicture(width, height, new TECameraVideoRecorder$35(this, onPicture, width, height));
    }

    public int takePicture(int width, int height, boolean releaseCamera, VERecorder.IBitmapShotScreenCallback callback) {
        TECameraVideoRecorder$36 onPicture = new TECameraVideoRecorder$36(this, releaseCamera, callback);
        return cameraClient.takePicture(width, height, new TECameraVideoRecorder$37(this, onPicture, width, height));
    }

    /**
     * Takes a picture rendered with rotation; the callback gets the bitmap with the camera's own
     * frame.
     */
    public int captureBitmap(int width, int height, int rotation, boolean releaseCamera,
                             VERecorder.IBitmapCaptureCallback callback) {
        int facing = cameraSettings.getFacing().ordinal();
        Bundle features = new Bundle();
        return cameraClient.takePicture(width, height, new TECameraVideoRecorder$40(this, facing, features,
                pendingFlag, callback, width, height, rotation, releaseCamera));
    }

    /**
     * Takes a picture at the preview's shape; with restartPreview the preview goes on after it.
     */
    public int takePicture(int captureMode, boolean restartPreview, VERecorder.IBitmapCaptureCallback callback) {
        TECameraSettings.PictureCallback pictureCallback;
        if (cameraSettings.getCameraType() == VECameraSettings.CAMERA_TYPE.TYPE1) {
            TECameraVideoRecorder$41 camera1Callback = new TECameraVideoRecorder$41();
            camera1Callback.recorder = this;
            camera1Callback.captureCallback = callback;
            camera1Callback.captureMode = captureMode;
            camera1Callback.pendingFlag = pendingFlag;
            camera1Callback.cameraFacing = cameraSettings.getFacing().ordinal();
            camera1Callback.cameraFeatures = new Bundle();
            camera1Callback.restartPreview = restartPreview;
            pictureCallback = camera1Callback;
        } else {
            TECameraVideoRecorder$42 camera2Callback = new TECameraVideoRecorder$42();
            camera2Callback.recorder = this;
            camera2Callback.captureCallback = callback;
            camera2Callback.captureMode = captureMode;
            camera2Callback.pendingFlag = pendingFlag;
            camera2Callback.cameraFacing = cameraSettings.getFacing().ordinal();
            camera2Callback.cameraFeatures = new Bundle();
            camera2Callback.restartPreview = restartPreview;
            pictureCallback = camera2Callback;
        }
        return cameraClient.takePicture(previewSize.height, previewSize.width, pictureCallback);
    }

    /*****************************  render environment  *********************************/

    /**
     * The camera's texture and its SurfaceTexture, made on the GL thread.
     */
    static class GLEnv {
        private int textureId;
        private SurfaceTexture surfaceTexture;

        void init() {
            textureId = TETextureUtils.createTextureId();
            surfaceTexture = new SurfaceTexture(textureId);
        }

        int getTextureId() {
            return textureId;
        }

        SurfaceTexture getSurfaceTexture() {
            return surfaceTexture;
        }

        void updateTexImage() {
            if (surfaceTexture != null) {
                surfaceTexture.updateTexImage();
            }
        }

        long getTimestamp() {
            return surfaceTexture == null ? 0 : surfaceTexture.getTimestamp();
        }

        void release() {
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
            if (textureId != 0) {
                GLES20.glDeleteTextures(1, new int[]{textureId}, 0);
                textureId = 0;
            }
        }
    }

    /**
     * The pipelines the camera fills; a pipeline added is handed to the camera.
     */
    public class RenderEnv {
        final ConcurrentList<TECapturePipeline> pipelines = new ConcurrentList<>();

        public void addPipeline(TECapturePipeline pipeline) {
            if (pipeline == null) {
                return;
            }
            pipelines.add(pipeline);
            cameraClient.addCameraProvider(pipeline.toProviderSettings());
            startCameraCapture();
        }

        public void removePipeline(TECapturePipeline pipeline) {
            pipelines.remove(pipeline);
        }

        public List<TECapturePipeline> getPipelines() {
            return pipelines;
        }
    }
}
