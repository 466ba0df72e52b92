package com.bytedance.ee.android.cmui.util;

/**
 * Width and height in pixels, as measured by {@link UiUtils#getScreenSize}.
 */
public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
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
