/*
 * Shows a card for a call that rings while another call is ongoing, laid over a call page's
 * container, and turns its two buttons into state-machine events. Each action looks the ringing
 * meeting up again in MeetingManager by its id. show() inflates the card once, reuses it on later
 * calls and places it by page type. accept() leaves the ongoing meeting before it accepts the
 * ringing one, and decline() only leaves the ringing one. Both end in hide(), which takes the card
 * off and tells the listener whether the call was accepted.
 */
package com.ss.android.vc.meeting.module.busyring;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.vc.R;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.common.utils.VCChatterUtils;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.EventSource;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.framework.statemachine.MessageArgs;
import com.ss.android.vc.meeting.framework.statemachine.SmEvents;

/**
 * The card of a call that rings while the user is in another one: who calls, decline, accept.
 * Accepting leaves the ongoing meeting (the ringing meeting's ref meeting) and answers the new
 * call; declining refuses it and leaves the ongoing one alone.
 */
public class BusyRingView {
    private static final String TAG = "BusyRingView";

    /**
     * Where the card stands: on the call pages it drops in at the top over the video; over a
     * followed document (BusyRingDialogActivity) it sits in the middle of the dimmed window.
     */
    public enum PageType {
        Single,
        Meeting,
        /**
         * Single and Meeting both put the card at the top of the container; only Follow centres
         * it.
         */
        Follow
    }

    /**
     * Told on every show() that gets past its checks and on every hide(); byAccept is true only
     * when hide follows an accepted call.
     */
    public interface ShowOrHideListener {
        void show();

        void hide(boolean byAccept);
    }

    private final Context mContext;
    private final FrameLayout mContainer;
    /**
     * Id of the ringing meeting, not the ongoing one; the meeting is fetched from MeetingManager
     * on each use, so one that has gone away comes back as null.
     */
    private final String mMeetingId;
    private final boolean mIsDesktop;
    private PageType mPageType = PageType.Single;
    private ShowOrHideListener mShowOrHideListener;
    /**
     * Inflated on the first show() that gets past its checks and kept for later ones; it counts as
     * showing exactly while it has a parent.
     */
    private View mCardView;

    public BusyRingView(Context context, FrameLayout container, String meetingId, boolean isDesktop) {
        mContext = context;
        mContainer = container;
        mMeetingId = meetingId;
        mIsDesktop = isDesktop;
    }

    public void setPageType(PageType pageType) {
        mPageType = pageType;
    }

    public void setShowOrHideListener(ShowOrHideListener listener) {
        mShowOrHideListener = listener;
    }

    public String getMeetingId() {
        return mMeetingId;
    }

    public boolean isShowing() {
        return mCardView != null && mCardView.getParent() != null;
    }

    public void show() {
        Meeting meeting = MeetingManager.getInstance().getMeeting(mMeetingId);
        Logger.i(TAG, "[show] meetingId=" + mMeetingId + ", pageType=" + mPageType + ", isDesktop=" + mIsDesktop);
        // Nothing happens, listener included, if the meeting is gone or no longer ringing, so a
        // late show() cannot bring back the card of a call that was answered or has ended.
        if (meeting == null || mContainer == null || !meeting.isRinging()) {
            return;
        }
        if (mCardView == null) {
            mCardView = LayoutInflater.from(mContext).inflate(R.layout.view_busy_ring, mContainer, false);
            mCardView.findViewById(R.id.busy_ring_decline).setOnClickListener(v -> decline());
            mCardView.findViewById(R.id.busy_ring_accept).setOnClickListener(v -> accept());
        }
        ((TextView) mCardView.findViewById(R.id.busy_ring_name)).setText(getCallerName(meeting));
        VideoChat videoChat = meeting.getVideoChat();
        // Without a VideoChat both flags are false and the text falls back to the video-call
        // invitation; MEET is checked before the voice flag.
        boolean isMeet = videoChat != null && videoChat.getType() == VideoChat.Type.MEET;
        boolean isVoice = videoChat != null && videoChat.isVoiceCall();
        ((TextView) mCardView.findViewById(R.id.busy_ring_desc)).setText(isMeet
                ? R.string.View_M_InvitedYouToMeeting : isVoice ? R.string.View_G_InvitedYouToVoiceCall
                : R.string.View_G_InvitedYouToVideoCall);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = mPageType == PageType.Follow ? Gravity.CENTER : Gravity.TOP;
        // A second show() while the card is attached only replaces its layout params, for example
        // moving it from the top to the centre after the page type changed; adding a view that
        // already has a parent would throw.
        if (mCardView.getParent() == null) {
            mContainer.addView(mCardView, lp);
        } else {
            mCardView.setLayoutParams(lp);
        }
        mContainer.setVisibility(View.VISIBLE);
        if (mShowOrHideListener != null) {
            mShowOrHideListener.show();
        }
    }

