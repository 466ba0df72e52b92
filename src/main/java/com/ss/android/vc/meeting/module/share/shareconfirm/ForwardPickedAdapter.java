/*
 * Fills the share confirmation's grid with the picked chats and people, adding items only at the
 * end. Each cell binds an avatar and a name; nothing can be removed.
 */
package com.ss.android.vc.meeting.module.share.shareconfirm;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.meeting.module.share.VideoChatShareItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of the share confirmation's grid: each picked chat or person, avatar above name.
 */
public class ForwardPickedAdapter extends RecyclerView.Adapter<ForwardPickedAdapter.PickedHolder> {
    private final List<VideoChatShareItem> mItems = new ArrayList<>();

    /**
     * Tells the list only about the new range; with 3 cells, adding 2 reports 2 inserted from
     * position 3.
     */
    public void addAll(List<VideoChatShareItem> items) {
        int start = mItems.size();
        mItems.addAll(items);
        // items must not be null; an empty list adds nothing and reports an empty range.
        notifyItemRangeInserted(start, items.size());
    }

    @NonNull
    @Override
    public PickedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PickedHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videochat_share_picked_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PickedHolder holder, int position) {
        VideoChatShareItem item = mItems.get(position);
        if (item == null) {
            return;
        }
        // Every cell loads its avatar as a user's, whether the item is a person or a chat.
        VCImageUtils.loadAvatar(item.getImageKey(), ParticipantType.LARK_USER, holder.avatar, 40, 40);
        holder.name.setText(item.getName());
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class PickedHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;

        PickedHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.picked_avatar);
            name = itemView.findViewById(R.id.picked_name);
        }
    }
}
