/*
 * Holds one frame's three planes, with a separate stride for each, plus its size, rotation,
 * timestamp and mirror flag. All values are immutable once set, and getRotatedWidth and
 * getRotatedHeight give the size as displayed.
 */
package com.ss.android.vc.irtc.impl.widget.webrtc;

/**
 * One planar YUV (I420) frame as the RTC engine delivers it to VideoViewSink.
 */
public class VideoFrame {
    private final byte[] bufferY;
    private final byte[] bufferU;
    private final byte[] bufferV;
    private final int width;
    private final int height;
    private final int strideY;
    private final int strideU;
    private final int strideV;
    private final int rotation;
    private final long timestamp;
    private final boolean mirror;

    public VideoFrame(byte[] bufferY, byte[] bufferU, byte[] bufferV, int width, int height,
                      int strideY, int strideU, int strideV, int rotation, long timestamp, boolean mirror) {
        // The plane arrays are stored as given, not copied, so later writes to them show through
        // this frame.
        this.bufferY = bufferY;
        this.bufferU = bufferU;
        this.bufferV = bufferV;
        this.width = width;
        this.height = height;
        this.strideY = strideY;
        this.strideU = strideU;
        this.strideV = strideV;
        this.rotation = rotation;
        this.timestamp = timestamp;
        this.mirror = mirror;
    }

    public byte[] getBufferY() {
        return bufferY;
    }

    public byte[] getBufferU() {
        return bufferU;
    }

    public byte[] getBufferV() {
        return bufferV;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getStrideY() {
        return strideY;
    }

    public int getStrideU() {
        return strideU;
    }

    public int getStrideV() {
        return strideV;
    }

    public int getRotation() {
        return rotation;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isMirror() {
        return mirror;
    }

    /**
     * Width and height as shown, after the rotation.
     */
    public int getRotatedWidth() {
        // Width and height swap when rotation is not a multiple of 180. Example: a 640x480 frame
        // at rotation 90 or 270 shows as 480 wide and 640 tall; at 0 or 180 it stays 640x480.
        return rotation % 180 == 0 ? width : height;
    }

    public int getRotatedHeight() {
        return rotation % 180 == 0 ? height : width;
    }
}
