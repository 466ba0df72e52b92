package com.ss.android.lark.appconfig.settingv3.thread;

/**
 * The "group_config" setting: how often a thread's heartbeat is sent, in milliseconds.
 */
public class ThreadHeartbeatSettingBean {
    private int heartbeatInterval;

    public int getHeartbeatInterval() {
        return heartbeatInterval;
    }

    public void setHeartbeatInterval(int heartbeatInterval) {
        this.heartbeatInterval = heartbeatInterval;
    }
}
