/*
 * Turns RecyclerView scroll events into three callbacks that subclasses implement, reading visible
 * positions from a LinearLayoutManager. With any other layout manager nothing is reported.
 */
package com.ss.android.lark.widget.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener for lists laid out by a LinearLayoutManager: reports the visible range on every
 * scroll, the range where scrolling stops, and reaching the bottom.
 */
public abstract class RecyclerViewScrollDetector extends RecyclerView.OnScrollListener {

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();
        onScrollPassed(first, last);
        // Only downward scrolls count, and the check runs on every scroll event. onScrollToBottom
        // can therefore fire several times while the last row stays visible; with 20 items it
        // fires once position 19 is visible.
        if (dy > 0 && last == manager.getItemCount() - 1) {
            onScrollToBottom();
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Dragging and settling states are skipped, so onScrollStop gets the visible range once
        // the list comes to rest.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            onScrollStop(manager.findFirstVisibleItemPosition(), manager.findLastVisibleItemPosition());
        }
    }

    public abstract void onScrollPassed(int firstIdx, int lastIdx);

    public abstract void onScrollToBottom();

    public abstract void onScrollStop(int firstIdx, int lastIdx);
}
