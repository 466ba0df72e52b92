/*
 * Reports where a fling ended and how long it lasted.
 */
package com.ss.android.lark.reaction.widget.detailwindow.scroller;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
