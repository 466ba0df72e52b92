package com.ss.android.vc.irtc;

/**
 * One resolution a video stream is offered in (simulcast): size, frame rate and bit rate.
 */
public class StreamDescription {
    public int width;
    public int height;
    public int frameRate;
    public int maxKbps;

    public StreamDescription() {
    }

    public StreamDescription(int width, int height, int frameRate, int maxKbps) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.maxKbps = maxKbps;
    }

    @Override
    public String toString() {
        return "StreamDescription{" + width + "x" + height + "@" + frameRate + ", " + maxKbps + "kbps}";
    }
}
