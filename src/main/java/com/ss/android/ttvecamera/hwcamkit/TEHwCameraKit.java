/*
 * Drives a camera through Camera Kit as a TECameraBase and reports results through cameraEvents.
 * open picks a camera id and a mode type, takes cameraLock and passes modeStateCallback to
 * cameraKit. That callback stores the mode, sets state 2 and gives the permit back, or sets state
 * 4 on a failed open. startCapture, allowed only in state 2 or 3, sizes the preview and picture,
 * adds the provider's surface to modeConfigBuilder and calls mode.a(); the callback's b then sets
 * state 3. Focus, flash, zoom and face detection all need isCameraReady and read their supported
 * values from modeCharacteristics.
 */
package com.ss.android.ttvecamera.hwcamkit;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.media.ImageReader;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Size;

import com.huawei.camera.camerakit.ActionDataCallback;
import com.huawei.camera.camerakit.ActionStateCallback;
import com.huawei.camera.camerakit.CameraDeviceCallback;
import com.huawei.camera.camerakit.CameraInfo;
import com.huawei.camera.camerakit.CameraKit;
import com.huawei.camera.camerakit.Mode;
import com.huawei.camera.camerakit.ModeCharacteristics;
import com.huawei.camera.camerakit.ModeConfig;
import com.huawei.camera.camerakit.ModeStateCallback;
import com.ss.android.ttvecamera.TECameraBase;
import com.ss.android.ttvecamera.TECameraMonitor;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TECameraUtils;
import com.ss.android.ttvecamera.TEFocusSettings;
import com.ss.android.ttvecamera.TEFrameSizei;
import com.ss.android.ttvecamera.TELogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Obtain instances through create so that the shared static cameraKit exists. The public
 * constructor leaves that field untouched, and every method that touches the camera checks it for
 * null.
 */
@TargetApi(Build.VERSION_CODES.O)
public class TEHwCameraKit extends TECameraBase {

    // Camera state: 0 closed, 1 opening, 2 opened, 3 capturing, 4 open failed.
    protected volatile int     state           = 0;
    /**
     * An empty callback that openCamera passes to cameraKit on each open and that close passes
     * again.
     */
    private final CameraDeviceCallback cameraDeviceCallback = new CameraDeviceCallback() {
    };
    /**
     * Filled by selectCameraId on every open. An empty or null result ends the open with -401.
     */
    private   String[]         cameraIds       = null;
    // Camera Kit mode type used to create the mode.
    private int facingMode = 5;


    /**
     * Static, so it is shared by all instances. create sets it once, and it is set back to null
     * only when create's lookup throws.
     */
    private static CameraKit                cameraKit;
    /**
     * Null until modeStateCallback stores the created mode, and set to null again by stopCapture
     * and resetState. isCameraReady fails while it is null.
     */
    private        Mode                     mode;
    /**
     * Read synchronously in openCamera and cleared by resetState. It supplies sizes, focus, flash,
     * zoom and face modes.
     */
    private        ModeCharacteristics      modeCharacteristics;
    /**
     * Taken from the created mode. startCapture adds the preview, picture and optional video
     * surfaces to it before calling mode.a().
     */
    private        ModeConfig.Builder       modeConfigBuilder;
    /**
     * Cached at open, so getFrameOrientation can still use the last value when the camera is not
     * ready.
     */
    private int sensorOrientation;
    protected boolean enabled = true;
    private ImageReader imageReader;

    /**
     * Holds one permit. openCamera takes it and modeStateCallback returns it, so a second open
     * waits up to 2500 ms for the first one to finish. stopCapture also takes it for teardown.
     */
    private   Semaphore                    cameraLock = new Semaphore(1);
    private final ModeStateCallback        modeStateCallback = new ModeStateCallback() {
        // The mode is created: the camera is open (state 2) and the open's lock is let go.
        @Override
        public void a(Mode createdMode) {
            mode = createdMode;
            // Kept so that startCapture can add surfaces later. It comes from the created mode
            // rather than from a new builder.
            modeConfigBuilder = createdMode.d();
            state = 2;
            // Pairs with tryAcquire in openCamera. Without this release, the next open would wait
            // 2500 ms and fail with -107.
            cameraLock.release();
            cameraEvents.onCameraOpened(getCameraType(), 0, TEHwCameraKit.this);
        }

        // The mode is configured with the provider's surface: capturing (state 3).
        @Override
        public void b(Mode configuredMode) {
            state = 3;
            cameraEvents.onCaptureStarted(getCameraType(), 0);
        }

        // State 1 means the failure ended an open, so the permit is returned and state 4 makes the
        // next openCamera run resetState first. Any other state means configuration failed, and
        // the error goes to onCaptureStarted instead.
        @Override
        public void a(Mode failedMode, int error) {
            if (state == 1) {
                state = 4;
                cameraLock.release();
                cameraEvents.onCameraOpened(getCameraType(), error, (TECameraBase) null);
            } else {
                cameraEvents.onCaptureStarted(getCameraType(), error);
            }
        }
    };
    private final ActionDataCallback       actionDataCallback = new ActionDataCallback() {
    };
    private final ActionStateCallback      actionStateCallback = new ActionStateCallback() {
    };

