package com.ss.android.vesdk.render;

import android.view.Surface;

/**
 * Where the recorder draws its preview: the surface of the host's view.
 */
public class VERenderView {
    private final Surface surface;
    private final int width;
    private final int height;

    public VERenderView(Surface surface, int width, int height) {
        this.surface = surface;
        this.width = width;
        this.height = height;
    }

    public Surface getSurface() {
        return surface;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
