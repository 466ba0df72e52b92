/*
 * Holds the recorder's camera choice and turns it into the camera layer's TECameraSettings.
 * Defaults are the vendor Camera Kit type, the front camera, surface output and a 1280x720
 * preview, and each setter replaces one value on its own. toTECameraSettings passes the type's
 * number to the TECameraSettings constructor and copies the facing and preview size into it; the
 * output mode stays here and is read through getOutputMode.
 */
package com.ss.android.vesdk;

import android.content.Context;

import com.ss.android.ttvecamera.TECameraSettings;

/**
 * Camera choice of the recorder: camera type, facing, preview size and how frames come out
 * (a texture, frames, or both).
 */
public class VECameraSettings {
    public enum CAMERA_FLASH_MODE {
        CAMERA_FLASH_OFF,
        CAMERA_FLASH_ON,
        CAMERA_FLASH_TORCH,
        CAMERA_FLASH_AUTO
    }

    /**
     * Declaration order matters: toTECameraSettings sends facing.ordinal(), so FACING_BACK becomes
     * 0 and FACING_FRONT becomes 1, and a constant inserted before them would change what the
     * camera layer gets.
     */
    public enum CAMERA_FACING_ID {
        FACING_BACK,
        FACING_FRONT
    }

    public enum CAMERA_OUTPUT_MODE {
        SURFACE,
        FRAME,
        SURFACE_FRAME
    }

    /**
     * TYPE1: android.hardware.Camera, TYPE2: camera2, TYPE_HW_CAMERA_KIT: the vendor Camera Kit
     * (TECameraSettings type 6).
     */
    public enum CAMERA_TYPE {
        TYPE1(1),
        TYPE2(2),
        TYPE_HW_CAMERA_KIT(6);

        private final int value;

        CAMERA_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private CAMERA_TYPE cameraType = CAMERA_TYPE.TYPE_HW_CAMERA_KIT;
    private CAMERA_FACING_ID facing = CAMERA_FACING_ID.FACING_FRONT;
    private CAMERA_OUTPUT_MODE outputMode = CAMERA_OUTPUT_MODE.SURFACE;
    private VESize previewSize = new VESize(1280, 720);

    public CAMERA_TYPE getCameraType() {
        return cameraType;
    }

    public void setCameraType(CAMERA_TYPE cameraType) {
        this.cameraType = cameraType;
    }

    public CAMERA_FACING_ID getFacing() {
        return facing;
    }

    public void setFacing(CAMERA_FACING_ID facing) {
        this.facing = facing;
    }

    public CAMERA_OUTPUT_MODE getOutputMode() {
        return outputMode;
    }

    public void setOutputMode(CAMERA_OUTPUT_MODE outputMode) {
        this.outputMode = outputMode;
    }

    public VESize getPreviewSize() {
        return previewSize;
    }

    /**
     * Builds a new VESize rather than writing into the old one, so a VESize obtained earlier from
     * getPreviewSize keeps its old numbers; neither size is checked.
     */
    public void setPreviewSize(int width, int height) {
        this.previewSize = new VESize(width, height);
    }

    /**
     * The camera layer's settings for these.
     */
    public TECameraSettings toTECameraSettings(Context context) {
        TECameraSettings settings = new TECameraSettings(context, cameraType.getValue());
        settings.mFacing = facing.ordinal();
        settings.mPreviewSize.width = previewSize.width;
        settings.mPreviewSize.height = previewSize.height;
        return settings;
    }
}
