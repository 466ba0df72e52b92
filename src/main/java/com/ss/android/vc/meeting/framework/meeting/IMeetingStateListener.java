/*
 * Callback that receives a meeting state as a bare int code.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface IMeetingStateListener {
    void onMeetingState(int meetingState);
}
