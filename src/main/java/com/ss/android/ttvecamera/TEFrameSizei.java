/*
 * A mutable width and height pair whose public fields other code overwrites in place, such as
 * applyPreviewSize writing the chosen size into previewSize. A size used as a map key must not
 * change afterwards.
 */
package com.ss.android.ttvecamera;

import android.util.Size;

/**
 * A frame size in pixels; equal when width and height are.
 */
public class TEFrameSizei {
    public int width;
    public int height;

    public TEFrameSizei(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size toSize() {
        return new Size(width, height);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof TEFrameSizei)) {
            return false;
        }
        TEFrameSizei other = (TEFrameSizei) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        // For example, 1280 by 720 hashes to 1280*65537+720. Int overflow on large sizes just
        // wraps.
        return width * 65537 + height;
    }

    @Override
    public String toString() {
        return width + "*" + height;
    }
}
