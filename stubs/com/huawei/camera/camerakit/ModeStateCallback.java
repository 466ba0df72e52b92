/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

public abstract class ModeStateCallback {
    /** The mode was created. */
    public void a(Mode mode) {
    }

    /** The mode was configured and is running. */
    public void b(Mode mode) {
    }

    /** The mode was released. */
    public void c(Mode mode) {
    }

    /** Creating or configuring the mode failed. */
    public void a(Mode mode, int error) {
    }
}
