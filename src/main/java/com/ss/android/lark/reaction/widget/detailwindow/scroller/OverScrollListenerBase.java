/*
 * Base for overscroll listeners that turns overscroll into a float progress. scrollOffset is
 * package-visible so an update listener in the same package can shrink it during the reset
 * animation.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public abstract class OverScrollListenerBase implements OverScrollListener {

    private float lastOverScroll = -1;
    int scrollOffset;

    public abstract void onOverScrollProgress(ScrollableLayout layout, float p);
}
