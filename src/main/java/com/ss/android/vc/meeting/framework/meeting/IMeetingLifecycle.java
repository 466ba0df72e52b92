/*
 * Start and release pair for the meeting framework; init takes a meeting id and returns a boolean
 * result.
 */
package com.ss.android.vc.meeting.framework.meeting;

public interface IMeetingLifecycle {

    /**
     * 会议框架初始化
     */
    boolean init(String meetingId);

    /**
     * 会议框架释放
     */
    void destroy();

}
