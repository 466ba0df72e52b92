/*
 * Gives every GestureDetector.OnGestureListener callback an empty body so subclasses override only
 * the ones they need. Each boolean callback returns false, so by default no gesture is reported as
 * handled.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class GestureListenerAdapter implements GestureDetector.OnGestureListener {

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }
}
