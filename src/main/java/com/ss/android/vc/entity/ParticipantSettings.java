/*
 * A mutable bean of one participant's device, tone, caption and follow settings, filled by setters
 * and read by getters. The muted flags and the EquipmentStatus values are stored separately and
 * nothing here keeps them consistent, so a camera can be unmuted while reporting NO_PERMISSION.
 * Participant exposes the nickname through its own getNickname.
 */
package com.ss.android.vc.entity;

/**
 * A participant's own settings: mic and camera, tones, subtitles, follow state and nickname.
 */
public class ParticipantSettings implements java.io.Serializable {
    /**
     * A fresh instance has both muted flags false and both statuses null rather than UNKNOWN, so a
     * comparison with UNKNOWN misses the unset case.
     */
    private boolean cameraMuted;
    private boolean microphoneMuted;
    private EquipmentStatus cameraStatus;
    private EquipmentStatus microphoneStatus;
    private boolean playMeetingTone;
    private boolean subtitleOn;
    /**
     * Free-form strings; nothing here checks that they name a language or how the spoken and
     * subtitle languages relate.
     */
    private String spokenLanguage;
    private String subtitleLanguage;
    /**
     * A raw int that this class never decodes, so its meaning rests entirely on whoever writes it.
     */
    private int followingStatus;
    private String nickname;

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

    public EquipmentStatus getCameraStatus() {
        return cameraStatus;
    }

    public void setCameraStatus(EquipmentStatus cameraStatus) {
        this.cameraStatus = cameraStatus;
    }

    public EquipmentStatus getMicrophoneStatus() {
        return microphoneStatus;
    }

    public void setMicrophoneStatus(EquipmentStatus microphoneStatus) {
        this.microphoneStatus = microphoneStatus;
    }

    public boolean isPlayMeetingTone() {
        return playMeetingTone;
    }

    public void setPlayMeetingTone(boolean playMeetingTone) {
        this.playMeetingTone = playMeetingTone;
    }

    public boolean isSubtitleOn() {
        return subtitleOn;
    }

    public void setSubtitleOn(boolean subtitleOn) {
        this.subtitleOn = subtitleOn;
    }

    public String getSpokenLanguage() {
        return spokenLanguage;
    }

    public void setSpokenLanguage(String spokenLanguage) {
        this.spokenLanguage = spokenLanguage;
    }

    public String getSubtitleLanguage() {
        return subtitleLanguage;
    }

    public void setSubtitleLanguage(String subtitleLanguage) {
        this.subtitleLanguage = subtitleLanguage;
    }

    public int getFollowingStatus() {
        return followingStatus;
    }

    public void setFollowingStatus(int followingStatus) {
        this.followingStatus = followingStatus;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public enum EquipmentStatus {
        UNKNOWN(0), NORMAL(1), NO_PERMISSION(2), UNAVAILABLE(3);

        private final int value;

        EquipmentStatus(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Numbers 1 to 3 give a status; 0 and any other number give UNKNOWN.
         */
        public static EquipmentStatus valueOf(int value) {
            for (EquipmentStatus t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