    /**
     * Builds the instance first and then creates the shared cameraKit lazily, only once per
     * process. Returns null when the kit cannot be obtained, so callers must check for null. An
     * instance built in that case is discarded.
     */
    public static TEHwCameraKit create(Context context, CameraEvents events, Handler cameraHandler) {
        TELogUtils.debug("TEHwCameraKit", "create...");
        final TEHwCameraKit instance = new TEHwCameraKit(context, events, cameraHandler);

        if (cameraKit == null) {
            try {
                // The local variable shadows the static field, which is assigned only on a
                // non-null result. A null result falls through to the check below and returns null
                // without throwing.
                CameraKit cameraKit = com.huawei.camera.camerakit.CameraKit.a(context);
                if (cameraKit!=null) {
                    TEHwCameraKit.cameraKit = cameraKit;
                }
            } catch (Exception e) {
                TELogUtils.error("TEHwCameraKit", "Create TEHwCameraKit Failed.", e);
                TEHwCameraKit.cameraKit = null;
                return null;
            }
        }

        if (TEHwCameraKit.cameraKit == null) {
            return null;
        }

        return instance;
    }

    /**
     * The settings are built with camera type 6, which matches getCameraType.
     */
    public TEHwCameraKit(Context context, CameraEvents events, Handler cameraHandler) {
        super(context, events, cameraHandler);
        mCameraSettings = new TECameraSettings(context, 6);

    }

    @Override
    public void release(boolean async, String reason) {
        // Do not implement.
    }



    /**
     * Replaces the settings with the caller's config, so fields such as mPreviewSize come from the
     * caller. A 0 return only means the request was issued; the real outcome arrives through
     * onCameraOpened.
     */
    @Override
    public int open(TECameraSettings config) {
        mCameraSettings = config;
        mFacing = config.mFacing;
        return openCamera();
    }

    /**
     * Returns -108 when there is no kit, the selectCameraId code (-401) when no camera is found,
     * -107 on a lock timeout, and 0 otherwise. On the exception path it reports -1 through
     * onCameraOpened and then still falls through to return 0.
     */
    private int openCamera() {

        CameraKit cameraKit = TEHwCameraKit.cameraKit;
        if (cameraKit == null) {
            TELogUtils.error("TEHwCameraKit", "CameraKit is null.");
            return -108;
        }
        cameraKit.a(cameraDeviceCallback, cameraHandler);

        // State 4 is left by a failed open. resetState discards the leftover mode and
        // characteristics before this retry sets state 1.
        if (state == 4) {
            resetState();
        }
        state = 1;
        // A failed selection is reported with camera type 2, and state drops back to 0 so that
        // later calls are not blocked as "opening".
        int ret = selectCameraId();
        if (ret != 0) {
            state = 0;
            if (cameraEvents != null) {
                cameraEvents.onCameraOpened(2, ret, (TECameraBase) null);
            }
            return ret;
        }

        // trySetMode assigns facingMode only on success, and the fallback here is 1. Nothing
        // resets facingMode to 5, so after one fallback every later open tests mode 1.
        if (!trySetMode(mCameraSettings.mCameraId, facingMode)) {
            TELogUtils.warn("TEHwCameraKit", "Does not support mode: " + facingMode);
            facingMode = 1;
        }
        // Maps the mode type to a settings mode: 5 becomes 0 and 1 becomes 1. Other values leave
        // mMode unchanged.
        if (facingMode == 5) {
            mCameraSettings.mMode = 0;
        } else if (facingMode == 1) {
            mCameraSettings.mMode = 1;
        }

        // True only while this method still owns the permit. Once the request carrying
        // modeStateCallback is issued, the callback owns the release, so the flag is cleared to
        // keep the catch block from releasing a second time.
        boolean lockHeld = false;
        try {
            if (!cameraLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
                TELogUtils.warn("TEHwCameraKit", "Time out waiting to lock camera opening.");
                return -107;
            }
            lockHeld = true;
            // A mode left over from an earlier open gets mode.b() and is dropped before a new one
            // is requested.
            if (null != mode) {
                mode.b();
                mode = null;
            }
            cameraKit.a(mCameraSettings.mCameraId, facingMode, modeStateCallback, cameraHandler);
            lockHeld = false;

            // Fetched synchronously right after the request, so it can be non-null while mode is
            // still null. isCameraReady stays false until the callback stores the mode.
            modeCharacteristics = cameraKit.a(mCameraSettings.mCameraId, facingMode);
            sensorOrientation = modeCharacteristics.a(CameraCharacteristics.SENSOR_ORIENTATION);
            mSettingsFacing = mCameraSettings.mFacing;
        } catch (Exception e) {
            e.printStackTrace();
            if (lockHeld) {
                cameraLock.release();
            }
            state = 4;
            resetState();
            if (cameraEvents != null) {
                cameraEvents.onCameraOpened(2, -1, (TECameraBase) null);
            }

        }

        return 0;

    }

