/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

public abstract class ActionStateCallback {
    /** State change of an action (preview, capture, focus). */
    public void a(Mode mode, int action, int state) {
    }
}
