/*
 * Wraps an Image.Plane array without copying it. getCount returns 0 for a null array, but
 * getBuffer and the stride getters index it directly and throw for a null array or an index
 * outside it.
 */
package com.ss.android.ttvecamera;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * The planes of one camera image: their buffers and strides, kept as given.
 */
public class TEPlane {
    private final Image.Plane[] planes;

    public TEPlane(Image.Plane[] planes) {
        this.planes = planes;
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }

    public int getCount() {
        return planes == null ? 0 : planes.length;
    }

    public ByteBuffer getBuffer(int index) {
        return planes[index].getBuffer();
    }

    public int getRowStride(int index) {
        return planes[index].getRowStride();
    }

    public int getPixelStride(int index) {
        return planes[index].getPixelStride();
    }
}
