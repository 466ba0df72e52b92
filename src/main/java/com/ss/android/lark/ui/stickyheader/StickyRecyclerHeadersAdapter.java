/*
 * Contract an adapter implements for sticky headers: per-position header ids group items, and
 * headers get their own view holders.
 */
package com.ss.android.lark.ui.stickyheader;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {
    /**
     * Positions that share an id share one header; HeaderPositionCalculator treats a negative id
     * as no header.
     */
    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
