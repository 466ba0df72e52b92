package com.ss.android.vc.meeting.module.subtitle;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a reversed list (newest line at position 0, the bottom): tells when the
 * bottom comes into or out of view, and asks for older lines once the oldest one is reached.
 */
public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LOADING = 2;

    private Boolean mBottomVisible = null;
    /**
     * The item count at the last load request: no new request until more lines have come.
     */
    private int mLoadingAtCount = -1;

    public abstract void onLoading();

    public abstract void onLoadingStatus(int loadingStatus);

    public abstract void onBottomVisibleChanged(boolean visible);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int itemCount = manager.getItemCount();
        boolean bottomVisible = itemCount == 0 || manager.findFirstCompletelyVisibleItemPosition() == 0;
        if (mBottomVisible == null || mBottomVisible != bottomVisible) {
            mBottomVisible = bottomVisible;
            onBottomVisibleChanged(bottomVisible);
        }
        if (mLoadingAtCount >= 0 && itemCount != mLoadingAtCount) {
            mLoadingAtCount = -1;
            onLoadingStatus(STATUS_IDLE);
        }
        if (itemCount > 0 && dy != 0 && mLoadingAtCount < 0
                && manager.findLastVisibleItemPosition() == itemCount - 1) {
            mLoadingAtCount = itemCount;
            onLoadingStatus(STATUS_LOADING);
            onLoading();
        }
    }
}
