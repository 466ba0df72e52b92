/*
 * Animator update listener that winds an overscroll back toward zero. The owner must set all three
 * fields before the animator runs, because there is no constructor to supply them.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

import android.animation.ValueAnimator;

public class OverScrollListenerBase$1 implements ValueAnimator.AnimatorUpdateListener{
    /**
     * The offset at the start of the animation; each frame's reported progress is derived from it.
     */
    float startOffset;
    OverScrollListenerBase listener;
    ScrollableLayout layout;

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        float fraction = animator.getAnimatedFraction();
        // Cuts from the current scrollOffset, not from a fixed start, so it shrinks faster than
        // the fraction: 100 at fraction 0.5 becomes 50, then 50 at fraction 0.75 becomes 13.
        listener.scrollOffset = listener.scrollOffset - (int) (listener.scrollOffset * fraction);
        // Reports a linear fall from startOffset to 0; with startOffset 100 and fraction 0.25 the
        // progress is 75.
        listener.onOverScrollProgress(layout, startOffset - startOffset * fraction);
    }
}
