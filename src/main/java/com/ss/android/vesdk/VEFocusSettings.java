/*
 * Carries one focus request: a point (x, y) and an area size, all set at construction, plus an
 * optional callback. Only the point can be changed afterwards, while width and height stay fixed.
 * The callback is null until setFocusCallback is called, and onFocus reports floating-point
 * coordinates although the request itself holds integers.
 */
package com.ss.android.vesdk;

/**
 * A focus request in preview coordinates, with the callback told where focus went.
 */
public class VEFocusSettings {
    public interface VEFocusCallback {
        void onFocus(float x, float y);
    }

    private int x;
    private int y;
    private int width;
    private int height;
    private VEFocusCallback focusCallback;

    public VEFocusSettings(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX() {
        return x;
    }

    public void setX(int x) {
        this.x = x;
    }

    public int getY() {
        return y;
    }

    public void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public VEFocusCallback getFocusCallback() {
        return focusCallback;
    }

    public void setFocusCallback(VEFocusCallback focusCallback) {
        this.focusCallback = focusCallback;
    }
}
