package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.common.log.Logger;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.busyring.BusyRingUtil;
import com.ss.android.vc.meeting.module.single.SingleMeetingDefaultEventListener;
import com.ss.android.vc.net.service.UserInfoService;
import com.ss.android.vc.net.service.VideoChatUser;
import com.ss.android.vc.net.service.VideoChatUserRole;

/**
 * State actions of a 1:1 call: the call screen opens on the calling, ringing and on-the-call
 * pages as the call enters those states.
 */
public class BdVideoChatActionPerformer extends MeetingStateSwitchListener {
    private static final String TAG = "BdVideoChatActionPerformer";

    public BdVideoChatActionPerformer(Meeting meeting) {
        super(meeting);
    }

    @Override
    public String getTAG() {
        return TAG;
    }

    @Override
    public MeetingEventListener getEventListener() {
        MeetingEventListener listener = mMeetingEventListener;
        return listener != null ? listener : new SingleMeetingDefaultEventListener();
    }

    @Override
    public void enterCallingState() {
        super.enterCallingState();
        ByteRTCVideoChatActivity.showCallingFragment(false, mMeeting);
    }

    @Override
    public void enterRingingState() {
        super.enterRingingState();
        mMeeting.getVideoChatUserService().setCurrentUserRole(VideoChatUserRole.SINGLE_CALLEE);
        setCallerAsRemoteUser(mMeeting.getVideoChat());
        // A call ringing on top of another one shows on that one's page (busy ring).
        if (!BusyRingUtil.showOnOngoingPage(mMeeting)) {
            ByteRTCVideoChatActivity.showRingingFragment(false, mMeeting);
        }
    }

    @Override
    public void enterOnTheCallState() {
        super.enterOnTheCallState();
        ByteRTCVideoChatActivity.showOnTheCallFragment(mMeeting);
    }

    /**
     * The caller is shown by id at once; name and avatar follow when the lookup answers.
     */
    private void setCallerAsRemoteUser(VideoChat videoChat) {
        if (videoChat == null || videoChat.getSponsorUser() == null) {
            return;
        }
        VideoChatUser caller = new VideoChatUser();
        caller.setId(videoChat.getSponsorUser().getUserId());
        caller.setName("");
        caller.setType(videoChat.getSponsorUser().getParticipantType());
        mMeeting.getVideoChatUserService().setSingleCalleeUser(caller);
        UserInfoService.getUserInfoById(caller.getId(), caller.getType(), user -> {
            Logger.i(TAG, "[setCallerAsRemoteUser] " + user);
            if (user != null) {
                caller.setName(user.getName());
                caller.setAvatarKey(user.getAvatarKey());
            }
        });
    }
}
