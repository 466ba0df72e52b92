package com.ss.android.vc.entity;

/**
 * What a participant's client can do in the meeting.
 */
public class VideoChatCapabilities implements java.io.Serializable {
    private boolean shareScreen;
    private boolean follow;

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

}
