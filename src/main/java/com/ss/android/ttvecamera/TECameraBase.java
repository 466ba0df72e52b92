/*
 * Base for a camera device. It holds the context, the event sink, the handler its work uses, the
 * open settings, and a provider manager made from this camera. Subclasses implement opening,
 * capture, focus, zoom, flash and pictures, and fill in mCameraSettings and the facing and
 * rotation fields. getFeatures builds one camera's bundle each time it is called. getAllFeatures
 * stores that bundle under the current camera id in a bundle kept across opens.
 */
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.ss.android.ttvecamera.provider.TECameraProviderManager;

/**
 * A camera device behind TECameraServer. Events go to cameraEvents; frames go out through the
 * providers of providerManager. Facing: 0 back, 1 front.
 */
public abstract class TECameraBase {
    /**
     * What a camera reports to its server.
     */
    public interface CameraEvents {
        /**
         * ret is the open result code, and camera lets the receiver tell which instance opened.
         */
        void onCameraOpened(int cameraType, int ret, TECameraBase camera);

        void onCameraClosed(TECameraBase camera);

        void onCaptureStarted(int cameraType, int ret);

        void onCameraError(int cameraType, int error, String message);

        void onCameraInfo(int cameraType, int code, String message);
    }

    protected Context mContext;
    protected CameraEvents cameraEvents;
    protected Handler cameraHandler;
    protected TECameraSettings mCameraSettings;
    protected TECameraProviderManager providerManager;
    protected int mFacing;
    protected int mSettingsFacing;
    protected int mCameraRotation;
    protected int mDisplayRotation;
    /**
     * Lives as long as this object. An entry is replaced when its id is stored again and is never
     * removed.
     */
    private final Bundle allFeatures = new Bundle();

    public TECameraBase(Context context, CameraEvents events, Handler cameraHandler) {
        this.mContext = context;
        this.cameraEvents = events;
        this.cameraHandler = cameraHandler;
        // The manager is given this before any subclass constructor has run, so the subclass
        // fields it can see are still at their defaults.
        this.providerManager = new TECameraProviderManager(this);
    }

    public Handler getHandler() {
        return cameraHandler;
    }

    public int getFacing() {
        return mFacing;
    }

    public TECameraSettings getCameraSettings() {
        return mCameraSettings;
    }

    public TECameraProviderManager getProviderManager() {
        return providerManager;
    }

    /**
     * This method only stores the value, which subclasses read for their own use.
     */
    public void setDisplayRotation(int displayRotation) {
        this.mDisplayRotation = displayRotation;
    }

    /**
     * The features of the open camera; subclasses add theirs to this bundle.
     */
    public Bundle getFeatures() {
        // A front camera gives camera_facing 1, and camera_type is whatever getCameraType returns.
        Bundle features = new Bundle();
        features.putInt("camera_type", getCameraType());
        features.putInt("camera_facing", mFacing);
        return features;
    }

    /**
     * The features of each camera opened so far, under its camera id.
     */
    public Bundle getAllFeatures() {
        // Before the settings are set, the bundle is returned unchanged and may be empty. Opening
        // camera ids "0" and then "1" leaves two entries, and reopening "0" replaces its entry.
        if (mCameraSettings != null) {
            allFeatures.putBundle(mCameraSettings.mCameraId, getFeatures());
        }
        return allFeatures;
    }

    public abstract int open(TECameraSettings config);

    public abstract void close();

    public abstract void release(boolean async, String reason);

    public abstract void startCapture();

    public abstract void stopCapture();

    public abstract void cancelFocus();

    public abstract boolean isAutoExposureLockSupported();

    public abstract void setAspectRatio(float aspectRatio);

    public abstract void setExposureCompensation(int value);

    public abstract TEFrameSizei selectPreviewSize(float aspectRatio, TEFrameSizei frameSizei);

    public abstract int getFrameOrientation();

    public abstract void focusAtPoint(int x, int y, float focusSize, int meteringRect, int weight);

    public abstract void setFocusAreas(TEFocusSettings focusSettings);

    public abstract boolean isTorchSupported();

    public abstract void toggleTorch(boolean on);

    public abstract void setFlashMode(int flashMode);

    public abstract void switchFlashMode(int flashMode);

    public abstract void stopZoom(TECameraSettings.ZoomCallback zoomCallback);

    public abstract void queryZoomAbility(TECameraSettings.ZoomCallback zoomCallback);

    public abstract void startZoom(float zoomRatio, TECameraSettings.ZoomCallback zoomCallback);

    /**
     * The three takePicture overloads choose the picture by size, by format, or by the camera's
     * own choice. Each reports the result through the callback.
     */
    public abstract void takePicture(int pictureWidth, int pictureHeight, TECameraSettings.PictureCallback callback);

    public abstract void takePicture(int pictureFormat, TECameraSettings.PictureCallback callback);

    public abstract void takePicture(TECameraSettings.PictureCallback callback);

    public abstract void queryShaderZoomAbility(TECameraSettings.ShaderZoomCallback callback);

    public abstract float[] getFloatValues();

    public abstract void startFaceDetect();

    public abstract void stopFaceDetect();

    /**
     * This value goes into the features as camera_type and is the type passed with events.
     */
    public abstract int getCameraType();
}
