/*
 * Describes one host action as a mutable bean: the action code, the meeting, an optional target
 * participant and the value the action sets. Callers fill it through setters and send it on.
 * toString prints every field for logging.
 */
package com.ss.android.vc.entity.request;

import com.ss.android.vc.entity.ParticipantType;

/**
 * A host's order about the meeting or one participant: mute a camera or microphone, remove,
 * hand over the host role, mute all, lock, mute on entry, change the topic.
 */
public class HostManageRequest {

    /**
     * Only the outgoing mapping exists here: getNumber gives the code sent, and there is no
     * valueOf(int) to read a code back.
     */
    public enum Action {
        UNKNOWN(0),
        MUTE_CAMERA(1),
        MUTE_MICROPHONE(2),
        KICK_OUT_PARTICIPANT(3),
        TRANSFER_HOST(4),
        MUTE_ALL_MICROPHONE(5),
        LOCK_MEETING(6),
        MUTE_ON_ENTRY(7),
        /**
         * The codes run from 0 to 8 with no gaps.
         */
        CHANGE_TOPIC(8);

        private final int value;

        Action(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }
    }

    /**
     * Null until set; nothing here rejects a request whose action is missing or UNKNOWN.
     */
    private Action action;
    private String meetingId;
    /**
     * The target participant is named by three fields (id, device id, type), each set on its own.
     */
    private String participantId;
    private String participantDeviceId;
    private ParticipantType participantType;
    /**
     * Each value field is kept whatever the action, since the class does not tie fields to
     * actions; the booleans default to false and topic to null.
     */
    private boolean muted;
    private boolean locked;
    private boolean muteOnEntry;
    private String topic;

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public String getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(String meetingId) {
        this.meetingId = meetingId;
    }

    public String getParticipantId() {
        return participantId;
    }

    public void setParticipantId(String participantId) {
        this.participantId = participantId;
    }

    public String getParticipantDeviceId() {
        return participantDeviceId;
    }

    public void setParticipantDeviceId(String participantDeviceId) {
        this.participantDeviceId = participantDeviceId;
    }

    public ParticipantType getParticipantType() {
        return participantType;
    }

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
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

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    @Override
    public String toString() {
        // String concatenation prints null fields as "null" and enums by their constant names, so
        // this never throws on unset fields.
        return "HostManageRequest{action=" + action + ", meetingId=" + meetingId
                + ", participantId=" + participantId + ", participantDeviceId=" + participantDeviceId
                + ", participantType=" + participantType + ", muted=" + muted + ", locked=" + locked
                + ", muteOnEntry=" + muteOnEntry + ", topic=" + topic + "}";
    }
}
