package com.ss.android.vc.entity;

/**
 * What a participant's client can do in the meeting.
 */
public class VideoChatCapabilities implements java.io.Serializable {
    private boolean shareScreen;
    private boolean follow;
    /** The client can turn a 1:1 call it is in into a meeting. */
    private boolean updateMeeting;

    public boolean isShareScreen() {
        return shareScreen;
    }

    public void setShareScreen(boolean shareScreen) {
        this.shareScreen = shareScreen;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isUpdateMeeting() {
        return updateMeeting;
    }

    public void setUpdateMeeting(boolean updateMeeting) {
        this.updateMeeting = updateMeeting;
    }
}
