/*
 * Extends the preview contract, which attaches pipelines, with flash and focus control and with
 * int readouts of zoom level, camera id and orientation.
 */
package com.ss.android.vesdk.camera;

import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEFocusSettings;

public interface ICameraCapture extends ICameraPreview {

    int setFlashMode(VECameraSettings.CAMERA_FLASH_MODE mode);

    int setFocusSettings(VEFocusSettings armSettings);

    int getZoomLevel();

    int getCameraId();

    int getOrientation();
}
