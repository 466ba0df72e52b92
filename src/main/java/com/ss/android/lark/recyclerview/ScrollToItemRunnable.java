/*
 * When run, finds the child view for the adapter position held in position and, if that child is
 * shorter than the list, smooth-scrolls the content down by half the spare height. The
 * recyclerView and position fields must be set first. The child is found by offset from the first
 * visible item, so only an item already on screen is handled, and a list already at its bottom is
 * left alone.
 */
package com.ss.android.lark.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToItemRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    RecyclerView recyclerView;

    int position;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15124).isSupported) {
            return;
        }
        // The layout manager must be a LinearLayoutManager. NO_POSITION means no item is visible,
        // and then nothing scrolls.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition != RecyclerView.NO_POSITION) {
            // Child indexes count from the first visible item: position 12 with first visible item
            // 10 gives child 2. Positions outside the visible children are skipped.
            int childIndex = this.position - findFirstVisibleItemPosition;
            if (childIndex >= 0 && childIndex < this.recyclerView.getChildCount()) {
                View child = this.recyclerView.getLayoutManager().getChildAt(childIndex);
                if (child != null) {
                    int itemHeight = child.getMeasuredHeight();
                    int listHeight = this.recyclerView.getMeasuredHeight();
                    // Center the item vertically when it is smaller than the list
                    if (itemHeight < listHeight && !RecyclerViewUtil.isScrolledToBottom(this.recyclerView)) {
                        // A 1000 px list and a 400 px item give smoothScrollBy(0, -300). The
                        // content moves down 300 px, so an item whose top was at the list's top
                        // ends with 300 px above and below it.
                        this.recyclerView.smoothScrollBy(0, -((listHeight - itemHeight) / 2));
                    }
                }
            }
        }
    }
}
