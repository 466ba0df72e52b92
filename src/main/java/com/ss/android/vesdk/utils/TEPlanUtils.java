package com.ss.android.vesdk.utils;

import android.media.Image;

import com.ss.android.ttvecamera.TEPlane;

import java.nio.ByteBuffer;

/**
 * Flattens the planes of a camera image into one byte array, plane after plane (Y, U, V).
 */
public class TEPlanUtils {

    public static byte[] toByteArray(TEPlane plane) {
        if (plane == null) {
            return null;
        }
        return planesToBytes(plane.getPlanes());
    }

    /**
     * Reads each plane's remaining bytes without moving its buffer's position.
     */
    public static byte[] planesToBytes(Image.Plane[] planes) {
        if (planes == null) {
            return null;
        }
        int total = 0;
        for (Image.Plane plane : planes) {
            total += plane.getBuffer().remaining();
        }
        byte[] bytes = new byte[total];
        int offset = 0;
        for (Image.Plane plane : planes) {
            ByteBuffer buffer = plane.getBuffer().duplicate();
            int length = buffer.remaining();
            buffer.get(bytes, offset, length);
            offset += length;
        }
        return bytes;
    }
}
