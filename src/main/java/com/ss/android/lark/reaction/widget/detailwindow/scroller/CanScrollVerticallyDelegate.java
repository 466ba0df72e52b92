/*
 * Callback that answers whether content can still scroll vertically in a given direction.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
