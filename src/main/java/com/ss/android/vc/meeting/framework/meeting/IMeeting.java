/*
 * Handle for one meeting, exposing status-change listener registration, teardown through destroy,
 * and read access to its creating id, type and VideoChat entity.
 */
package com.ss.android.vc.meeting.framework.meeting;

import com.ss.android.vc.entity.VideoChat;
import com.ss.android.vc.meeting.framework.manager.interfaces.IMeetingStatusChanged;

public interface IMeeting {

    /**
     * 添加状态变化监听
     */
    void addStatusChangedListener(IMeetingStatusChanged listener);

    void destroy();

    /**
     * @return 会议创建的Id
     */
    String getCreatingId();

    VideoChat.Type getType();

    VideoChat getVideoChat();
}
