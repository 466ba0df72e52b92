package com.ss.android.medialib.model;

import android.graphics.PointF;
import android.graphics.Rect;

/**
 * Stand-in for the native video SDK's (medialib) Skeleton: a plain value holder the native face/effect detector fills; one detected body skeleton.
 */
public class Skeleton {
    int ID;
    Rect rect;
    PointF[] points;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public PointF[] getPoints() {
        return points;
    }

    public void setPoints(PointF[] points) {
        this.points = points;
    }
}
