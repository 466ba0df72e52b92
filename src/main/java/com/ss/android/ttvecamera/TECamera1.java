package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

/**
 * Camera over android.hardware.Camera. Pictures from it come as one JPEG byte array. This SDK's
 * camera server opens only the vendor Camera Kit, so no Camera1 device is built here; the type is
 * what the recorder tells frames apart by.
 */
public abstract class TECamera1 extends TECameraBase {
    public TECamera1(Context context, CameraEvents events, Handler cameraHandler) {
        super(context, events, cameraHandler);
    }
}
