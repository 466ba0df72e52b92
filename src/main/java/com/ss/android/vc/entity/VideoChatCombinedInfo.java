package com.ss.android.vc.entity;

/**
 * A pushed meeting change: the extra info (events) and the in-meeting snapshot, either may be null.
 */
public class VideoChatCombinedInfo implements java.io.Serializable {
    private VideoChatExtraInfo videoChatExtraInfo;
    private VideoChatInMeetingInfo videoChatInMeetingInfo;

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

}
