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
        // The layout manager must be a LinearLayoutManager. -1 means no item is visible, and then
        // nothing scrolls.
        int findFirstVisibleItemPosition = ((LinearLayoutManager) this.recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        if (findFirstVisibleItemPosition != -1) {
            // Index of the target among the attached children, counted from the first visible
            // item.
            int i = this.position - findFirstVisibleItemPosition;
            if (i >= 0 && i < this.recyclerView.getChildCount()) {
                View childAt = this.recyclerView.getLayoutManager().getChildAt(i);
                if (childAt != null) {
                    int measuredHeight = childAt.getMeasuredHeight();
                    int measuredHeight2 = this.recyclerView.getMeasuredHeight();
                    // Center the item vertically when it is smaller than the list
                    if (measuredHeight < measuredHeight2 && !RecyclerViewUtil.isScrolledToBottom(this.recyclerView)) {
                        // A negative dy scrolls by half the free space. A list of 1000 with an
                        // item of 200 scrolls by -400.
                        this.recyclerView.smoothScrollBy(0, -((measuredHeight2 - measuredHeight) / 2));
                    }
                }
            }
        }
    }
}
