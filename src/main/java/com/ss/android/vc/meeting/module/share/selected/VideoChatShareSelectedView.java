/*
 * Shows the picked items' page and turns its taps into delegate calls. showItems gives the adapter
 * the model's own list, so a drop made by the model is already in the adapter when onItemDeleted
 * asks it to refresh. A row's delete button reports the row's position at tap time, through
 * mListener, to the delegate. The title follows the count on each show and each drop. Cancel and
 * save only call the delegate.
 */
package com.ss.android.vc.meeting.module.share.selected;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.lark.utils.UIHelper;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.module.share.VideoChatShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked items' page: a title with the count, one row per item with a remove button, cancel
 * and save. People picked from the invite list show their description too.
 */
public class VideoChatShareSelectedView implements IVideoChatShareSelectedContract.IView {
    private final View mRootView;
    private final VideoChatShareSelectedDialog.ViewDependency mDependency;
    private Delegate mDelegate;

    private TextView mTitle;
    private RecyclerView mList;
    private final SelectedAdapter mAdapter = new SelectedAdapter();

    public VideoChatShareSelectedView(View rootView, VideoChatShareSelectedDialog.ViewDependency dependency) {
        mRootView = rootView;
        mDependency = dependency;
    }

    /**
     * Lets the presenter reach the dialog's dependency for save and cancel.
     */
    VideoChatShareSelectedDialog.ViewDependency getDependency() {
        return mDependency;
    }

    @Override
    public void setViewDelegate(Delegate viewDelegate) {
        mDelegate = viewDelegate;
    }

    @Override
    public void create() {
        mTitle = mRootView.findViewById(R.id.selected_title);
        mList = mRootView.findViewById(R.id.selected_rv);
        mList.setLayoutManager(new LinearLayoutManager(mRootView.getContext()));
        mList.setAdapter(mAdapter);
        mRootView.findViewById(R.id.cancel).setOnClickListener(v -> mDelegate.onCancel());
        mRootView.findViewById(R.id.selected_save).setOnClickListener(v -> mDelegate.onSave());
    }

    @Override
    public void destroy() {
    }

    @Override
    public void showItems(List<VideoChatShareItem> items, boolean fromInvite) {
        // Held by reference, not copied, so a removal made by the model shows here at once.
        mAdapter.mItems = items;
        // Descriptions are shown only for people picked from the invite list.
        mAdapter.mShowDescription = fromInvite;
        mAdapter.notifyDataSetChanged();
        updateTitle(items.size());
    }

    @Override
    public void onItemDeleted(int position, int remainCount) {
        mAdapter.notifyItemRemoved(position);
        // Binds the rows after the removed one again, so their delete positions stay right; with 5
        // left and position 2, rows 2 to 4 are refreshed.
        mAdapter.notifyItemRangeChanged(position, remainCount - position);
        updateTitle(remainCount);
    }

    private void updateTitle(int count) {
        mTitle.setText(UIHelper.mustacheFormat(R.string.View_M_SelectedCountBraces, "count", String.valueOf(count)));
    }

    @Override
    public boolean isReachListTop() {
        return !mList.canScrollVertically(-1);
    }

    @Override
    public boolean isReachListBottom() {
        return !mList.canScrollVertically(1);
    }

    private class SelectedAdapter extends RecyclerView.Adapter<SelectedHolder> {
        List<VideoChatShareItem> mItems = new ArrayList<>();
        boolean mShowDescription;

        @NonNull
        @Override
        public SelectedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SelectedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videochat_share_selected_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SelectedHolder holder, int position) {
            final VideoChatShareItem item = mItems.get(position);
            VCImageUtils.loadAvatar(item.getImageKey(), ParticipantType.LARK_USER, holder.avatar, 40, 40);
            holder.name.setText(item.getName());
            // The description is hidden when it is empty, even for invite picks.
            boolean showDescription = mShowDescription && !TextUtils.isEmpty(item.getDescription());
            holder.description.setText(item.getDescription());
            holder.description.setVisibility(showDescription ? View.VISIBLE : View.GONE);
            holder.delete.setOnClickListener(v -> {
                // Read at tap time, not bind time, since earlier removals shift rows. NO_POSITION
                // while the layout changes is ignored.
                int current = holder.getAdapterPosition();
                if (current != RecyclerView.NO_POSITION) {
                    mListener.onDelete(item, current);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }
    }

    /**
     * Sends a row's delete tap on to the delegate, which is set after create.
     */
    private final OnVideoChatShareSelectedItemClickListener mListener = new OnVideoChatShareSelectedItemClickListener() {
        @Override
        public void onDelete(@NonNull VideoChatShareItem item, int position) {
            mDelegate.onDelete(item, position);
        }
    };

    static class SelectedHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView description;
        final View delete;

        SelectedHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.selected_item_avatar);
            name = itemView.findViewById(R.id.selected_item_name);
            description = itemView.findViewById(R.id.selected_item_description);
            delete = itemView.findViewById(R.id.selected_item_delete);
        }
    }
}
