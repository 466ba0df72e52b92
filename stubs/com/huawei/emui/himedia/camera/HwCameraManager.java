/*
 * Stand-in for the EMUI HiMedia camera SDK (com.huawei.emui.himedia.camera), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays a
 * plain device over the platform's android.hardware.camera2 cameras.
 */
package com.huawei.emui.himedia.camera;

import android.content.Context;

public class HwCameraManager {
    public HwCameraManager(Context context) {
    }
}
