/*
 * A mutable bean for one participant: identity, device, host flag, status, settings, inviter,
 * role, join time and capabilities, all set through setters and read through getters with no
 * checks between them. Three nested enums turn wire integers into constants, and each lookup
 * returns UNKNOWN for a number it does not know. getNickname reads through the settings object, so
 * it returns a nickname only once a ParticipantSettings has been set.
 */
package com.ss.android.vc.entity;

/**
 * One participant of a video chat: a user on one device.
 */
public class Participant implements java.io.Serializable {
    /**
     * With no constructor filling them, every field starts as null, false or 0 until its setter
     * runs, so callers must handle a null status, settings, type or role.
     */
    private String id;
    private String deviceId;
    private boolean host;
    private Status status;
    private DeviceType deviceType;
    private OfflineReason offlineReason;
    /**
     * May be null; getNickname guards against that, but getParticipantSettings returns the null
     * unchanged.
     */
    private ParticipantSettings participantSettings;
    private String interactiveId;
    private ParticipantType participantType;
    /**
     * The inviter is described by the same id, device and type triple that this participant uses
     * for itself, kept as plain values with no link to another Participant object.
     */
    private String inviterId;
    private String inviterDeviceId;
    private ParticipantType inviterType;
    private String ongoingMeetingId;
    private String ongoingInteractiveId;
    private ParticipantRole participantRole;
    private long joinTime;
    private VideoChatCapabilities capabilities;
    private boolean ringingReceived;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isHost() {
        return host;
    }

    public void setHost(boolean host) {
        this.host = host;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public DeviceType getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(DeviceType deviceType) {
        this.deviceType = deviceType;
    }

    public OfflineReason getOfflineReason() {
        return offlineReason;
    }

    public void setOfflineReason(OfflineReason offlineReason) {
        this.offlineReason = offlineReason;
    }

    public ParticipantSettings getParticipantSettings() {
        return participantSettings;
    }

    public void setParticipantSettings(ParticipantSettings participantSettings) {
        this.participantSettings = participantSettings;
    }

    public String getInteractiveId() {
        return interactiveId;
    }

    public void setInteractiveId(String interactiveId) {
        this.interactiveId = interactiveId;
    }

    public ParticipantType getParticipantType() {
        return participantType;
    }

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    public String getInviterId() {
        return inviterId;
    }

    public void setInviterId(String inviterId) {
        this.inviterId = inviterId;
    }

    public String getInviterDeviceId() {
        return inviterDeviceId;
    }

    public void setInviterDeviceId(String inviterDeviceId) {
        this.inviterDeviceId = inviterDeviceId;
    }

    public ParticipantType getInviterType() {
        return inviterType;
    }

    public void setInviterType(ParticipantType inviterType) {
        this.inviterType = inviterType;
    }

    public String getOngoingMeetingId() {
        return ongoingMeetingId;
    }

    public void setOngoingMeetingId(String ongoingMeetingId) {
        this.ongoingMeetingId = ongoingMeetingId;
    }

    public String getOngoingInteractiveId() {
        return ongoingInteractiveId;
    }

    public void setOngoingInteractiveId(String ongoingInteractiveId) {
        this.ongoingInteractiveId = ongoingInteractiveId;
    }

    public ParticipantRole getParticipantRole() {
        return participantRole;
    }

    public void setParticipantRole(ParticipantRole participantRole) {
        this.participantRole = participantRole;
    }

    public long getJoinTime() {
        return joinTime;
    }

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    public VideoChatCapabilities getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(VideoChatCapabilities capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Reads the same host field as isHost, so setHost changes what both names return.
     */
    public boolean is_host() {
        return host;
    }

    /**
     * The name given for this meeting (a guest's), from the participant's settings; null when the
     * account name is shown.
     */
    public String getNickname() {
        // A missing settings object yields null instead of throwing, so a participant without
        // settings reads the same as one with no nickname.
        return participantSettings == null ? null : participantSettings.getNickname();
    }

    public boolean isRingingReceived() {
        return ringingReceived;
    }

    public void setRingingReceived(boolean ringingReceived) {
        this.ringingReceived = ringingReceived;
    }

    public enum Status {
        /**
         * This numbering differs from the top-level Status enum: here ON_THE_CALL is 2 and RINGING
         * is 3, there RINGING is 2 and ON_THE_CALL is 3, so a number must be decoded with the enum
         * it was written for.
         */
        UNKNOWN(0), CALLING(1), ON_THE_CALL(2), RINGING(3), IDLE(4);

        private final int value;

        Status(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Delegates to valueOf(int); forNumber(3) gives RINGING and forNumber(9) gives UNKNOWN.
         */
        public static Status forNumber(int value) {
            return valueOf(value);
        }

        /**
         * Overloads the generated valueOf(String); an int argument picks this scan, which returns
         * UNKNOWN instead of throwing on an unknown number.
         */
        public static Status valueOf(int value) {
            for (Status t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    public enum DeviceType {
        UNKNOWN(0), DESKTOP(1), MOBILE(2);

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * A scan over the three constants; 0, and any number other than 1 or 2, gives UNKNOWN.
         */
        public static DeviceType valueOf(int value) {
            for (DeviceType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    public enum OfflineReason {
        UNKNOWN(0), KICK_OUT(1), LEAVE(2), END(3), OVERTIME(4);

        private final int value;

        OfflineReason(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        /**
         * Numbers 1 to 4 give a reason; 0 and any other number give UNKNOWN, so a reason this
         * client does not know looks the same as no reason at all.
         */
        public static OfflineReason valueOf(int value) {
            for (OfflineReason t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
