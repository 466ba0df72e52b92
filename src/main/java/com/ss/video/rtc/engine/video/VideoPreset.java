/*
 * An immutable value of capture width, height, frame rate and bandwidth, read through getters.
 * toString prints it in a form such as 360x640@15 400kbps.
 */
package com.ss.video.rtc.engine.video;

/**
 * A capture and send preset: width x height at fps, with a bandwidth in kbps.
 */
public class VideoPreset {
    private final int width;
    private final int height;
    private final int fps;
    private final int bandwidth;

    /**
     * The values are not checked, so zero or negative sizes are stored as given.
     */
    public VideoPreset(int width, int height, int fps, int bandwidth) {
        this.width = width;
        this.height = height;
        this.fps = fps;
        this.bandwidth = bandwidth;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFps() {
        return fps;
    }

    public int getBandwidth() {
        return bandwidth;
    }

    @Override
    public String toString() {
        return width + "x" + height + "@" + fps + " " + bandwidth + "kbps";
    }
}
