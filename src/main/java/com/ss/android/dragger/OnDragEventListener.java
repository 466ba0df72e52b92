package com.ss.android.dragger;

/**
 * Receives the drag events of the class it is registered under.
 */
public interface OnDragEventListener {
    void onDragEvent(DragEvent event);
}
