/*
 * Host-app control of meeting alerts: push or cancel a ring notification for each Meeting, plus
 * sound and vibration checks by type.
 */
package com.ss.android.vc.dependency;

import com.ss.android.vc.meeting.framework.meeting.Meeting;

/**
 * 关于响铃，震动的定制
 */
public interface INotificationDependency {

    void pushRingNotification(Meeting meeting);

    void cancelRingNotification(Meeting meeting);

    /**
     * 是否开启响铃
     */
    boolean isSoundOn(int type);

    /**
     * 是否开启震动
     */
    boolean isVibrateOn(int type);
}
