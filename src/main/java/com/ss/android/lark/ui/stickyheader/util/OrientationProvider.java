/*
 * Reads a RecyclerView's layout direction from its layout manager. Only a LinearLayoutManager or a
 * subclass of it is accepted. Any other manager, or a null one, throws IllegalStateException,
 * because instanceof fails on null.
 */
package com.ss.android.lark.ui.stickyheader.util;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Reads the orientation and direction of a list laid out by a LinearLayoutManager.
 */
public class OrientationProvider {

    /**
     * {@link LinearLayoutManager#VERTICAL} (1) or {@link LinearLayoutManager#HORIZONTAL} (0).
     */
    public int getOrientation(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getOrientation();
        }
        // The type check runs on every call and is not cached, so a non-linear layout manager set
        // on the list later still fails here on the next read.
        throw new IllegalStateException("StickyRecyclerHeadersDecoration can only be used with a LinearLayoutManager.");
    }

    /**
     * True means the items are laid out from the end, the bottom or the right, instead of from the
     * start.
     */
    public boolean isReverseLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).getReverseLayout();
        }
        throw new IllegalStateException("StickyRecyclerHeadersDecoration can only be used with a LinearLayoutManager.");
    }
}
