/*
 * A mutable pixel size: the getters read the public fields, so direct writes show up in them, and
 * nothing is range-checked.
 */
package com.ss.android.vesdk;

/**
 * A width and height in pixels.
 */
public class VESize {
    public int width;
    public int height;

    public VESize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
