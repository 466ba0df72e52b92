package com.ss.android.ttvecamera.hwcamera;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.view.Surface;

import com.huawei.emui.himedia.camera.HwCameraCaptureSession;
import com.huawei.emui.himedia.camera.HwCameraDevice;
import com.huawei.emui.himedia.camera.HwCameraManager;
import com.ss.android.ttvecamera.TECamera2;
import com.ss.android.ttvecamera.TECameraSettings;
import com.ss.android.ttvecamera.TELogUtils;
import com.ss.android.ttvecamera.focusmanager.TEImageFocus;
import com.ss.android.ttvecamera.provider.TECameraProvider;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

import java.util.List;

/**
 * A camera mode of the EMUI HiMedia camera: opens the camera through the HwCameraManager, sizes
 * the provider's output from the camera's stream map, and runs the preview request on the
 * session that createSession makes. Subclasses build the preview request and session outputs.
 */
@TargetApi(21)
public abstract class TEHwCameraMode {
    protected static final String TAG = "TEHwCameraMode";

    protected TECamera2 camera;
    protected Context context;
    protected HwCameraManager cameraManager;
    protected Handler handler;
    protected TECameraSettings cameraSettings;
    protected CameraCharacteristics cameraCharacteristics;
    protected HwCameraDevice cameraDevice;
    protected HwCameraCaptureSession captureSession;
    protected CaptureRequest.Builder captureRequestBuilder;
    protected CaptureRequest captureRequest;
    protected TEImageFocus focusManager;

    /**
     * Keeps the configured session and starts the repeating preview request on it.
     */
    protected HwCameraCaptureSession.StateCallback sessionStateCallback = new HwCameraCaptureSession.StateCallback() {
        @Override
        public void a(HwCameraCaptureSession session) {
            captureSession = session;
            if (captureRequestBuilder == null) {
                return;
            }
            captureRequest = captureRequestBuilder.build();
            try {
                captureSession.setRepeatingRequest(captureRequest, null, handler);
            } catch (CameraAccessException e) {
                TELogUtils.error(TAG, "Start preview request failed", e);
            }
        }

        @Override
        public void b(HwCameraCaptureSession session) {
            TELogUtils.error(TAG, "Configure capture session failed");
            session.close();
            if (captureSession == session) {
                captureSession = null;
            }
        }
    };

    public TEHwCameraMode(TECamera2 camera, Context ctx, HwCameraManager manager, Handler handler) {
        this.camera = camera;
        this.context = ctx;
        this.cameraManager = manager;
        this.handler = handler;
        this.cameraSettings = camera.getCameraSettings();
    }

    public abstract int startPreview() throws Exception;

    public abstract int triggerAutoFocus();

    public abstract void setZoom(int level);

    /**
     * Sizes the provider's output from the camera's stream map and writes the chosen size into
     * the settings' preview size. -100 without characteristics or provider.
     */
    protected int preparePreview() {
        TECameraProviderManager providerManager = camera.getProviderManager();
        TECameraProvider provider = providerManager == null ? null : providerManager.getProvider();
        StreamConfigurationMap configMap = cameraCharacteristics == null ? null
                : cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        if (provider == null || configMap == null) {
            TELogUtils.error(TAG, "Provider or stream configuration is null!");
            return -100;
        }
        int ret = provider.chooseOutputSize(configMap, cameraSettings.mPreviewSize);
        if (ret != 0) {
            return ret;
        }
        cameraSettings.mPreviewSize.width = provider.getFrameSize().width;
        cameraSettings.mPreviewSize.height = provider.getFrameSize().height;
        SurfaceTexture surfaceTexture = provider.getSurfaceTexture();
        if (surfaceTexture != null) {
            surfaceTexture.setDefaultBufferSize(cameraSettings.mPreviewSize.width, cameraSettings.mPreviewSize.height);
        }
        return 0;
    }

    /**
     * Closes the current session and makes one over the given outputs; sessionStateCallback
     * starts the preview request on it.
     */
    protected void createSession(List<Surface> outputs) throws CameraAccessException {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
        cameraDevice.a(outputs, sessionStateCallback, handler);
    }

    public void takePicture(int width, int height, TECameraSettings.PictureCallback pcb) {
        TELogUtils.info(TAG, "takePicture " + width + "*" + height);
    }

    /**
     * Closes the session; the camera stays open, so a new session can be made over other
     * outputs.
     */
    public void release() {
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }
    }
}
