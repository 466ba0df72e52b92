/*
 * Stand-in for the EMUI HiMedia camera SDK (com.huawei.emui.himedia.camera), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays a
 * plain device over the platform's android.hardware.camera2 cameras.
 */
package com.huawei.emui.himedia.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;
import android.view.Surface;

import java.util.List;

public class HwCameraDevice {
    private final CameraDevice device;

    HwCameraDevice(CameraDevice device) {
        this.device = device;
    }

    /** Creates a capture session over the given output surfaces. */
    public void a(List<Surface> outputs, final HwCameraCaptureSession.StateCallback callback, Handler handler)
            throws CameraAccessException {
        device.createCaptureSession(outputs, new CameraCaptureSession.StateCallback() {
            @Override
            public void onConfigured(CameraCaptureSession session) {
                callback.a(new HwCameraCaptureSession(session));
            }

            @Override
            public void onConfigureFailed(CameraCaptureSession session) {
                callback.b(new HwCameraCaptureSession(session));
            }
        }, handler);
    }

    /** A request builder for a CameraDevice.TEMPLATE_* template. */
    public CaptureRequest.Builder b(int templateType) throws CameraAccessException {
        return device.createCaptureRequest(templateType);
    }
}
