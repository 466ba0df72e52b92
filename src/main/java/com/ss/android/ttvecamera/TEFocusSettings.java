package com.ss.android.ttvecamera;

/**
 * A tap to focus: the point (x, y) in a view of width by height, and the focus area's size
 * factor.
 */
public class TEFocusSettings {
    private int x;
    private int y;
    private int width;
    private int height;
    private float areaSize;

    public TEFocusSettings(int x, int y, int width, int height, float areaSize) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.areaSize = areaSize;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getAreaSize() {
        return areaSize;
    }
}
