/*
 * Intercepts a vertical drag from its children once the drag passes the touch slop. It then moves
 * itself by translationY while the finger is down and decides on release whether to close, grow or
 * spring back. Without a listener, both touch methods fall back to plain LinearLayout behaviour.
 * The listener can also refuse interception at a given point. Upward drags count only after
 * setCanSwipeToUp(true).
 */
package com.ss.android.vc.meeting.swipedialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * The body of a bottom meeting dialog that follows the finger: dragged down far enough (a third
 * of its height) it closes, else it springs back; dragged up, when allowed, it grows from the
 * half height to the full height that the listener gives.
 */
public class SwipableLayout extends LinearLayout {

    public interface OnLayoutSwipeListener {
        /**
         * Coordinates passed in are view-local (getX and getY), not raw screen values.
         */
        boolean couldInterceptTouchEvent(int x, int y);

        int swipeMaxHeight();

        int swipeHalfHeight();

        void OnLayoutClosed();

        int handleViewHeight();
    }

    /**
     * Minimum movement in pixels, from the system configuration, before a move counts as a drag or
     * an upward release counts as a swipe.
     */
    private final int mTouchSlop;
    private OnLayoutSwipeListener mListener;
    private boolean mCanSwipeToUp;
    /**
     * Raw screen Y, because setTranslationY moves this view and would shift view-local coordinates
     * under the finger.
     */
    private float mDownY;
    private boolean mDragging;

    public SwipableLayout(Context context) {
        this(context, null);
    }

    public SwipableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setOrientation(VERTICAL);
    }

    public void setOnLayoutSwipeListener(OnLayoutSwipeListener listener) {
        mListener = listener;
    }

    public void setCanSwipeToUp(boolean canSwipeToUp) {
        mCanSwipeToUp = canSwipeToUp;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mListener == null) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts undecided.
                mDownY = ev.getRawY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - mDownY;
                // Downward drags always qualify and upward ones only when allowed; the listener
                // gets the last word for that point.
                if (Math.abs(dy) > mTouchSlop && (dy > 0 || mCanSwipeToUp)
                        && mListener.couldInterceptTouchEvent((int) ev.getX(), (int) ev.getY())) {
                    mDragging = true;
                }
                break;
            default:
                break;
        }
        // Once true, the child gets a cancel and the rest of the gesture goes to onTouchEvent.
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mListener == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getRawY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Clamped at 0, so the view follows the finger downward only and never moves above
                // its resting place.
                setTranslationY(Math.max(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Close threshold example: a height of 900 px needs more than 300 px of downward
                // drag.
                if (dy > getHeight() / 3f) {
                    setTranslationY(0);
                    mListener.OnLayoutClosed();
                } else if (dy < -mTouchSlop && mCanSwipeToUp) {
                    setTranslationY(0);
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if (lp != null) {
                        lp.height = mListener.swipeMaxHeight() - mListener.handleViewHeight();
                        setLayoutParams(lp);
                    }
                } else {
                    // A short drag in either direction springs back over 150 ms.
                    animate().translationY(0).setDuration(150).start();
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
