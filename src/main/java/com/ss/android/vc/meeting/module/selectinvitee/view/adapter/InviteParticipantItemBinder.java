/*
 * Fills one participant row of the invite search list from an InviteSelectBean and the live
 * meeting. bindData runs five steps, each owning its own views: avatar, a videoing indicator for
 * rooms, the external, do-not-disturb and on-leave tags, the description, and the call state. The
 * call state comes from finding the bean's id among the video chat's participants and checking the
 * participant count against the settings' maximum. It then shows one of the call, calling or
 * joined views.
 */
package com.ss.android.vc.meeting.module.selectinvitee.view.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.ss.android.lark.chat.export.entity.chatter.IChatterDesc;
import com.ss.android.lark.pb.videoconference.v1.SearchViewParticipantsResponse;
import com.ss.android.lark.utils.UIHelper;
import com.ss.android.util.UIUtils;
import com.ss.android.vc.R;
import com.ss.android.vc.common.utils.VCCommonUtils;
import com.ss.android.vc.common.utils.VCImageUtils;
import com.ss.android.vc.dependency.VideoChatModuleDependency;
import com.ss.android.vc.entity.ChatterMeetingStatus;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.entity.ParticipantType;
import com.ss.android.vc.entity.VideoChatSettings;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.searchInvite.VCInviteView;
import com.ss.android.vc.meeting.module.selectinvitee.model.bean.InviteSelectBean;

import java.util.List;

public class InviteParticipantItemBinder implements IDataBinder<InviteSelectBean, InviteParticipantItemViewHolder> {

    private static final String TAG = "InviteParticipantItemBinder";
    private Context mContext;

    /**
     * Read on every bind for the current participant list and settings, so call states reflect the
     * meeting at the time the row binds.
     */
    private Meeting mMeeting;
    private VCInviteView.ISearchViewInteractCallback mSearchViewInteractCallback;

    public InviteParticipantItemBinder(Context context,
                                       Meeting meeting,
                                       VCInviteView.ISearchViewInteractCallback searchViewInteractCallback) {
        this.mContext = context;
        this.mMeeting = meeting;
        this.mSearchViewInteractCallback = searchViewInteractCallback;
    }

    @Override
    public void bindData(InviteParticipantItemViewHolder holder,
                         InviteSelectBean bean) {
        // The five steps touch separate views, so their order does not change the result.
        showAvatar(holder, bean);
        showVideoing(holder, bean);
        showIcons(holder, bean);
        showDescription(holder, bean);
        showCallingStatus(holder, bean);
    }

    private void showAvatar(InviteParticipantItemViewHolder holder, InviteSelectBean bean) {
        // Rooms load at 96dp square and users at 48dp, and the bean's room flag also picks the
        // avatar type passed to the loader.
        int pixels = VCCommonUtils.dp2px(bean.isRoom() ? 96.0 : 48.0);
        VCImageUtils.loadAvatar(bean.getAvatarKey(), bean.isRoom() ? ParticipantType.ROOM : ParticipantType.LARK_USER, holder.mSingleAvatarIV, pixels, pixels);
    }

    private void showVideoing(InviteParticipantItemViewHolder holder, InviteSelectBean bean) {
        ChatterMeetingStatus status = bean.getMeetingStatus();
        // Only rooms show the videoing indicator. For users it is hidden.
        if (!bean.isRoom()) {
            holder.mVideoingLayout.setVisibility(View.GONE);
            holder.mVideoingIV.clearAnimation();
            return;
        }

        // BUSY and INMEETING rooms show the indicator; the cast requires the image view's drawable
        // to be an AnimationDrawable.
        if (status == ChatterMeetingStatus.BUSY || status == ChatterMeetingStatus.INMEETING) {
            holder.mVideoingLayout.setVisibility(View.VISIBLE);
            ((AnimationDrawable) holder.mVideoingIV.getDrawable()).start();
        } else {
            holder.mVideoingLayout.setVisibility(View.GONE);
            holder.mVideoingIV.clearAnimation();
        }
    }

    private void showIcons(InviteParticipantItemViewHolder holder,
                           InviteSelectBean bean) {

        // Bots get no tags, so a reused holder does not keep another row's.
        if (bean.isBot()) {
            holder.mExternalTag.setVisibility(View.GONE);
            holder.mDndsturbTag.setVisibility(View.GONE);
            holder.mOnLeaveTag.setVisibility(View.GONE);
            return;
        }

        holder.mExternalTag.setVisibility(bean.isExternal() ? View.VISIBLE : View.GONE);
        //ZenMode
        holder.mDndsturbTag.setVisibility(isInZenMode(bean) ? View.VISIBLE : View.GONE);

        SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType workSummaryResult = bean.getWorkStatus();
        // A null work status counts as not on leave.
        if (workSummaryResult != null) {
            holder.mOnLeaveTag.setVisibility(
                    workSummaryResult == SearchViewParticipantsResponse.LarkUserInfo.UserWorkStatusType.ON_LEAVE ?
                            View.VISIBLE : View.GONE
            );
        } else {
            holder.mOnLeaveTag.setVisibility(View.GONE);
        }
    }

