/*
 * Holds one camera frame, built by one of two constructors and then filled by one of three init
 * methods. Each init method sets frameType to match what it stores (1 byte data, 2 texture, 3
 * planes) and overwrites rotation, pixel format and facing. The init methods never clear the other
 * payload fields, so a reader should check getFrameType before it uses getData, getTextureId or
 * getPlanes. getAndroidFormat turns the pixel format enum into an ImageFormat constant.
 */
package com.ss.android.ttvecamera;

import android.graphics.ImageFormat;
import android.media.Image;

/**
 * One captured frame: either image planes or a GL texture with its transform, plus size,
 * timestamp, rotation, pixel format and facing.
 */
public class TECameraFrame {
    /**
     * getAndroidFormat maps both JPEG entries to JPEG and only PIXEL_FORMAT_NV21 to NV21. Every
     * other entry, OpenGL_OES included, maps to YUV_420_888.
     */
    public enum ETEPixelFormat {
        PIXEL_FORMAT_YUV420,
        PIXEL_FORMAT_NV21,
        PIXEL_FORMAT_JPEG,
        PIXEL_FORMAT_OpenGL_OES,
        TEPIXEL_FORMAT_YUV420,
        TEPIXEL_FORMAT_JPEG
    }

    private int width;
    private int height;
    private long timestamp;
    private TEPlane plane;
    private int textureId;
    private float[] transformMatrix;
    private int rotation;
    private ETEPixelFormat pixelFormat;
    private int facing;
    private byte[] data;
    /**
     * 1: a byte array (NV21 or JPEG), 2: a GL texture, 3: image planes.
     */
    private int frameType;

    /**
     * The timestamp is stored as given. frameType stays 0 until one of the init methods runs.
     */
    public TECameraFrame(int width, int height, long timestamp) {
        this.width = width;
        this.height = height;
        this.timestamp = timestamp;
    }

    public TECameraFrame(TEPlane plane, ETEPixelFormat pixelFormat, int width, int height) {
        // The wall-clock milliseconds are multiplied by 1000, giving microseconds, so 1,500 ms
        // becomes 1,500,000. Rotation and facing stay 0.
        this(width, height, System.currentTimeMillis() * 1000);
        this.plane = plane;
        this.pixelFormat = pixelFormat;
        this.frameType = 3;
    }

    public void initWithPlanes(TEPlane plane, int rotation, ETEPixelFormat pixelFormat, int facing) {
        this.frameType = 3;
        this.plane = plane;
        this.rotation = rotation;
        this.pixelFormat = pixelFormat;
        this.facing = facing;
    }

    /**
     * The matrix array is kept by reference, so later writes by the caller show through
     * getTransformMatrix.
     */
    public void initWithTexture(int textureId, int rotation, float[] transformMatrix, ETEPixelFormat pixelFormat, int facing) {
        this.frameType = 2;
        this.textureId = textureId;
        this.rotation = rotation;
        this.transformMatrix = transformMatrix;
        this.pixelFormat = pixelFormat;
        this.facing = facing;
    }

    /**
     * The byte array is kept by reference, not copied.
     */
    public void initWithData(byte[] data, int rotation, ETEPixelFormat pixelFormat, int facing) {
        this.frameType = 1;
        this.data = data;
        this.rotation = rotation;
        this.pixelFormat = pixelFormat;
        this.facing = facing;
    }

    /**
     * The android.graphics.ImageFormat of a pixel format; YUV_420_888 for those without one.
     */
    public static int getAndroidFormat(ETEPixelFormat format) {
        // A null format gets the same answer as the default branch.
        if (format == null) {
            return ImageFormat.YUV_420_888;
        }
        switch (format) {
            case PIXEL_FORMAT_NV21:
                return ImageFormat.NV21;
            case PIXEL_FORMAT_JPEG:
            case TEPIXEL_FORMAT_JPEG:
                return ImageFormat.JPEG;
            default:
                return ImageFormat.YUV_420_888;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public TEPlane getPlane() {
        return plane;
    }

    public int getTextureId() {
        return textureId;
    }

    public float[] getTransformMatrix() {
        return transformMatrix;
    }

    public int getRotation() {
        return rotation;
    }

    public ETEPixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public int getFacing() {
        return facing;
    }

    /**
     * A new object is made on each call, so changing the result leaves this frame's width and
     * height as they were.
     */
    public TEFrameSizei getSize() {
        return new TEFrameSizei(width, height);
    }

    public byte[] getData() {
        return data;
    }

    public int getFrameType() {
        return frameType;
    }

    public Image.Plane[] getPlanes() {
        // This is null for texture and data frames that were never given a plane.
        return plane == null ? null : plane.getPlanes();
    }
}
