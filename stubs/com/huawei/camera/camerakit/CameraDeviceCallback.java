/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

public abstract class CameraDeviceCallback {
    /** A camera became available. */
    public void a(String cameraId) {
    }

    /** A camera became unavailable. */
    public void b(String cameraId) {
    }
}
