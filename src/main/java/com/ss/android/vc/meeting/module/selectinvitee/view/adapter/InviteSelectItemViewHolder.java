/*
 * Holds the views of one invitee search row so the RecyclerView can reuse them. The constructor
 * calls ButterKnife.bind, which fills every @BindView field from the given row view, so the fields
 * are ready as soon as the holder exists. The fields are public because InviteSearchAdapter and
 * InviteSelectItemBinder write to them directly whenever a row is bound.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.norriren.meeting.R;
import com.ss.android.lark.widget.status.UserStatusLinearLayout;

public class InviteSelectItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(2131429430)
    public View bottomSearchTip;
    @BindView(R.layout.fragment_calling_ringing)
    public ImageView mBotTagIV;
    @BindView(com.ss.android.vc.R.layout.layout_reaction_detail_facade)
    public ImageView mCalendarAcceptState;
    @BindView(R.layout.neo_cn_guide_privacy_dialog_content)
    public TextView mChatNameTV;
    @BindView(2131428400)
    public LinearLayout mContainer;
    @BindView(R.layout.upush_bar_image_notification)
    public TextView mDescriptionTV;
    @BindView(2131428064)
    public TextView mExternalTag;
    @BindView(2131428918)
    public TextView mMemberNameTV;
    @BindView(2131429551)
    public FrameLayout mSelectAllLayout;
    @BindView(2131429557)
    public LinearLayout mSelectMemberLayout;
    @BindView(2131429552)
    public CheckBox mSelectedCB;
    @BindView(2131429748)
    public LKUIRoundedImageView mSingleAvatarIV;
    @BindView(2131430222)
    public ImageView mUnregisteredFlagIV;
    @BindView(2131430262)
    public UserStatusLinearLayout mUserStatus;
    @BindView(2131430307)
    public ImageView mVideoingIV;
    @BindView(2131430308)
    public FrameLayout mVideoingLayout;

    public InviteSelectItemViewHolder(View view) {
        super(view);
        // Binding runs once per inflated row. The Unbinder that bind returns is not kept, so the
        // fields stay set for the holder's whole life.
        ButterKnife.bind((Object) this, view);
    }
}
