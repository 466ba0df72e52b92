/*
 * Drag event named "DragInEvent": hands position, size, both indices and both views up to
 * DragEvent, and stores the additional anchor view in a private field.
 */
package com.ss.android.dragger;

import android.view.View;

public class DragInEvent extends DragEvent {

    private View anchorView;

    public DragInEvent(float dx, float dy, float width, float height, int spcIndex, int clipIndex,
                       View dragView, DragView view, View anchorView) {
        super(dx, dy, width, height, spcIndex, clipIndex, dragView, view);
        this.anchorView = anchorView;
    }

    @Override
    public String getEventName() {
        return "DragInEvent";
    }
}
