package com.ss.android.vc.entity;

/**
 * A pushed meeting change: the extra info (events) and the in-meeting snapshot, either may be null.
 */
public class VideoChatCombinedInfo implements java.io.Serializable {
    private VideoChatExtraInfo videoChatExtraInfo;
    private VideoChatInMeetingInfo videoChatInMeetingInfo;
    /** The calendar event of the meeting; null when the meeting has none. */
    private CalendarInfo calendarInfo;

    public VideoChatExtraInfo getVideoChatExtraInfo() {
        return videoChatExtraInfo;
    }

    public void setVideoChatExtraInfo(VideoChatExtraInfo videoChatExtraInfo) {
        this.videoChatExtraInfo = videoChatExtraInfo;
    }

    public VideoChatInMeetingInfo getVideoChatInMeetingInfo() {
        return videoChatInMeetingInfo;
    }

    public void setVideoChatInMeetingInfo(VideoChatInMeetingInfo videoChatInMeetingInfo) {
        this.videoChatInMeetingInfo = videoChatInMeetingInfo;
    }

    public CalendarInfo getCalendarInfo() {
        return calendarInfo;
    }

    public void setCalendarInfo(CalendarInfo calendarInfo) {
        this.calendarInfo = calendarInfo;
    }
}
