/*
 * Holds the four views of a detail-list row, looked up once so that binding doesn't search the row
 * again.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.android.lark.reaction.R;

/**
 * A row of the reaction's detail list: avatar, name, status description and work status.
 */
public class ReactionListItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final DescriptionTextView descriptionView;
    public final TextView workStatusView;

    public ReactionListItemViewHolder(View itemView) {
        super(itemView);
        // The ids come from item_reaction_detail_user, and a missing id leaves its field null. The
        // description view must be a DescriptionTextView, or the assignment throws
        // ClassCastException.
        avatarView = itemView.findViewById(R.id.reaction_user_avatar);
        nameView = itemView.findViewById(R.id.reaction_user_name);
        descriptionView = itemView.findViewById(R.id.reaction_user_description);
        workStatusView = itemView.findViewById(R.id.reaction_user_work_status);
    }
}
