/*
 * Shows the presenter's upcoming meetings as rows in a RecyclerView. The adapter keeps the
 * presenter's own list object, so its count and items follow the presenter's in-place changes.
 * Binding the last row asks the presenter for the next page.
 */
package com.ss.android.vc.meeting.module.tab.upcoming;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ss.android.util.CollectionUtils;
import com.ss.android.vc.common.utils.VCDebugUtils;
import com.ss.android.vc.meeting.module.tab.interfaces.IVcTabMainRvClickListener;
import com.ss.android.vc.meeting.module.tab.main.VcMainTabItemModel;
import com.ss.android.vc.meeting.module.tab.main.viewholder.AbstractVcViewHolder;
import com.ss.android.vc.meeting.module.tab.main.viewholder.ViewHolderFactory;

import java.util.List;

/**
 * 待加入界面Adapter
 */
public class VcUpcomingMeetingAdapter extends RecyclerView.Adapter<AbstractVcViewHolder> {
    private UpcomingMeetingPresenter mPresenter;
    private List<VcMainTabItemModel> mUpcomingList;
    private IVcTabMainRvClickListener mRvClickListener;

    public VcUpcomingMeetingAdapter(UpcomingMeetingPresenter presenter, IVcTabMainRvClickListener listener) {
        mPresenter = presenter;
        // This is the presenter's live list rather than a copy, and the same call also tries to
        // load a page.
        mUpcomingList = mPresenter.loadUpcomingList();
        mRvClickListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row has the upcoming type, so the factory always builds the same kind of holder.
        return VcMainTabItemModel.ItemType.ITEM_UPCOMING.ordinal();
    }

    @NonNull
    @Override
    public AbstractVcViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return ViewHolderFactory.buildViewHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractVcViewHolder holder, int position) {
        VcMainTabItemModel model = mUpcomingList.get(position);
        // The click handler captures the model bound at this position and does nothing when no
        // listener was given.
        holder.itemView.setOnClickListener(v -> {
            if (null != mRvClickListener) {
                mRvClickListener.onItemClick(model);
            }
        });
        try {
            // A failing bind is caught and reported through the debug assert, so one bad row
            // doesn't stop the list from showing.
            holder.bindData(model, mRvClickListener);
        } catch (Exception e) {
            VCDebugUtils.assertDebugError(e.getMessage());
        }
        //这里统一处理最后一次加载更多分页
        if (position == getItemCount() - 1) {
            // The returned list is ignored because it is the same object this adapter already
            // holds.
            mPresenter.loadUpcomingList();
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list gives a count of zero.
        return CollectionUtils.isEmpty(mUpcomingList) ? 0 : mUpcomingList.size();
    }

    @Override
    public void onViewRecycled(@NonNull AbstractVcViewHolder holder) {
        super.onViewRecycled(holder);
        // Lets the holder release its own state before it is reused.
        holder.recycle();
    }
}
