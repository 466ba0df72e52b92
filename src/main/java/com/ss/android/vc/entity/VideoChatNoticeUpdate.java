package com.ss.android.vc.entity;

/**
 * A change to a notice already sent for a meeting: the notice (by its message key) is over and
 * its tip closes.
 */
public class VideoChatNoticeUpdate implements java.io.Serializable {
    private String meetingId;
    private String key;

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
