/*
 * Carries data that travels with a state-machine message but is not part of it.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.entity.VideoChatLaunchParams;

/**
 *
 * 状态机，Message之外的信息
 */
public class MessageExtraInfo {

    private VideoChatLaunchParams videoChatLaunchParams;//启动会议的参数

    public VideoChatLaunchParams getVideoChatLaunchParams() {
        return videoChatLaunchParams;
    }

    /**
     * The value stays null until this setter is called.
     */
    public void setVideoChatLaunchParams(VideoChatLaunchParams videoChatLaunchParams) {
        this.videoChatLaunchParams = videoChatLaunchParams;
    }
}
