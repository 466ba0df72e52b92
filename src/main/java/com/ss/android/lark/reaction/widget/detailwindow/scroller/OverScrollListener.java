/*
 * Callbacks for overscroll on a ScrollableLayout. They report progress and interception, then
 * reset and end.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public interface OverScrollListener {

    void onOverScrolled(ScrollableLayout scrollableLayout, int scrollOffset);

    /**
     * The boolean result lets an implementation claim the overscroll at this offset.
     */
    boolean onOverScrollIntercepted(ScrollableLayout scrollableLayout, int scrollOffset);

    void onOverScrollReset();

    void onOverScrollEnd(ScrollableLayout scrollableLayout);
}
