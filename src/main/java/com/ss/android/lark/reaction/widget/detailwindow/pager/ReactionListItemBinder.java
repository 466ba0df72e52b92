/*
 * Fills one reaction-detail row from a DetailUserInfo: the user name, an avatar, a description
 * line with a status icon, a work-status line, and a click handler. One Glide RequestManager is
 * built from the context in the constructor and reused for every bind call. The avatar comes from
 * the URL when there is one, otherwise from an AvatarResource built from the avatar key. A row
 * click forwards only the user id to the optional listener.
 */
package com.ss.android.lark.reaction.widget.detailwindow.pager;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.ss.android.lark.reaction.R;
import com.ss.android.lark.reaction.loader.avatar.AvatarResource;
import com.ss.android.lark.reaction.widget.detailwindow.bean.DetailUserInfo;
import com.ss.android.lark.reaction.widget.utils.UIUtils;

public class ReactionListItemBinder implements IReactionListItemBinder<ReactionListItemViewHolder, DetailUserInfo> {

    /**
     * Created once per binder, so every row shares it, and it follows the lifecycle of the context
     * passed in.
     */
    private RequestManager requestManager;
    private Context context;
    private ReactionListAdapter.IOnItemClickListener itemClickListener;
    /**
     * Avatar edge in pixels, computed once from 48 dp; for example a density of 2 gives about 96
     * px.
     */
    private int avatarSize;

    public ReactionListItemBinder(Context context, ReactionListAdapter.IOnItemClickListener itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        avatarSize = UIUtils.dpToPx(context, 48.0F);
        requestManager = Glide.with(context);
    }


    /**
     * Called for every row shown, including recycled holders, so each view's visibility is set on
     * both branches to clear state left by an earlier user.
     */
    public void bind(ReactionListItemViewHolder holder, DetailUserInfo detailUserInfo, int pos) {
        holder.nameView.setText(detailUserInfo.getUserName());
        if (!TextUtils.isEmpty(detailUserInfo.getAvatarUrl())) {
            // override() asks Glide to decode at the avatar size rather than the source image
            // size.
            requestManager.load(detailUserInfo.getAvatarUrl()).override(avatarSize, avatarSize).into(holder.avatarView);
        } else {
            // An empty or null URL falls back to loading by avatar key through AvatarResource, at
            // the same fixed size.
            requestManager.load(new AvatarResource(detailUserInfo.getAvatarKey(), avatarSize, avatarSize)).override(avatarSize, avatarSize).into(holder.avatarView);
        }

        // The description is hidden only when its text is empty and the type is DEFAULT; any other
        // type still shows the row with its icon, even with empty text.
        if (TextUtils.isEmpty(detailUserInfo.getDescription())
                &&detailUserInfo.getDescType() == DetailUserInfo.DescriptionType.DEFAULT) {
            holder.descriptionView.setVisibility(View.GONE);
        } else {
            holder.descriptionView.setVisibility(View.VISIBLE);
            holder.descriptionView.setTextWithIcon(detailUserInfo.getDescription(),
                    UIUtils.getDrawable(context, getStatusDrawable(detailUserInfo.getDescType())));
        }

        if (TextUtils.isEmpty(detailUserInfo.getWorkStatusDesc())) {
            holder.workStatusView.setVisibility(View.GONE);
        } else {
            holder.workStatusView.setVisibility(View.VISIBLE);
            holder.workStatusView.setText(detailUserInfo.getWorkStatusDesc());
        }

        // Replaces any listener left on a recycled holder, so a click always reports the user
        // bound last.
        holder.itemView.setOnClickListener(view -> onItemClick(detailUserInfo, view));
    }

    private void onItemClick(DetailUserInfo detailUserInfo, View view) {
        // With no listener the click is ignored.
        if (itemClickListener != null) {
            itemClickListener.click(detailUserInfo.getUserId());
        }
    }

    /**
     * Maps each description type to its status icon, and unknown types to the default icon; a null
     * type throws NullPointerException from the switch.
     */
    public int getStatusDrawable(DetailUserInfo.DescriptionType type) {
        switch (type) {
            case DEFAULT:
                return R.drawable.user_status_default;
            case LEAVE:
                return R.drawable.user_status_leave;
            case MEETING:
                return R.drawable.user_status_meeting;
            case BUSINESS:
                return R.drawable.user_status_business;
            default:
                return R.drawable.user_status_default;
        }
    }
}