    public void hide(boolean byAccept) {
        Logger.i(TAG, "[hide] byAccept=" + byAccept);
        // The listener is told even when the card was not attached.
        if (mCardView != null && mCardView.getParent() != null) {
            mContainer.removeView(mCardView);
        }
        if (mShowOrHideListener != null) {
            mShowOrHideListener.hide(byAccept);
        }
    }

    private void accept() {
        Meeting meeting = MeetingManager.getInstance().getMeeting(mMeetingId);
        Logger.i(TAG, "[accept] meetingId=" + mMeetingId);
        if (meeting == null) {
            hide(false);
            return;
        }
        // Taken before the link is dropped on the next line; afterwards the ongoing meeting could
        // no longer be reached to leave it.
        Meeting ongoing = meeting.getRefMeeting();
        // The accepted call is no longer a busy ring: it stops pointing at the meeting it leaves.
        meeting.dettachRefMeeting();
        // The leave for the ongoing meeting goes out before the accept for the ringing one; an
        // idle or missing ongoing meeting gets nothing.
        if (ongoing != null && !ongoing.isIdle()) {
            ongoing.sendMessage(MessageArgs.create().setEvent(SmEvents.EVENT_LEAVE).setEventSource(EventSource.EVENT_ACTIVITY));
        }
        meeting.sendMessage(MessageArgs.create().setEvent(SmEvents.EVENT_ACCEPT).setEventSource(EventSource.EVENT_ACTIVITY));
        hide(true);
    }

    private void decline() {
        Meeting meeting = MeetingManager.getInstance().getMeeting(mMeetingId);
        Logger.i(TAG, "[decline] meetingId=" + mMeetingId);
        if (meeting != null) {
            // Leaving the ringing meeting refuses it; the ongoing meeting is not touched.
            meeting.sendMessage(MessageArgs.create().setEvent(SmEvents.EVENT_LEAVE).setEventSource(EventSource.EVENT_ACTIVITY));
        }
        hide(false);
    }

    /**
     * The topic for a meeting, else the name of who calls.
     */
    static String getCallerName(Meeting meeting) {
        VideoChat videoChat = meeting.getVideoChat();
        if (videoChat == null) {
            return "";
        }
        // The name is chosen in this order: a MEET's non-empty topic, then the single remote
        // user's name, then the sponsor's name looked up by user id, then an empty string. For
        // example, a MEET with an empty topic, no remote user and a sponsor shows the sponsor's
        // name.
        if (videoChat.getType() == VideoChat.Type.MEET && videoChat.getVideoChatSettings() != null
                && !TextUtils.isEmpty(videoChat.getVideoChatSettings().getTopic())) {
            return videoChat.getVideoChatSettings().getTopic();
        }
        if (meeting.getVideoChatUserService() != null && meeting.getVideoChatUserService().getSingleRemoteUser() != null
                && !TextUtils.isEmpty(meeting.getVideoChatUserService().getSingleRemoteUser().getName())) {
            return meeting.getVideoChatUserService().getSingleRemoteUser().getName();
        }
        if (videoChat.getSponsorUser() != null) {
            return VCChatterUtils.getVcChatterName(videoChat.getSponsorUser().getUserId());
        }
        return "";
    }
}
