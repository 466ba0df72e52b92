/*
 * Stand-in for the EMUI HiMedia camera SDK (com.huawei.emui.himedia.camera), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays a
 * plain device over the platform's android.hardware.camera2 cameras.
 */
package com.huawei.emui.himedia.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

public class HwCameraCaptureSession {
    /** What a session being configured reports. */
    public abstract static class StateCallback {
        /** The session is configured and takes requests. */
        public abstract void a(HwCameraCaptureSession session);

        /** The session could not be configured. */
        public abstract void b(HwCameraCaptureSession session);
    }

    private final CameraCaptureSession session;

    HwCameraCaptureSession(CameraCaptureSession session) {
        this.session = session;
    }

    public int setRepeatingRequest(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                                   Handler handler) throws CameraAccessException {
        return session.setRepeatingRequest(request, callback, handler);
    }

    public void stopRepeating() throws CameraAccessException {
        session.stopRepeating();
    }

    public int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback,
                       Handler handler) throws CameraAccessException {
        return session.capture(request, callback, handler);
    }

    public void close() {
        session.close();
    }
}
