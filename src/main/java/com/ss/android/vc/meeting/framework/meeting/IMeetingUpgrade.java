/*
 * Callback that reports the VideoChat.Type a meeting moves to on upgrade.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;

public interface IMeetingUpgrade {
    void onMeetingUpgrade(VideoChat.Type meetingType);
}
