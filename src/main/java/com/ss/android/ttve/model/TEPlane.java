package com.ss.android.ttve.model;

import android.media.Image;

/**
 * The planes of a YUV frame as handed on with a VEFrame.
 */
public class TEPlane {
    private final Image.Plane[] planes;

    public TEPlane(Image.Plane[] planes) {
        this.planes = planes;
    }

    public Image.Plane[] getPlanes() {
        return planes;
    }
}