    /**
     * Needs a ready camera, a provider and state 2 or 3, so a repeated call while capturing
     * reconfigures. Each failed check logs and returns without any event.
     */
    @Override
    public void startCapture() {
        TELogUtils.debug("TEHwCameraKit", "Camera startCapture...");
        if (!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Device is not ready.");
            return;
        }

        if (providerManager == null) {
            TELogUtils.error("TEHwCameraKit", "ProviderManager is null.");
            return;
        }

        if (state != 2 && state != 3) {
            TELogUtils.info("TEHwCameraKit", "Invalid state: " + state);
            return;
        }

        // Stored in the settings because setFocusAreas later passes mRotation to
        // calculateFocusRect.
        mCameraSettings.mRotation = getFrameOrientation();
        TELogUtils.debug("TEHwCameraKit", "Camera rotation = " + mCameraSettings.mRotation);
        try {

            // A nonzero code such as -100, -1 or -200 ends the call silently. The mode is not
            // configured and state stays 2.
            int ret = configurePreviewSize();
            if (ret != 0) {

                return;
            }

            // The picture surface uses the JPEG format and the picture size just chosen by
            // configurePreviewSize.
            modeConfigBuilder.a(providerManager.getSurface())
                    // add picture surface
                    .a(mCameraSettings.mPictureSize.toSize(), ImageFormat.JPEG);

            // add video surface
            if (imageReader != null) {
                TELogUtils.debug("TEHwCameraKit", "Add video surface");
                modeConfigBuilder.b(imageReader.getSurface());
            }

            // The result arrives through modeStateCallback. Its b sets state 3; its two-argument a
            // sends the error to onCaptureStarted because state is no longer 1.
            mode.a();
            TELogUtils.debug("TEHwCameraKit", "Configure..." );

        } catch (Throwable e) {
            e.printStackTrace();
            TELogUtils.error( "TEHwCameraKit", "startCapture failed", e );
        }


    }



    /**
     * A state other than 3 is logged but teardown still runs. acquire waits with no timeout, so it
     * blocks while an open still holds the permit. finally releases the permit and sets state 0
     * whether or not the mode calls succeed.
     */
    @Override
    public void stopCapture() {
        TELogUtils.info("TEHwCameraKit", "stopCapture...");
        if (!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Device is not ready.");
            return;
        }

        if (state != 3) {
            TELogUtils.info("TEHwCameraKit", "Invalid state: " + state);
        }

        try {
            cameraLock.acquire();
            mode.c();
            mode.b();
            mode = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cameraLock.release();
            state = 0;
        }
    }

    @Override
    public void cancelFocus() {
        /**
         * Do not implement
         */
    }

    @Override
    public boolean isAutoExposureLockSupported() {
        return false;
    }


    /**
     * Skipped while an open is pending, so the permit held by that open is still returned by its
     * callback. Otherwise resetState runs before onCameraClosed, and cameraDeviceCallback is
     * passed to cameraKit again.
     */
    @Override
    public void close() {
        TELogUtils.info("TEHwCameraKit", "close...");
        if (state == 1) {
            TELogUtils.debug("TEHwCameraKit", "Camera is opening or pending, ignore close operation.");
            return;
        }

        resetState();
        cameraEvents.onCameraClosed(this);

       if (cameraKit!=null){
          cameraKit.a(cameraDeviceCallback);
      }
    }

    @Override
    public void setAspectRatio(float aspectRatio) {
        /**
         * Do not implement
         */
    }

    @Override
    public void setExposureCompensation(int value) {
        /**
         * Do not implement
         */
    }

