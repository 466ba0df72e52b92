package com.ss.android.vc.meeting.framework.meeting;

/**
 * 会议的绑定与解绑
 */
public interface IMeetingBinder {

    /**
     * 会议的绑定
     *
     * @param listener  绑定的listener
     * @return 会议实例
     */
    Meeting bindMeeting(String meetingId, IMeetingListener listener);

    /**
     * 会议的解绑
     */
    void unbindMeeting(IMeetingListener listener);

    /**
     * 会议实例的获取
     *
     * @return 会议实例
     */
    Meeting getMeeting();
}
