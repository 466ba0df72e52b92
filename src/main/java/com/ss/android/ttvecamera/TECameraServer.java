/*
 * Keeps a single camera for all callers and lets only the client that last called connect drive
 * it. connect closes any earlier camera, stores the client, observer and settings, creates the
 * camera for type 6 with a main-looper handler, and opens it. Every other public method returns
 * -108 unless the caller is that same client and a camera exists. All public methods are
 * synchronized. The cameraEvents callbacks are not, so they read the volatile capturing flag and a
 * snapshot of the observer.
 */
package com.ss.android.ttvecamera;

import android.os.Handler;
import android.os.Looper;

import com.ss.android.ttvecamera.hwcamkit.TEHwCameraKit;
import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * Owns the one open camera and the client (TECameraCapture) that opened it. Calls from any other
 * client are refused with -108. Camera events reach the client's observer: open as status 1
 * (or a failure), close as status 0, capture start, errors as failures, and infos.
 */
public enum TECameraServer {
    INSTANCE;

    public static final int STATUS_CLOSED = 0;
    public static final int STATUS_OPENED = 1;

    /**
     * This is compared by reference to decide whether a caller owns the camera.
     */
    private TECameraCapture client;
    private TECameraCapture.CameraObserver observer;
    private TECameraSettings settings;
    private TECameraBase camera;
    private Handler handler;
    /**
     * Set once the open camera reports its capture started; a start while capturing does nothing.
     */
    private volatile boolean capturing;

    /**
     * Each callback copies observer into a local before testing it. A disConnect that nulls the
     * field in between then cannot cause a null call.
     */
    private final TECameraBase.CameraEvents cameraEvents = new TECameraBase.CameraEvents() {
        @Override
        public void onCameraOpened(int cameraType, int ret, TECameraBase openedCamera) {
            TECameraCapture.CameraObserver current = observer;
            if (current == null) {
                return;
            }
            if (ret == 0) {
                current.onStatus(STATUS_OPENED);
            } else {
                current.onFailure(ret, cameraType, "Open camera failed");
            }
        }

        @Override
        public void onCameraClosed(TECameraBase closedCamera) {
            TECameraCapture.CameraObserver current = observer;
            if (current != null) {
                current.onStatus(STATUS_CLOSED);
            }
        }

        @Override
        public void onCaptureStarted(int cameraType, int ret) {
            // A failed start (ret not 0) leaves capturing false, so the next start call tries
            // again.
            capturing = ret == 0;
            TECameraCapture.CameraObserver current = observer;
            if (current != null) {
                current.onCaptureStarted(cameraType, ret);
            }
        }

        @Override
        public void onCameraError(int cameraType, int error, String message) {
            TECameraCapture.CameraObserver current = observer;
            if (current != null) {
                current.onFailure(error, cameraType, message);
            }
        }

        @Override
        public void onCameraInfo(int cameraType, int code, String message) {
            TECameraCapture.CameraObserver current = observer;
            if (current != null) {
                current.onInfo(cameraType, code, message);
            }
        }
    };

    /**
     * Opens the camera of settings.mCameraType for this client, closing one opened earlier. Only
     * Camera Kit (type 6) is built into this SDK; others fail with -112.
     */
    public synchronized int connect(TECameraCapture capture, TECameraCapture.CameraObserver cameraObserver,
                                    TECameraSettings cameraSettings, TECameraCapture.PictureSizeCallBack pictureSizeCallBack) {
        // A second connect, even from another client, takes the camera over. Unlike disConnect, it
        // never sends the earlier observer onCaptureStopped.
        if (camera != null) {
            closeCamera();
        }
        // The handler is made once and reused by later connects.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        client = capture;
        observer = cameraObserver;
        settings = cameraSettings;
        // camera is null at this point, because closeCamera cleared it. Any type other than 6, or
        // a null from create, therefore reaches the -112 branch.
        if (cameraSettings.mCameraType == 6) {
            camera = TEHwCameraKit.create(cameraSettings.mContext, cameraEvents, handler);
        }
        if (camera == null) {
            TELogUtils.error("TECameraServer", "Camera type " + cameraSettings.mCameraType + " is not available.");
            cameraObserver.onFailure(-112, cameraSettings.mCameraType, "Camera type is not available");
            client = null;
            observer = null;
            return -112;
        }
        // The open result is returned as it is. The client and observer stay set even when open
        // fails, and onCameraOpened reports the outcome as well.
        return camera.open(cameraSettings);
    }

    public synchronized int disConnect(TECameraCapture capture) {
        // -108 covers both a caller that is not the connected client and a client whose camera has
        // already been closed.
        if (capture != client || camera == null) {
            return -108;
        }
        // The observer is captured before closing, so onCaptureStopped(0) still reaches it after
        // the fields are cleared.
        TECameraCapture.CameraObserver current = observer;
        closeCamera();
        if (current != null) {
            current.onCaptureStopped(0);
        }
        client = null;
        observer = null;
        return 0;
    }

    /**
     * Through the provider manager, this replaces the camera's provider and returns -200 for an
     * unknown type.
     */
    public synchronized int addCameraProvider(TECameraCapture capture, TECameraProviderManager.ProviderSettings providerSettings) {
        if (capture != client || camera == null) {
            return -108;
        }
        // The new provider's surface is used from the next start on.
        capturing = false;
        return camera.getProviderManager().addProvider(providerSettings);
    }

    public synchronized int start(TECameraCapture capture) {
        if (capture != client || camera == null) {
            return -108;
        }
        // A repeated start while capturing returns 0 without restarting. camera.startCapture gives
        // no result here, so 0 is returned either way.
        if (capturing) {
            return 0;
        }
        camera.startCapture();
        return 0;
    }

    public synchronized int focusAtPoint(TECameraCapture capture, TEFocusSettings focusSettings) {
        if (capture != client || camera == null) {
            return -108;
        }
        camera.setFocusAreas(focusSettings);
        return 0;
    }

    public synchronized int switchFlashMode(TECameraCapture capture, int flashMode) {
        if (capture != client || camera == null) {
            return -108;
        }
        camera.switchFlashMode(flashMode);
        return 0;
    }

    /**
     * The 0 only means the request was passed on. The picture or the failure arrives through the
     * callback.
     */
    public synchronized int takePicture(TECameraCapture capture, int width, int height, TECameraSettings.PictureCallback callback) {
        if (capture != client || camera == null) {
            return -108;
        }
        camera.takePicture(width, height, callback);
        return 0;
    }

    public synchronized int startZoom(TECameraCapture capture, float zoomRatio, TECameraSettings.ZoomCallback callback) {
        if (capture != client || camera == null) {
            return -108;
        }
        camera.startZoom(zoomRatio, callback);
        return 0;
    }

    /**
     * The caller must make sure camera is not null. The steps run in order: stop capture, close
     * the device, release the provider, then drop the reference. capturing is cleared first so a
     * start cannot skip a fresh capture.
     */
    private void closeCamera() {
        capturing = false;
        camera.stopCapture();
        camera.close();
        camera.getProviderManager().release();
        camera = null;
    }
}
