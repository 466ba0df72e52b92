package com.ss.android.vesdk;

/**
 * Watermark drawn over the recording: image files and where they go.
 */
public class VEWatermarkParam {
    public String[] images;
    public int xOffset;
    public int yOffset;
    public int width;
    public int height;
}
