package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

/**
 * Camera over android.hardware.camera2. Pictures from it come as YUV420 planes or a JPEG plane.
 * This SDK's camera server opens only the vendor Camera Kit, so no Camera2 device is built here;
 * the type is what the recorder tells frames apart by.
 */
public abstract class TECamera2 extends TECameraBase {
    public TECamera2(Context context, CameraEvents events, Handler cameraHandler) {
        super(context, events, cameraHandler);
    }
}
