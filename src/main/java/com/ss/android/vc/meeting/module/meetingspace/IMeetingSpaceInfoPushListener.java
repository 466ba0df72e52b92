/*
 * Callback through which a pushed MeetingSpaceInfo object is delivered to a listener.
 */
package com.ss.android.vc.meeting.module.meetingspace;

import com.ss.android.vc.entity.MeetingSpaceInfo;

public interface IMeetingSpaceInfoPushListener {

    void onPushMeetingSpaceInfo(MeetingSpaceInfo meetingSpaceInfo);
}
