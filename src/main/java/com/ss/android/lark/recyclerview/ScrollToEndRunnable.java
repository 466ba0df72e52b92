/*
 * Scrolls a RecyclerView to its end when run. The recyclerView and scrollByRange fields must be
 * set first, and nothing happens when there is no list or no adapter.
 */
package com.ss.android.lark.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ScrollToEndRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    RecyclerView recyclerView;

    boolean scrollByRange;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15123).isSupported || this.recyclerView == null) {
            return;
        }
        RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
        if (adapter != null) {
            // scrollByRange scrolls by the whole content height, which stops at the end of the
            // list. Otherwise the layout manager jumps to the last adapter position, which is -1
            // when the adapter is empty.
            if (this.scrollByRange) {
                this.recyclerView.scrollBy(0, this.recyclerView.computeVerticalScrollRange());
            } else {
                this.recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
            }
        }
    }
}
