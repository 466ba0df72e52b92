/*
 * Snaps the header to one of two offsets: 0 or the full header height.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public class DefaultCloseUpAlgorithm implements CloseUpAlgorithm {

    @Override
    public int computeCloseUpOffset(ScrollableLayout layout, int scrollableHeaderY, int scrollableHeaderHeight) {
        // Integer division, so a height of 200 sends y 99 to 0 and y 100 to 200; with a height of
        // 201 the split point is still 100.
        boolean top = scrollableHeaderY < scrollableHeaderHeight / 2;
        return top ? 0 : scrollableHeaderHeight;
    }

    @Override
    public int computeCloseUpOffsetWithFlag(ScrollableLayout layout, boolean flag, int scrollableHeaderBottomY,
                                            int scrollableHeaderTopY, int scrollableHeaderHeight) {
        // Only the flag matters here; the position arguments are ignored.
        return flag ? 0 : scrollableHeaderHeight;
    }
}
