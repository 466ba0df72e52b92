package com.ss.android.vc.entity;

/**
 * Limits of video chats as this client applies them.
 */
public class VideoChatConfig implements java.io.Serializable {
    public static final int DEFAULT_MAX_RTC_PARTICIPANT_COUNT = 50;

    private int maxRtcParticipantCount = DEFAULT_MAX_RTC_PARTICIPANT_COUNT;

    public int getMaxRtcParticipantCount() {
        return maxRtcParticipantCount;
    }

    public void setMaxRtcParticipantCount(int maxRtcParticipantCount) {
        this.maxRtcParticipantCount = maxRtcParticipantCount;
    }
}
