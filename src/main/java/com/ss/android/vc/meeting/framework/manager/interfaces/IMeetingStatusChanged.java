/*
 * Callback that receives a VideoChat and its new status node when the meeting's state changes.
 */
package com.ss.android.vc.meeting.framework.manager.interfaces;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.statemachine.StatusNode;

public interface IMeetingStatusChanged {
    void meetingStateChanged(VideoChat videoChat, StatusNode node);
}
