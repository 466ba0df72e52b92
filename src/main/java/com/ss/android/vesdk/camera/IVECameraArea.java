/*
 * Groups three callback contracts for choosing camera regions. One takes a focus point as two
 * floats. The other two build android.hardware.Camera.Area lists for focus and metering from frame
 * size, rotation angle, offset and mirroring.
 */
package com.ss.android.vesdk.camera;

import android.hardware.Camera;

import java.util.List;

public interface IVECameraArea {
    interface IVECameraFaceFocusPoint {
        void setFocusPoint(float x, float y);
    }

    interface IVECameraFocusArea {
        /**
         * Takes the same parameter list as getMeteringAreas, so one frame geometry can feed both
         * the focus and the metering region builders.
         */
        List<Camera.Area> getFocusAreas(int nWidth, int nHeight, int angle, int offsetX, int offsetY,
                                        boolean isMirror);
    }

    interface IVECameraMeteringArea {
        List<Camera.Area> getMeteringAreas(int nWidth, int nHeight, int angle, int offsetX, int offsetY,
                                           boolean isMirror);
    }
}
