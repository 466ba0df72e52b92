/*
 * Holds the views of one participant row, found by ButterKnife from the @BindView ids when the
 * holder is built. The views are public fields that the item binder sets directly.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norriren.component.ui.imageview.LKUIRoundedImageView;
import com.ss.android.vc.R;

public class InviteParticipantItemViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.rl_select_layout)
    public ConstraintLayout mSelectMemberLayout;
    @BindView(R.id.tv_member_name)
    public TextView mMemberNameTV;
    @BindView(R.id.iv_single_avatar)
    public LKUIRoundedImageView mSingleAvatarIV;
    @BindView(R.id.fl_videoing_layout)
    public FrameLayout mVideoingLayout;
    @BindView(R.id.iv_videoing)
    public ImageView mVideoingIV;
    @BindView(R.id.iv_external_tag)
    public TextView mExternalTag;
    @BindView(R.id.iv_dnstubr_tag)
    public ImageView mDndsturbTag;
    @BindView(R.id.iv_zoom_ta_tag)
    public TextView mOnLeaveTag;

    /**
     * Call state views: the binder shows one of these four at a time and leaves the rest
     * invisible.
     */
    @BindView(R.id.call_btn)
    public TextView mCallBtn;
    @BindView(R.id.calling_text)
    public TextView mCallingText;
    @BindView(R.id.joined_text)
    public TextView mJoinedText;
    @BindView(R.id.cancel_btn)
    public TextView mCancelBtn;
    @BindView(R.id.tv_description)
    public TextView mDescriptionTV;

    @BindView(R.id.iv_calendar_accept_state)
    public ImageView mCalendarAcceptState;

    @BindView(R.id.rl_container)
    public RelativeLayout mContainer;

    public InviteParticipantItemViewHolder(View itemView) {
        super(itemView);
        // Binding in the constructor sets every field before any bind step runs; a @BindView id
        // missing from the inflated layout makes this call fail.
        ButterKnife.bind(this, itemView);
    }
}
