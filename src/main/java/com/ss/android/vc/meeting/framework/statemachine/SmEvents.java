/*
 * Event ids are plain int constants and are not contiguous (99 to 103, then 112, 113 and 210), so
 * an event cannot be found by index or range and each is matched against its own constant.
 */
package com.ss.android.vc.meeting.framework.statemachine;

import com.ss.android.vc.meeting.framework.meeting.Description;

/**
 * Events that drive the meeting state machine (MessageArgs.event).
 */
public interface SmEvents {
    @Description(desc = "会议结束（主持人结束全部）")
    int EVENT_END_MEETING = 99;
    @Description(desc = "创建会议")
    int EVENT_CREATE = 100;
    @Description(desc = "服务端推送会议信息")
    int EVENT_PUSH_VIDEO_CHAT = 101;
    @Description(desc = "接听")
    int EVENT_ACCEPT = 102;
    @Description(desc = "离开会议")
    int EVENT_LEAVE = 103;
    @Description(desc = "超时")
    int EVENT_TIMEOUT = 113;
    @Description(desc = "音视频连接断开")
    int EVENT_RTC_CONNECTION_LOST = 210;
    @Description(desc = "收到对方振铃")
    int EVENT_RINGING_RECEIVED = 112;
}