    private void showDescription(InviteParticipantItemViewHolder holder, InviteSelectBean bean) {
        IChatterDesc chatterDesc = bean.getChatterDescription();
        // The description content is shown through UIUtils.setTextVisible only when the bean
        // carries a description.
        if (chatterDesc != null) {
            UIUtils.setTextVisible(holder.mDescriptionTV, chatterDesc.getContent(), true);
        }
    }

    private void showCallingStatus(InviteParticipantItemViewHolder holder, InviteSelectBean bean) {
        List<Participant> list = mMeeting.getVideoChat().getParticipants();
        if (list == null || list.size() == 0) {
            return;
        }

        // A bean whose id matches no participant counts as IDLE; the first matching entry wins,
        // and null entries or null ids are skipped.
        Participant.Status status = Participant.Status.IDLE;
        Participant p;
        for (int i=0, n=list.size(); i<n; i++) {
            p = list.get(i);
            if (p != null && p.getId() != null && p.getId().equals(bean.getId())) {
                status = p.getStatus();
                break;
            }
        }

        // RINGING shows the calling text, IDLE shows a call button, and any other status shows the
        // joined text.
        switch (status) {
            case RINGING:
                setOnCalling(holder);
                break;
            case IDLE:
                setCallable(holder);

                VideoChatSettings videoChatSettings = mMeeting.getVideoChat().getVideoChatSettings();
                // The cap counts every entry in the participant list, whatever its status.
                // Example: with a max of 50 and 50 entries, an idle row's call button turns grey;
                // with 49 entries it stays white.
                if (list.size() >= videoChatSettings.getMaxParticipantNum()) {
                    setUnCallable(holder);
                }
                break;
            default:
                setOnJoined(holder);
                break;
        }
    }


    private boolean isInZenMode(InviteSelectBean bean) {
        // In zen mode only while the end time is later than the NTP-synced clock. Example: with an
        // end time of 1000 ms, a clock reading of 999 gives true and a reading of 1000 gives
        // false.
        return bean.getZenModeEndTime() <= VideoChatModuleDependency.getSettingDependency().getSyncNtpTimeMillis() ? false : true;
    }

    /**
     * Each state setter shows exactly one of the four call views, and INVISIBLE rather than GONE
     * keeps the space of the others.
     */
    private void setOnCalling(InviteParticipantItemViewHolder holder) {
        holder.mCallBtn.setVisibility(View.INVISIBLE);
        holder.mJoinedText.setVisibility(View.INVISIBLE);
        holder.mCallingText.setVisibility(View.VISIBLE);
        holder.mCancelBtn.setVisibility(View.INVISIBLE);
    }

    private void setOnJoined(InviteParticipantItemViewHolder holder) {
        holder.mCallBtn.setVisibility(View.INVISIBLE);
        holder.mJoinedText.setVisibility(View.VISIBLE);
        holder.mCallingText.setVisibility(View.INVISIBLE);
        holder.mCancelBtn.setVisibility(View.INVISIBLE);
    }

    private void setCallable(InviteParticipantItemViewHolder holder) {
        holder.mCallBtn.setVisibility(View.VISIBLE);
        // Only the text color separates callable from uncallable: lkui_N00 here, grey_4_disable in
        // setUnCallable.
        holder.mCallBtn.setTextColor(UIHelper.getResources().getColor(R.color.lkui_N00));
        holder.mJoinedText.setVisibility(View.INVISIBLE);
        holder.mCallingText.setVisibility(View.INVISIBLE);
        holder.mCancelBtn.setVisibility(View.INVISIBLE);
    }

    private void setUnCallable(InviteParticipantItemViewHolder holder) {
        holder.mCallBtn.setVisibility(View.VISIBLE);
        holder.mCallBtn.setTextColor(UIHelper.getResources().getColor(R.color.grey_4_disable));
        holder.mJoinedText.setVisibility(View.INVISIBLE);
        holder.mCallingText.setVisibility(View.INVISIBLE);
        holder.mCancelBtn.setVisibility(View.INVISIBLE);
    }

    private void setCancellable(InviteParticipantItemViewHolder holder) {
        holder.mCallBtn.setVisibility(View.INVISIBLE);
        holder.mJoinedText.setVisibility(View.INVISIBLE);
        holder.mCallingText.setVisibility(View.INVISIBLE);
        holder.mCancelBtn.setVisibility(View.VISIBLE);
    }
}
