package com.ss.android.medialib.camera;

/**
 * Stand-in for the native video SDK's (medialib) ImageFrame: a camera picture handed to the
 * native renderer as bytes, with its format (1 JPEG, -2 YUV planes, -3 NV21) and size.
 */
public class ImageFrame {
    private final byte[] buf;
    private final int format;
    private final int width;
    private final int height;

    public ImageFrame(byte[] buf, int format, int width, int height) {
        this.buf = buf;
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public byte[] getBuf() {
        return buf;
    }

    public int getFormat() {
        return format;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