    /**
     * Returns null before the camera is open or ready. With frameSizei it takes the closest
     * supported size; without it, it picks by aspect ratio. If the result equals the current
     * preview size, it returns early and keeps the picture size. Otherwise the picture size is
     * matched again against the new preview size.
     */
    @Override
    public TEFrameSizei selectPreviewSize(float aspectRatio, TEFrameSizei frameSizei) {
        if (state == 0 || state == 1) {
            TELogUtils.error("TEHwCameraKit", "Camera is not opened, ignore setWhileBalance operation.");
            return null;
        }
        if (!isCameraReady()) {
            return null;
        }
        List<Size> previewSizeList = modeCharacteristics.a(SurfaceTexture.class);
        List<Size> pictureSizeList = modeCharacteristics.a(ImageFormat.JPEG);
        List<TEFrameSizei> previewSizes = new ArrayList<>();
        for (Size size : previewSizeList) {
            previewSizes.add(new TEFrameSizei(size.getWidth(), size.getHeight()));
        }

        TEFrameSizei bestPreviewSize;
        if (frameSizei != null) {
            bestPreviewSize = TECameraUtils.findClosestSize(previewSizes, frameSizei);
        } else {
            bestPreviewSize = TECameraUtils.findSizeByRatio(previewSizes, aspectRatio);
        }
        if (bestPreviewSize == null) {
            return null;
        }
        if (bestPreviewSize.equals(mCameraSettings.mPreviewSize)) {
            return bestPreviewSize;
        }
        mCameraSettings.mPreviewSize = bestPreviewSize;


        List<TEFrameSizei> pictureSizes = new ArrayList<>();
        for (Size size : pictureSizeList) {
            pictureSizes.add(new TEFrameSizei( size.getWidth(), size.getHeight()));
        }

        TEFrameSizei bestPictureSize = TECameraUtils.matchPictureSize(
                pictureSizes, mCameraSettings.mPreviewSize, mCameraSettings.mPictureSize);
        mCameraSettings.mPictureSize = bestPictureSize;

        return bestPreviewSize;
    }

    /**
     * Front camera (mFacing 1) with display 90 and sensor 270 gives (90+270)%360=0, then
     * (360-0+180)%360=180. Back camera with sensor 90 and display 0 gives (90-0+360)%360=90. A
     * provider type other than 1 turns 90 into 270.
     */
    @Override
    public int getFrameOrientation() {
        int displayRotation = TECameraUtils.getDisplayRotation(mDisplayRotation);
        // mFacing is restored from the facing captured at open, which selectCameraId may have
        // changed by falling back to the first camera.
        mFacing = mSettingsFacing;
        if (isCameraReady()) {
            // The cached sensorOrientation is refreshed only when ready; otherwise the value from
            // the last open is used.
            sensorOrientation = modeCharacteristics.a(CameraCharacteristics.SENSOR_ORIENTATION);

        } else {
            TELogUtils.debug("TEHwCameraKit", "mCameraCharacteristics is null,use settings rotation");
        }
        TELogUtils.debug("TEHwCameraKit", "getFrameOrientation senserOrientation: " + sensorOrientation);
        if (mFacing == 1) {
            mCameraRotation = (displayRotation + sensorOrientation) % 360;                 // Compensate the mirror.
            mCameraRotation = (360 - mCameraRotation + 180) % 360;    // Compute the clockwise angle needed.
        } else {
            mCameraRotation = (sensorOrientation - displayRotation + 360) % 360;
        }
        // Applies only when a provider exists and its type is not 1, reversing the angle with
        // (360-r)%360, so 0 stays 0.
        if (providerManager != null && (providerManager.getProviderType() != 1)) {
            mCameraRotation = (360 - mCameraRotation) % 360;
        }
        TELogUtils.debug("TEHwCameraKit", "getFrameOrientation mCameraRotation: " + mCameraRotation);
        TELogUtils.debug("TEHwCameraKit", "getFrameOrientation mCameraSettings.mFacing: " + mCameraSettings.mFacing);

        return mCameraRotation;
    }

    @Override
    public void focusAtPoint(int x, int y, float focusSize, int meteringRect, int weight) {
        // The arguments are reordered for TEFocusSettings: meteringRect and weight come before
        // focusSize.
        TEFocusSettings focusSettings = new TEFocusSettings(x, y, meteringRect, weight, focusSize);
        setFocusAreas(focusSettings);
    }

