/*
 * Callback that receives updated in-meeting details as a VideoChatInMeetingInfo object.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChatInMeetingInfo;

public interface IMeetingInfoUpdate {
    void onInMeetingInfoUpdate(VideoChatInMeetingInfo meetingInfo);
}
