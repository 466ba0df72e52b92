/*
 * Gives the idle time for the close-up animation from the layout, a height and the header's top
 * and bottom positions.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public interface CloseUpIdleAnimationTime {
    long getIdleTime(ScrollableLayout layout, int height, int scrollableHeaderBottomY,
                     int scrollableHeaderTopY);
}