    /**
     * Works only when the camera is ready and not opening. Only the continuous focus types are
     * used, because findFocusType is called with true. The rect is built with facing 0, so its
     * size is never doubled. A nonzero result from mode.a is only logged.
     */
    @Override
    public void setFocusAreas(final TEFocusSettings focusSettings) {
        TELogUtils.info("TEHwCameraKit", "setFocusAreas...");
        if (state == 1) {
            TELogUtils.info("TEHwCameraKit", "Camera is opening, ignore setFocusAreas operation.");
            return;
        }

        if (!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Set focus failed, you must open camera first.");
            cameraEvents.onCameraError(mCameraSettings.mCameraType, -411, "Set focus failed, you must open camera first.");
            return;
        }

        // An empty list is sent as info code -412 rather than as an error. findFocusType returns
        // -200 when neither continuous type is listed.
        int[] focusTypes = modeCharacteristics.a();
        if (focusTypes.length <= 0) {
            TELogUtils.warn("TEHwCameraKit", "Do not support focus!");
            cameraEvents.onCameraInfo(mCameraSettings.mCameraType, -412, "Focus type is null");
            return;
        }

        int mFocusType = findFocusType(focusTypes, true);
        if (mFocusType <= 0) {
            TELogUtils.warn("TEHwCameraKit", "No proper focus type");
            return;
        }

        Rect mFocusRect = calculateFocusRect(focusSettings, mCameraSettings.mRotation, 0);
        int result = mode.a(mFocusType, mFocusRect);
        if (result != 0) {
            TELogUtils.error("TEHwCameraKit", "Focus @" + mFocusRect.toShortString() + " failed, code = " + result);

        }
    }

    /**
     * Returns false with code -418 when the camera is not ready, and with -419 when no flash modes
     * are listed. Otherwise it reads camera_torch_supported from getAllFeatures' Bundle for the
     * current camera id, defaulting to false. getFeatures sets that key from whether flash mode 3
     * is listed.
     */
    @Override
    public boolean isTorchSupported() {
        if(!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Switch flash mode failed, you must open camera first.");
            cameraEvents.onCameraError(mCameraSettings.mCameraType, -418, "Switch flash mode failed, you must open camera first.");
            return false;
        }
        int[] flashModes = modeCharacteristics.c();
        if(flashModes.length <= 0) {
            cameraEvents.onCameraInfo(mCameraSettings.mCameraType, -419, "Flash mode is null");
            return false;
        }
        return ((Bundle) getAllFeatures().get(mCameraSettings.mCameraId)).getBoolean("camera_torch_supported", false);
    }

    @Override
    public void toggleTorch(boolean on) {
        // Passes 2 for on and 0 for off. findFlashMode turns these into Camera Kit modes 3 and 1.
        switchFlashMode(on ? 2 : 0);
    }

    @Override
    public void setFlashMode(int flashMode) {
    /**
     * Do not implement
     */}

    /**
     * Ignored while opening. flashMode is the caller's value, which findFlashMode translates into
     * a supported Camera Kit value. A negative result (-200) means the requested mode is not
     * listed, and the call only logs.
     */
    @Override
    public void switchFlashMode(int flashMode) {
        TELogUtils.info("TEHwCameraKit", "switchFlashMode: " + flashMode);
        if (state == 1) {
            TELogUtils.info("TEHwCameraKit", "Camera is opening, ignore switchFlashMode operation.");
            return;
        }
        if(!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Switch flash mode failed, you must open camera first.");
            cameraEvents.onCameraError(mCameraSettings.mCameraType, -418, "Switch flash mode failed, you must open camera first.");
            return;
        }
        int[] flashModes = modeCharacteristics.c();
        if(flashModes.length <= 0) {
            cameraEvents.onCameraInfo(mCameraSettings.mCameraType, -419, "Flash mode is null");
            return;
        }
        int suitableFlashMode = findFlashMode(flashMode, flashModes);
        if(suitableFlashMode < 0) {
            TELogUtils.error("TEHwCameraKit", "Find flash mode: " + flashMode + " failed.");
            return;
        }

        int result = mode.a(suitableFlashMode);
        if(result != 0) {
            TELogUtils.error("TEHwCameraKit", "Switch flash failed, code = " + result);
        }
    }

    @Override
    public void stopZoom(TECameraSettings.ZoomCallback zoomCallback) {
    /**
     * Do not implement
     */}

