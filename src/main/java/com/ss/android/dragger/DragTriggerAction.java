/*
 * Choices for which gesture starts a drag; DragTargetOption defaults to LONG_PRESS.
 */
package com.ss.android.dragger;

public enum DragTriggerAction {

    /**
     * 在MotionEvent.ACTION_DOWN时触发
     */
    TOUCH_DOWN,

    /**
     * 在长按时触发
     */
    LONG_PRESS;

}
