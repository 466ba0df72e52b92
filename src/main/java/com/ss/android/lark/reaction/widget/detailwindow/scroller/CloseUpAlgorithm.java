/*
 * Decides where a scrollable header should settle, as an offset, from its current position and
 * height; the second form lets the caller pass a flag that picks the result.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public interface CloseUpAlgorithm {

    int computeCloseUpOffset(ScrollableLayout layout, int scrollableHeaderY,
                             int scrollableHeaderHeight);

    int computeCloseUpOffsetWithFlag(ScrollableLayout layout,
                                            boolean flag,
                                            int scrollableHeaderBottomY,
                                            int scrollableHeaderTopY,
                                            int scrollableHeaderHeight);
}