    /**
     * Reads the maximum from zoomRange[1], which needs at least two elements. It reports that
     * maximum divided by 0.1, so 10.0 becomes 100, as both the max value and the single list
     * entry. Support is true only when the maximum is above 0.
     */
    @Override
    public void queryZoomAbility(TECameraSettings.ZoomCallback zoomCallback) {
        if(!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Query zoom ability failed, you must open camera first.");
            cameraEvents.onCameraInfo(mCameraSettings.mCameraType, -411, "Query zoom ability failed, you must open camera first.");
            return;
        }

        float[] zoomRange = modeCharacteristics.b();
        TELogUtils.info("TEHwCameraKit", "Zoom range: [" + zoomRange[0] + ", " + zoomRange[1] + "]");
        if(zoomCallback != null) {
            List<Integer> zoomRatios = new ArrayList<>(1);
            zoomRatios.add((int) (zoomRange[1] / 0.1f));
            zoomCallback.onZoomSupport(mCameraSettings.mCameraType, (zoomRange[1] > 0.0f) , false, zoomRange[1] / 0.1f, zoomRatios);
        }
    }

    /**
     * The ratio is scaled by 0.1 to match queryZoomAbility, so 25 becomes 2.5. Inputs below 10
     * give less than 1.0 and return without any event. State 3 is required, and the callback
     * receives the scaled ratio.
     */
    @Override
    public void startZoom(float zoomRatio,  TECameraSettings.ZoomCallback zoomCallback) {
        zoomRatio = zoomRatio * 0.1f;

        TELogUtils.info("TEHwCameraKit", "startZoom: " + zoomRatio);

        if(zoomRatio < 1.0f) {

            return;
        }

        if(state != 3) {

            String message = "Invalid state, state = " + state;
            cameraEvents.onCameraError(mCameraSettings.mCameraType, -420, message);
            return;
        }

        if(!isCameraReady()) {
            cameraEvents.onCameraError(mCameraSettings.mCameraType, -420, "Camera may be not opened yet.");
            return;
        }

        int result = mode.a(zoomRatio);
        if(result != 0) {
            TELogUtils.error("TEHwCameraKit", "Start zoom failed, code = " + result);
        } else {
            if(zoomCallback != null) {
                zoomCallback.onZoomChange(mCameraSettings.mCameraType, zoomRatio, true);
            }
        }
    }

    @Override
    public void takePicture(int pictureWidth, int pictureHeight, TECameraSettings.PictureCallback callback) {
    /**
     * Do not implement
     */}

    @Override
    public void takePicture(int pictureFormat, TECameraSettings.PictureCallback callback) {
/**
 * Do not implement
 */
    }

    @Override
    public void takePicture(TECameraSettings.PictureCallback callback) {
    /**
     * Do not implement
     */}

    @Override
    public void queryShaderZoomAbility(TECameraSettings.ShaderZoomCallback callback) {

    }

    @Override
    public float[] getFloatValues() {
        return new float[0];
    }

    @Override
    public void startFaceDetect() {
        enableFaceDetection(true);
    }

    @Override
    public void stopFaceDetect() {
        enableFaceDetection(false);
    }

    /**
     * Returns -108 when not ready, -200 when no face modes are listed or mode 1 is missing, the
     * nonzero code from mode.a, or 0. Both startFaceDetect and stopFaceDetect discard this code.
     */
    public int enableFaceDetection(boolean enable) {
        if(!isCameraReady()) {
            TELogUtils.error("TEHwCameraKit", "Enable face detection failed, you must open camera first.");
            return -108;
        }

        int[] faceModes = modeCharacteristics.d();
        if(faceModes.length <= 0) {
            TELogUtils.error("TEHwCameraKit", "Face detection mode is null");
            return -200;
        }

        if(!containsMode(faceModes, 1)) {
            TELogUtils.error("TEHwCameraKit", "Do not supported face detection");
            return -200;
        }

        int result = mode.a(1, enable);
        if(result != 0) {
            TELogUtils.error("TEHwCameraKit", "Enable face detection failed, code = " + result);
            return result;
        }

        return 0;
    }

    @Override
    public int getCameraType() {
        // Matches the type given to TECameraSettings in the constructor.
        return 6;
    }

    @Override
    public Bundle getFeatures() {
        // Reads modeCharacteristics, so it depends on a completed open. It adds whether flash mode
        // 3 is listed under camera_torch_supported.
        Bundle caps = super.getFeatures();
        caps.putBoolean("camera_torch_supported",
                containsMode(modeCharacteristics.c(), 3));
        return caps;
    }

