package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.entity.Participant;
import com.ss.android.vc.meeting.framework.manager.MeetingUtil;
import com.ss.android.vc.meeting.framework.meeting.Meeting;
import com.ss.android.vc.meeting.module.busyring.BusyRingUtil;
import com.ss.android.vc.meeting.module.multi.meetingplan.MeetingUpgradePlanDialog;
import com.ss.android.vc.meeting.module.single.SingleMeetingDefaultEventListener;
import com.ss.android.vc.net.service.VideoChatUserRole;

/**
 * State actions of a multi-party meeting: the meeting screen opens on the ringing page when this
 * device is invited, and on the meeting page once it is in the meeting.
 */
public class BdVideoMeetingActionPerformer extends MeetingStateSwitchListener {
    private static final String TAG = "BdVideoMeetingActionPerformer";

    public BdVideoMeetingActionPerformer(Meeting meeting) {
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

    /**
     * A meeting ended by its plan's time limit offers its sponsor or host the upgrade.
     */
    @Override
    public void endOnTheCall() {
        super.endOnTheCall();
        MeetingUpgradePlanDialog.showUpgradePlanDialog(mMeeting);
    }

    @Override
    public void enterRingingState() {
        super.enterRingingState();
        // A meeting invitation ringing during another call shows on that call's page (busy ring).
        if (!BusyRingUtil.showOnOngoingPage(mMeeting)) {
            ByteRTCMeetingActivity.showRingingFragment(mMeeting, false);
        }
    }

    @Override
    public void enterOnTheCallState() {
        super.enterOnTheCallState();
        Participant local = MeetingUtil.findLocalParticipant(mMeeting.getVideoChat());
        mMeeting.getVideoChatUserService().setCurrentUserRole(local != null && local.isHost()
                ? VideoChatUserRole.GROUP_HOST : VideoChatUserRole.GROUP_PARTICIPANT);
        ByteRTCMeetingActivity.showOnTheCallFragment(false, true, mMeeting);
    }
}
