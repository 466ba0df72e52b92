package com.ss.android.dragger;

import android.graphics.PointF;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One stage of a drag: where the finger is (in the container and on screen), where it went down
 * in the dragged view, the dragged view and its floating copy. The trace is the path of the drag
 * so far, ending at this event's point.
 */
public abstract class DragEvent {
    private final float x;
    private final float y;
    private final float rawX;
    private final float rawY;
    private final int downX;
    private final int downY;
    private final View draggedView;
    private final DragView dragView;
    private List<PointF> trace = new ArrayList<>();

    public DragEvent(float x, float y, float rawX, float rawY, int downX, int downY,
                     View draggedView, DragView dragView) {
        this.x = x;
        this.y = y;
        this.rawX = rawX;
        this.rawY = rawY;
        this.downX = downX;
        this.downY = downY;
        this.draggedView = draggedView;
        this.dragView = dragView;
        trace.add(new PointF(x, y));
    }

    public abstract String getEventName();

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getRawX() {
        return rawX;
    }

    public float getRawY() {
        return rawY;
    }

    public int getDownX() {
        return downX;
    }

    public int getDownY() {
        return downY;
    }

    public View getDraggedView() {
        return draggedView;
    }

    public DragView getDragView() {
        return dragView;
    }

    public List<PointF> getTrace() {
        return trace;
    }

    /**
     * Continues an earlier path: this event's point is appended to a copy of it.
     */
    public void setTrace(List<PointF> previous) {
        List<PointF> path = new ArrayList<>(previous);
        path.add(new PointF(x, y));
        this.trace = path;
    }
}