    /**
     * Facing 2 skips selection and keeps the existing mCameraId. Otherwise settings facing 0 looks
     * for Camera Kit facing 1, and any other facing looks for 0. The first match wins. With no
     * match, the first id is used and the settings facing is rewritten from that camera's facing
     * by the same inverse mapping.
     */
    private int selectCameraId() {


        cameraIds = cameraKit.a();
        if (cameraIds ==null || cameraIds.length <= 0) {
            TELogUtils.error("TEHwCameraKit", "Camera size is 0");
            return -401;
        }
        // Records the number of cameras returned, before any selection.
        TECameraMonitor.recordLong("te_record_camera_size", cameraIds.length);

        if (mCameraSettings.mFacing != 2) {
            int lensFacing = (mCameraSettings.mFacing == 0) ? 1 : 0;
            mCameraSettings.mCameraId = "";
            for (String cameraId : cameraIds) {

                CameraInfo cameraInfo = cameraKit.a(cameraId);
                if (cameraInfo != null && cameraInfo.a() == lensFacing) {
                    mCameraSettings.mCameraId = cameraId;
                    break;
                }
            }
            // A reference comparison. It matches only when no camera was found, because the same
            // interned literal was assigned before the loop.
            if (mCameraSettings.mCameraId == "") {
                TELogUtils.warn( "TEHwCameraKit","Could not find available camera id");
                mCameraSettings.mCameraId = cameraIds[0];
                CameraInfo cameraInfo = cameraKit.a(cameraIds[0]);
                if (cameraInfo.a()==1){
                    mCameraSettings.mFacing = 0;
                }else if (cameraInfo.a() ==0){
                    mCameraSettings.mFacing = 1;
                }else {
                    TELogUtils.warn( "TEHwCameraKit","Unknown facing.");
                }

            }
        }

        return 0;
    }

    /**
     * Leaves state 0, gives an existing mode c() and then b(), and clears the characteristics and
     * builder, so isCameraReady is false afterwards.
     */
    private void resetState() {

        state = 0;
        if(mode != null) {
           mode.c();
            mode.b();
            mode = null;
        }
        modeCharacteristics = null;
        modeConfigBuilder = null;
    }

    private boolean isCameraReady(){

        // All three must be set. modeCharacteristics is set synchronously in openCamera but mode
        // only in the callback, so this becomes true only after a successful open.
        return cameraKit != null && mode != null && modeCharacteristics != null;
    }

    /**
     * Returns -100 without a provider, -1 when a type-1 provider has no SurfaceTexture, -200 for
     * types other than 1 and 2, and 0 otherwise. The sizes are applied before the type checks, so
     * settings change even when it fails.
     */
    private int configurePreviewSize() {
        if(providerManager == null) {
            TELogUtils.error("TEHwCameraKit", "ProviderManager is null.");
            return -100;
        }

        List<Size> previewSizeList = modeCharacteristics.a(SurfaceTexture.class);
        List<TEFrameSizei> previewSizes = new ArrayList<>();
        for (Size size : previewSizeList) {
            previewSizes.add(new TEFrameSizei( size.getWidth(), size.getHeight()));
        }
        // Passes the supported preview sizes and the current requested size to the provider. The
        // log below shows the settings value after that call.
        providerManager.applyPreviewSize(previewSizes, mCameraSettings.mPreviewSize);
        TELogUtils.info("TEHwCameraKit", "PreviewSize: " + mCameraSettings.mPreviewSize);

        List<Size> pictureSizes = modeCharacteristics.a(ImageFormat.JPEG);
        List<TEFrameSizei> teFrameSizeList = TECameraUtils.toFrameSizes(pictureSizes);
        mCameraSettings.mPictureSize = TECameraUtils.findPictureSize(teFrameSizeList, mCameraSettings.mPictureSize);
        TELogUtils.info("TEHwCameraKit", "PictureSize: " + mCameraSettings.mPictureSize);


        // Type 1 needs the SurfaceTexture buffer set to the preview width and height. Type 2 needs
        // no extra step.
        if (providerManager.getProviderType() == 1) {
            if (providerManager.getSurfaceTexture()== null) {
                TELogUtils.error("TEHwCameraKit", "SurfaceTexture is null.");
                return -1;
            }

            providerManager.getSurfaceTexture().setDefaultBufferSize(
                    mCameraSettings.mPreviewSize.width, mCameraSettings.mPreviewSize.height);

        } else if (providerManager.getProviderType() != 2) {
            TELogUtils.error( "TEHwCameraKit","Unsupported camera provider type : "
                    + providerManager.getProviderType() );

            return -200;
        }

        return 0;
    }

