package com.ss.android.photoeditor.base;

import android.graphics.PointF;

/**
 * Positions of two fingers. Scale and translation of a later position are measured against this
 * one: scale as the ratio of finger distances, translation as the move of their midpoint.
 */
public class MultiTouchPoint {
    private float x1;
    private float y1;
    private float x2;
    private float y2;

    public MultiTouchPoint(float x1, float y1, float x2, float y2) {
        setPoints(x1, y1, x2, y2);
    }

    public void setPoints(float x1, float y1, float x2, float y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public void updateFrom(MultiTouchPoint other) {
        setPoints(other.x1, other.y1, other.x2, other.y2);
    }

    public PointF getCenter() {
        return new PointF((x1 + x2) / 2f, (y1 + y2) / 2f);
    }

    private float getDistance() {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /**
     * 1 when this distance is 0, since no ratio can be taken then.
     */
    public float getScale(MultiTouchPoint current) {
        float distance = getDistance();
        if (distance == 0f) {
            return 1f;
        }
        return current.getDistance() / distance;
    }

    public float getTranslateX(MultiTouchPoint current) {
        return (current.x1 + current.x2) / 2f - (x1 + x2) / 2f;
    }

    public float getTranslateY(MultiTouchPoint current) {
        return (current.y1 + current.y2) / 2f - (y1 + y2) / 2f;
    }
}
