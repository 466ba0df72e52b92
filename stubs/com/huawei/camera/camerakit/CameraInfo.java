/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

public class CameraInfo {
    private final int facing;

    CameraInfo(int facing) {
        this.facing = facing;
    }

    /** Lens facing: 0 front, 1 back. */
    public int a() {
        return facing;
    }
}