    /**
     * Maps a tap into the -1000..1000 space. With area size 1.0, (1.0*90)+0.5=90.5 truncates to
     * 90, and a nonzero facing doubles it to 180. x=540 on width 1080 gives 1000-1000=0. The left
     * and top edges become clamp(0-45)=-45.
     */
    public Rect calculateFocusRect(TEFocusSettings focusSettings,
                                          int orientation, int mFacing) {
        float centerXPoint = focusSettings.getX();
        float centerYPoint = focusSettings.getY();
        int meteringRect = Float.valueOf(
                (focusSettings.getAreaSize() * 90.0f) + 0.5f).intValue();

        if (mFacing != 0) {
            meteringRect = meteringRect * 2;
        }

        centerXPoint = centerXPoint * 2000f / focusSettings.getWidth();
        centerYPoint = centerYPoint * 2000f / focusSettings.getHeight();
        int focusX = ((int) centerXPoint) - 1000;
        int focusY = ((int) centerYPoint) - 1000;

        int left = TECameraUtils.clamp((focusX - meteringRect / 2), -1000, 1000);
        // This value is the rect's top edge, derived from focusY, even though it is passed in the
        // second position.
        int right = TECameraUtils.clamp((focusY - meteringRect / 2), -1000, 1000);
        Rect relRect = new Rect(left, right, TECameraUtils.clamp(left + meteringRect), TECameraUtils.clamp(right + meteringRect));
        TELogUtils.debug("TEHwCameraKit", "Focus Rect: [left, top, right, bottom] = [" + relRect.left + ", " + relRect.top
                + ", " + relRect.right + ", " + relRect.bottom + "]");
        return relRect;
    }

    /**
     * With needContinuous, it prefers 2 and then 3 and ignores 1; without it, it returns only 1.
     * It returns -200 when nothing fits, so [1,3] with true gives 3 and [1] with true gives -200.
     */
    public int findFocusType(int[] focusTypes, boolean needContinuous) {
        boolean hasContinuousVideo = false;
        boolean hasAuto = false;
        boolean hasContinuousPicture = false;
        for(int type : focusTypes) {
            if(type == 2) {
                hasContinuousPicture = true;
            } else if(type == 1) {
                hasAuto = true;
            } else if(type == 3) {
                hasContinuousVideo = true;
            }
        }

        if(needContinuous) {
            if(hasContinuousPicture) {
                return 2;
            }
            if(hasContinuousVideo) {
                return 3;
            }
        } else {
            if(hasAuto) {
                return 1;
            }
        }

        return -200;
    }

    /**
     * Sets bit n for each listed mode n from 0 to 3, ignoring other values. Requests map as 0 to
     * 1, 1 to 2, 2 to 3 and 3 to 0, and only when that mode is listed. [0,3] gives 1001, so
     * request 2 returns 3 while request 0 returns -200.
     */
    public int findFlashMode(int flashMode, int[] flashModes) {
        int flagBit = 0x00;
        for(int modeItem : flashModes) {
            switch (modeItem) {
                case 0:
                    flagBit |= 0x01;
                    break;
                case 1:
                    flagBit |= 0x02;
                    break;
                case 2:
                    flagBit |= 0x04;
                    break;
                case 3:
                    flagBit |= 0x08;
                    break;
                default:
                    break;
            }
        }

        TELogUtils.info("TEHwCameraKit", "Supported flash mode: " + Integer.toBinaryString(flagBit));

        int result = -200;
        if(flashMode == 0) {
            if((flagBit & 0x02) > 0) {
                result = 1;
            }
        } else if(flashMode == 1) {
            if((flagBit & 0x04) > 0) {
                result = 2;
            }
        } else if(flashMode == 2) {
            if((flagBit & 0x08) > 0) {
                result = 3;
            }
        } else if(flashMode == 3) {
            if((flagBit & 0x01) > 0) {
                result = 0;
            }
        }
        return result;
    }

    /**
     * Accepts nextMode only if it appears in the array that cameraKit.b returns for the camera id,
     * and stores it in facingMode only then.
     */
    private boolean trySetMode(String cameraId, int nextMode) {
        TELogUtils.info("TEHwCameraKit", "isValidMode: " + nextMode + "cameraId: " + cameraId);
        if(!containsMode(cameraKit.b(cameraId), nextMode)) {
            TELogUtils.info("TEHwCameraKit", "change to a invalid mode");
            return false;
        }
        facingMode = nextMode;
        return true;
    }

    /**
     * A null array counts as containing nothing. Otherwise it does a linear search for an exact
     * match.
     */
    private boolean containsMode(int[] modes, int mode) {
        if(modes != null) {
            for(int modeItem : modes) {
                if(modeItem == mode) {
                    return true;
                }
            }
        } else {
            return false;
        }
        return false;
    }

}
