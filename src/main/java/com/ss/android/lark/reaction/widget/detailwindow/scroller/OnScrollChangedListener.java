/*
 * Reports a scroll change as the current position, the maximum and the step since the last report.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public interface OnScrollChangedListener {
    void onScrollChanged(int currentY, int maxY, int delaY);
}
