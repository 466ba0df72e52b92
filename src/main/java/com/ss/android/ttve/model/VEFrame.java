/*
 * Holds the metadata of one frame together with exactly one payload, set by whichever factory
 * built it; the other two payload getters return null. The private constructor forces callers to
 * use the factories. The format is recorded as passed and is not checked against the payload.
 */
package com.ss.android.ttve.model;

/**
 * One picture handed to the recorder's callers: bytes (e.g. JPEG), ints (ARGB) or YUV planes,
 * with its size, rotation, timestamp and pixel format.
 */
public class VEFrame {
    public enum ETEPixelFormat {
        TEPIXEL_FORMAT_JPEG,
        TEPIXEL_FORMAT_YUV420,
        TEPixFmt_ARGB8
    }

    /**
     * These fields are not final because each factory sets one of them after construction.
     */
    private byte[] bytes;
    private int[] ints;
    private TEPlane plane;
    private final int width;
    private final int height;
    private final int rotation;
    private final long timestamp;
    private final ETEPixelFormat format;

    private VEFrame(int width, int height, int rotation, long timestamp, ETEPixelFormat format) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.timestamp = timestamp;
        this.format = format;
    }

    /**
     * Stores the caller's array itself, so later writes to that array show up in the frame.
     */
    public static VEFrame createByteArrayFrame(byte[] data, int width, int height, int rotation, long timestamp, ETEPixelFormat format) {
        VEFrame frame = new VEFrame(width, height, rotation, timestamp, format);
        frame.bytes = data;
        return frame;
    }

    public static VEFrame createIntArrayFrame(int[] data, int width, int height, int rotation, long timestamp, ETEPixelFormat format) {
        VEFrame frame = new VEFrame(width, height, rotation, timestamp, format);
        frame.ints = data;
        return frame;
    }

    /**
     * Here the format is expected to be TEPIXEL_FORMAT_YUV420, but any value is accepted.
     */
    public static VEFrame createYUVPlanFrame(TEPlane plane, int width, int height, int rotation, long timestamp, ETEPixelFormat format) {
        VEFrame frame = new VEFrame(width, height, rotation, timestamp, format);
        frame.plane = plane;
        return frame;
    }

    public byte[] getByteArray() {
        return bytes;
    }

    public int[] getIntArray() {
        return ints;
    }

    public TEPlane getPlane() {
        return plane;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ETEPixelFormat getFormat() {
        return format;
    }
}
