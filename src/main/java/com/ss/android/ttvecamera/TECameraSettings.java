package com.ss.android.ttvecamera;

import android.content.Context;
import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * What to open and how: camera type (6 is Camera Kit), facing (0 back, 1 front, 2 keep the given
 * camera id), and the preview and picture sizes, which the camera replaces with the ones it picks.
 */
public class TECameraSettings {
    @IntDef({0, 1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FlashMode {
    }

    public interface PictureCallback {
        void onPictureTaken(TECameraFrame frame, TECameraBase camera);

        void onTakenFail(Exception exception);
    }

    public interface ZoomCallback {
        void onZoomSupport(int cameraType, boolean supportZoom, boolean supportSmooth, float maxZoom, List<Integer> ratios);

        void onZoomChange(int cameraType, float zoomValue, boolean stopped);
    }

    public interface ShaderZoomCallback {
        void getShaderStep(float step);
    }

    public Context mContext;
    public int mCameraType;
    public int mFacing = 0;
    public String mCameraId = "";
    public int mMode = 0;
    public int mRotation = 0;
    public TEFrameSizei mPreviewSize = new TEFrameSizei(1280, 720);
    public TEFrameSizei mPictureSize = new TEFrameSizei(1280, 720);

    public TECameraSettings(Context context, int cameraType) {
        this.mContext = context;
        this.mCameraType = cameraType;
    }

    public TEFrameSizei getPreviewSize() {
        return mPreviewSize;
    }
}
