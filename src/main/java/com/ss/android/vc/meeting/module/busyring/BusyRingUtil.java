package com.ss.android.vc.meeting.module.busyring;

import com.ss.android.vc.business.bytertc.meeting.ByteRTCMeetingActivity;
import com.ss.android.vc.business.bytertc.single.ByteRTCVideoChatActivity;
import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.MeetingManager;
import com.ss.android.vc.meeting.framework.meeting.Meeting;

import java.util.List;

/**
 * Busy ring: a second call rings while the user is already in one. The ringing meeting points at
 * the ongoing one through its ref meeting.
 */
public class BusyRingUtil {

    /**
     * Whether any meeting other than the given one is still active (not idle).
     */
    public static boolean hasActiveExcept(Meeting meeting) {
        List<Meeting> meetings = MeetingManager.getInstance().getAllMeetings();
        if (meetings == null) {
            return false;
        }
        for (Meeting m : meetings) {
            if (m != null && m != meeting && !m.isIdle()) {
                return true;
            }
        }
        return false;
    }

    /**
     * For a meeting that rings on top of an ongoing one (ATTACH): shows the ongoing meeting's page
     * again, which puts the ringing call's card on it. False for any other meeting.
     */
    public static boolean showOnOngoingPage(Meeting ringing) {
        Meeting ongoing = ringing.getMeetingDerive() == Meeting.MeetingDerive.ATTACH ? ringing.getRefMeeting() : null;
        if (ongoing == null || ongoing.isIdle()) {
            return false;
        }
        if (ongoing.getType() == VideoChat.Type.MEET) {
            ByteRTCMeetingActivity.showOnTheCallFragment(false, false, ongoing);
        } else {
            ByteRTCVideoChatActivity.showOnTheCallFragment(ongoing);
        }
        return true;
    }

    /**
     * The meeting that rings on top of the given ongoing meeting, or null.
     */
    public static Meeting getBusyRingMeeting(Meeting ongoing) {
        List<Meeting> meetings = MeetingManager.getInstance().getAllMeetings();
        if (meetings == null || ongoing == null) {
            return null;
        }
        for (Meeting m : meetings) {
            if (m != null && m != ongoing && m.isRinging() && m.getRefMeeting() == ongoing) {
                return m;
            }
        }
        return null;
    }
}
