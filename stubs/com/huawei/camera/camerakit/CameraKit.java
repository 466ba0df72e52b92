/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class CameraKit {
    private static CameraKit instance;
    private final List<CameraDeviceCallback> deviceCallbacks = new ArrayList<>();
    private Mode lastMode;

    private CameraKit() {
    }

    /** The Camera Kit of this device. */
    public static synchronized CameraKit a(Context context) {
        if (instance == null) {
            instance = new CameraKit();
        }
        return instance;
    }

    /** Registers a device callback. */
    public void a(CameraDeviceCallback callback, Handler handler) {
        if (!deviceCallbacks.contains(callback)) {
            deviceCallbacks.add(callback);
        }
    }

    /** Unregisters a device callback. */
    public void a(CameraDeviceCallback callback) {
        deviceCallbacks.remove(callback);
    }

    /** Camera ids: "0" back, "1" front. */
    public String[] a() {
        return new String[]{"0", "1"};
    }

    public CameraInfo a(String cameraId) {
        if ("0".equals(cameraId)) {
            return new CameraInfo(1);
        }
        if ("1".equals(cameraId)) {
            return new CameraInfo(0);
        }
        return null;
    }

    /** Modes of a camera: 1 normal, 5 video. */
    public int[] b(String cameraId) {
        return a(cameraId) == null ? null : new int[]{1, 5};
    }

    /** Creates a mode; the callback gets it on the handler. */
    public void a(String cameraId, int type, final ModeStateCallback callback, Handler handler) {
        final Mode mode = new Mode(cameraId, type, callback, handler);
        lastMode = mode;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.a(mode);
            }
        });
    }

    public ModeCharacteristics a(String cameraId, int type) {
        return new ModeCharacteristics();
    }

    public List<CameraDeviceCallback> getDeviceCallbacks() {
        return deviceCallbacks;
    }

    /** The mode created last, as the device holds it. */
    public Mode getLastMode() {
        return lastMode;
    }
}
