package com.ss.android.vc.meeting.module.follow;

import com.ss.android.vc.entity.InMeetingData;
import com.ss.android.vc.entity.VideoChatInMeetingInfo;

import java.util.List;

/**
 * Callbacks a follow session receives from the meeting: a follow-token request push, in-meeting
 * info and extra data pushes, and busy ringing showing or dismissed.
 */
public interface IMeetingFollowListener {
    void onPushWithRequestFollowToken();

    void onPushWithInMeetingInfoUpdate(VideoChatInMeetingInfo videoChatInMeetingInfo);

    void onBusyRingingShow();

    void onBusyRingingDismiss();

    void onPushExtraInfoWithInMeetingData(List<InMeetingData> inMeetingDataList);
}
