/*
 * Stand-in for the Huawei Camera Kit device SDK (com.huawei.camera.camerakit), which is not
 * available off a Huawei phone. It keeps the one-letter member names the app calls and plays
 * a plain device: two cameras, fixed characteristics, callbacks posted on the given handler.
 */
package com.huawei.camera.camerakit;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.util.Size;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ModeCharacteristics {
    /** A characteristic; only the sensor orientation (90) is known. */
    @SuppressWarnings("unchecked")
    public <T> T a(CameraCharacteristics.Key<T> key) {
        if (CameraCharacteristics.SENSOR_ORIENTATION.equals(key)) {
            return (T) Integer.valueOf(90);
        }
        return null;
    }

    /** Preview sizes for an output class. */
    public List<Size> a(Class<?> clazz) {
        if (clazz == SurfaceTexture.class) {
            return Arrays.asList(new Size(1920, 1080), new Size(1280, 720), new Size(640, 480));
        }
        return Collections.emptyList();
    }

    /** Image sizes for a format. */
    public List<Size> a(int format) {
        if (format == ImageFormat.JPEG) {
            return Arrays.asList(new Size(3840, 2160), new Size(1920, 1080), new Size(1280, 720));
        }
        return Collections.emptyList();
    }

    /** Focus types: 1 auto, 2 continuous picture. */
    public int[] a() {
        return new int[]{1, 2};
    }

    /** Zoom range. */
    public float[] b() {
        return new float[]{1.0f, 10.0f};
    }

    /** Flash modes: 0 torch, 1 off, 2 auto, 3 on. */
    public int[] c() {
        return new int[]{0, 1, 2, 3};
    }

    /** Face detection modes: 0 off, 1 simple. */
    public int[] d() {
        return new int[]{0, 1};
    }
}
