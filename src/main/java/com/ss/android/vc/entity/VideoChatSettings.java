/*
 * Holds the meeting's settings as a mutable, Serializable bean shared by VideoChat and
 * VideoChatInMeetingInfo. Primitive fields default to false or 0 when the server omits them, while
 * maxVideoChatDuration and planType stay null, so callers can tell an absent value from zero.
 */
package com.ss.android.vc.entity;

/**
 * The meeting's settings: topic, mic and camera on entry, size limit, lock and mute on entry.
 */
public class VideoChatSettings implements java.io.Serializable {
    private String topic;
    private boolean cameraMuted;
    private boolean microphoneMuted;
    private SubType subType;
    /**
     * A primitive, so an unset limit reads 0, not "no limit".
     */
    private int maxParticipantNum;
    private boolean locked;
    private boolean muteOnEntry;
    /** Minutes a meeting may last; null when the server set no limit (the timer then uses its default). */
    private Integer maxVideoChatDuration;

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public boolean isCameraMuted() {
        return cameraMuted;
    }

    public void setCameraMuted(boolean cameraMuted) {
        this.cameraMuted = cameraMuted;
    }

    public boolean isMicrophoneMuted() {
        return microphoneMuted;
    }

    public void setMicrophoneMuted(boolean microphoneMuted) {
        this.microphoneMuted = microphoneMuted;
    }

    public SubType getSubType() {
        return subType;
    }

    public void setSubType(SubType subType) {
        this.subType = subType;
    }

    public int getMaxParticipantNum() {
        return maxParticipantNum;
    }

    public void setMaxParticipantNum(int maxParticipantNum) {
        this.maxParticipantNum = maxParticipantNum;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isMuteOnEntry() {
        return muteOnEntry;
    }

    public void setMuteOnEntry(boolean muteOnEntry) {
        this.muteOnEntry = muteOnEntry;
    }

    public Integer getMaxVideoChatDuration() {
        return maxVideoChatDuration;
    }

    public void setMaxVideoChatDuration(Integer maxVideoChatDuration) {
        this.maxVideoChatDuration = maxVideoChatDuration;
    }

    /**
     * The tenant's plan the meeting runs under (null when the server gave none).
     */
    private Integer planType;

    public Integer getPlanType() {
        return planType;
    }

    public void setPlanType(Integer planType) {
        this.planType = planType;
    }

    /**
     * Meeting sub-kinds; valueOf(int) falls back to DEFAULT, not UNKNOWN, so valueOf(1) yields
     * SCREEN_SHARE and valueOf(5) yields DEFAULT.
     */
    public enum SubType {
        DEFAULT(0), SCREEN_SHARE(1);

        private final int value;

        SubType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static SubType valueOf(int value) {
            for (SubType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return DEFAULT;
        }
    }
}
