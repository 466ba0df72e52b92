/*
 * Moves its own scroll offset, clamped from 0 to maxScrollY, in response to vertical drags.
 * onInterceptTouchEvent uses the distance from the down point and takesScroll to decide whether to
 * take the gesture from the children. onTouchEvent then scrolls by each move's delta, and on up or
 * cancel it runs closeUp. closeUp asks the CloseUpAlgorithm for a target and animates scrollTo
 * there. Every offset change, whether from a drag or the animation, passes through scrollTo, and a
 * new down cancels a settle in progress.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A layout whose content scrolls up over a header of maxScrollY pixels. A vertical drag scrolls it
 * between 0 and maxScrollY unless the inner content can still scroll that way. When the finger
 * lifts, the close-up algorithm picks where the header settles and the layout animates there.
 */
public class ScrollableLayout extends FrameLayout {
    /**
     * The minimum movement in pixels before a move counts as a drag, taken from the platform's
     * scaled touch slop.
     */
    private final int touchSlop;
    private int maxScrollY;
    /**
     * lastY is the previous event's y, used for per-move deltas. downY is where the gesture began,
     * used for the slop test.
     */
    private float lastY;
    private float downY;
    private boolean dragging;
    private CloseUpAlgorithm closeUpAlgorithm;
    private CloseUpAnimatorConfigurator animatorConfigurator;
    private CanScrollVerticallyDelegate canScrollVerticallyDelegate;
    private OnScrollChangedListener onScrollChangedListener;
    private ValueAnimator closeUpAnimator;

    public ScrollableLayout(Context context) {
        this(context, null);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaxScrollY(int maxScrollY) {
        this.maxScrollY = maxScrollY;
    }

    public int getMaxScrollY() {
        return maxScrollY;
    }

    public void setCloseUpAlgorithm(CloseUpAlgorithm closeUpAlgorithm) {
        this.closeUpAlgorithm = closeUpAlgorithm;
    }

    public void setCloseUpAnimatorConfigurator(CloseUpAnimatorConfigurator configurator) {
        this.animatorConfigurator = configurator;
    }

    public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
        this.canScrollVerticallyDelegate = delegate;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Clamps every request, including scrollBy from drags and values from the animator. For
        // example, with maxScrollY 300, scrollTo(0, 350) lands at 300 and scrollTo(0, -20) at 0.
        int clamped = Math.max(0, Math.min(maxScrollY, y));
        int old = getScrollY();
        super.scrollTo(x, clamped);
        // Only real changes are reported, and the last argument is the signed step. For example,
        // going from 120 to 150 reports 30.
        if (onScrollChangedListener != null && clamped != old) {
            onScrollChangedListener.onScrollChanged(clamped, maxScrollY, clamped - old);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                dragging = false;
                // A new touch stops a settle in progress, so the finger takes over from the
                // current offset.
                cancelCloseUp();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive dy means the finger moved up, which pushes the offset toward
                // maxScrollY.
                float dy = downY - event.getY();
                if (Math.abs(dy) > touchSlop && takesScroll(dy > 0 ? 1 : -1)) {
                    dragging = true;
                    // lastY is reset when the drag starts, so the first scroll step doesn't
                    // include the slop distance.
                    lastY = event.getY();
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the children. dragging stays true
        // until up, cancel or the next down.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                cancelCloseUp();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta from the previous event, truncated to int. scrollBy adds it and
                // scrollTo clamps the result. For example, lastY 500 and a new y of 480 give dy
                // 20, so the layout scrolls 20 pixels further up.
                int dy = (int) (lastY - event.getY());
                lastY = event.getY();
                scrollBy(0, dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // This also runs on cancel, so a gesture taken away by a parent still settles.
                closeUp();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The layout takes the drag when it can still move that way and the content can not.
     */
    private boolean takesScroll(int direction) {
        // An upward drag needs room below maxScrollY, and a downward drag needs room above 0.
        boolean layoutCanMove = direction > 0 ? getScrollY() < maxScrollY : getScrollY() > 0;
        boolean contentCanMove = canScrollVerticallyDelegate != null
                && canScrollVerticallyDelegate.canScrollVertically(direction);
        // The content blocks only downward drags. While it can still scroll toward its top it
        // keeps them, so the list returns to its top before the header reopens. An upward drag
        // goes to the layout whenever the layout can still move.
        return layoutCanMove && !(direction < 0 && contentCanMove);
    }

    private void closeUp() {
        if (closeUpAlgorithm == null) {
            return;
        }
        // The algorithm gets the current offset and the range and returns the resting offset. With
        // no algorithm, the layout stays where the finger left it.
        int target = closeUpAlgorithm.computeCloseUpOffset(this, getScrollY(), maxScrollY);
        // Nothing is animated when the offset is already at the target.
        if (target == getScrollY()) {
            return;
        }
        closeUpAnimator = ValueAnimator.ofInt(getScrollY(), target);
        closeUpAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame goes through scrollTo, so frames are clamped and reported just like
                // drags.
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        if (animatorConfigurator != null) {
            // Lets the caller adjust the animator before it starts; without a configurator,
            // ValueAnimator's defaults apply.
            animatorConfigurator.configure(closeUpAnimator);
        }
        closeUpAnimator.start();
    }

    private void cancelCloseUp() {
        if (closeUpAnimator != null) {
            closeUpAnimator.cancel();
            // Nulled so that a second cancel does nothing.
            closeUpAnimator = null;
        }
    }
}
