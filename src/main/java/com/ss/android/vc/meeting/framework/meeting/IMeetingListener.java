/*
 * Callbacks for a meeting: state transitions come as previous state, new state and the triggering
 * event, in that order. The other two methods deliver new VideoChat and VideoChatCombinedInfo
 * data.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.entity.VideoChatCombinedInfo;

public interface IMeetingListener {

    void onStateTransform(int preState, int afterState, int event);

    void onMeetingVideoChat(VideoChat videoChat);

    void onMeetingCombinedInfo(VideoChatCombinedInfo videoChatCombinedInfo);

}
