package com.ss.android.shapeimage.path.parsor;

import android.graphics.Matrix;
import android.graphics.Path;

/**
 * A parsed SVG shape: its outline and the size of the canvas it was drawn on.
 */
public class PathInfo {
    private final Path path;
    private final float width;
    private final float height;

    public PathInfo(Path path, float width, float height) {
        this.path = path;
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Writes the outline, mapped through matrix, into dst; the shape itself is kept.
     */
    public void transform(Matrix matrix, Path dst) {
        path.transform(matrix, dst);
    }
}
