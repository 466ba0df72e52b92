/*
 * Watches adapter inserts. When items are appended at the end while the previous last item is on
 * screen, it smoothly scrolls to the new last item after 500 ms.
 */
package com.ss.android.lark.widget.recyclerview;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoScrollToBottomHandler$1 extends RecyclerView.AdapterDataObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    RecyclerView recyclerView;
    RecyclerView.Adapter adapter;
    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(positionStart), new Integer(itemCount)}, this, changeQuickRedirect, false, 18532).isSupported) {
            return;
        }

        final LinearLayoutManager layoutManager;
        // The cast requires a LinearLayoutManager; any other layout manager throws here.
        layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Stops unless the item just before the insert was visible and the insert reaches the end:
        // with 10 old items and 2 inserted at 10, the last visible position must be at least 9,
        // and 10 + 2 must equal 12.
        if (layoutManager.findLastVisibleItemPosition() < positionStart - 1
                || positionStart + itemCount != adapter.getItemCount()) {
            return;
        }

        recyclerView.postDelayed(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18533).isSupported) {
                    return;
                }

                // The count is read when the delayed task runs, so items added during the delay
                // are included in the target.
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        }, 500);
    }
}
