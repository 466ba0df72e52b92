package com.ss.android.vesdk;

/**
 * Video encoding of the recording: output size, bitrate, and whether concat remuxes by copying
 * the streams.
 */
public class VEVideoEncodeSettings {
    private VESize videoRes = new VESize(720, 1280);
    private int bitrate = 4 * 1024 * 1024;
    private boolean optRemuxWithCopy;

    public VESize getVideoRes() {
        return videoRes;
    }

    public void setVideoRes(int width, int height) {
        this.videoRes = new VESize(width, height);
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public boolean isOptRemuxWithCopy() {
        return optRemuxWithCopy;
    }

    public void setOptRemuxWithCopy(boolean optRemuxWithCopy) {
        this.optRemuxWithCopy = optRemuxWithCopy;
    }
}
