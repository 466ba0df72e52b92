/*
 * Holds one call or meeting as a flat, mutable, Serializable bean, filled field by field through
 * setters and read back through getters. The nested enums turn the server's integer codes into
 * constants through valueOf(int) and back through getNumber. An unmatched code never throws; it
 * falls back to the enum's first constant. Object fields stay null and booleans false until a
 * setter runs, so readers must handle unset values.
 */
package com.ss.android.vc.entity;

import java.util.List;

/**
 * One video chat (a 1:1 call or a meeting) as the client keeps it, filled from the server's info.
 */
public class VideoChat implements java.io.Serializable {
    /**
     * Null until setId runs; nothing in the class requires it to be set before other fields.
     */
    private String id;
    private String creatingId;
    /**
     * The host is described by three separate fields (id, device id, type), each set on its own;
     * the class does not keep them consistent.
     */
    private String hostId;
    private String hostDeviceId;
    private ParticipantType hostType;
    /**
     * This one field backs both getGroudId and getGroupId.
     */
    private String groudId;
    private String info;
    private String inviteId;
    private ParticipantType inviterType;
    private boolean force;
    /**
     * A primitive, so it reads 0 when the server gave no start time rather than null.
     */
    private long startTime;
    private String meetNumber;
    private boolean voiceCall;
    private ByteviewUser sponsorUser;
    private String tenantId;
    /**
     * Null until set, not UNKNOWN; only Type.valueOf(int) yields UNKNOWN for a code it cannot
     * match.
     */
    private Type type;
    private EndReason endReason;
    private ActionTime actionTime;
    /**
     * The setter stores the caller's list itself, so later changes to that list show through
     * getParticipants.
     */
    private List<Participant> participants;
    private VendorType vendorType;
    private MeetingSource meetingSource;
    private VideoChatSettings videoChatSettings;
    private boolean offlineRecovery;
    /**
     * Null when the server attached no message.
     */
    private VcMsgInfo msgInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCreatingId() {
        return creatingId;
    }

    public void setCreatingId(String creatingId) {
        this.creatingId = creatingId;
    }

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public String getHostDeviceId() {
        return hostDeviceId;
    }

    public void setHostDeviceId(String hostDeviceId) {
        this.hostDeviceId = hostDeviceId;
    }

    public ParticipantType getHostType() {
        return hostType;
    }

    public void setHostType(ParticipantType hostType) {
        this.hostType = hostType;
    }

    public String getGroudId() {
        return groudId;
    }

    public void setGroudId(String groudId) {
        this.groudId = groudId;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getInviteId() {
        return inviteId;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    public ParticipantType getInviterType() {
        return inviterType;
    }

    public void setInviterType(ParticipantType inviterType) {
        this.inviterType = inviterType;
    }

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getMeetNumber() {
        return meetNumber;
    }

    public void setMeetNumber(String meetNumber) {
        this.meetNumber = meetNumber;
    }

    public boolean isVoiceCall() {
        return voiceCall;
    }

    public void setVoiceCall(boolean voiceCall) {
        this.voiceCall = voiceCall;
    }

    public ByteviewUser getSponsorUser() {
        return sponsorUser;
    }

    public void setSponsorUser(ByteviewUser sponsorUser) {
        this.sponsorUser = sponsorUser;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public EndReason getEndReason() {
        return endReason;
    }

    public void setEndReason(EndReason endReason) {
        this.endReason = endReason;
    }

    public ActionTime getActionTime() {
        return actionTime;
    }

    public void setActionTime(ActionTime actionTime) {
        this.actionTime = actionTime;
    }

    public List<Participant> getParticipants() {
        return participants;
    }

    /**
     * Keeps the reference as given; pass a fresh list when the caller will go on changing its own.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public VendorType getVendorType() {
        return vendorType;
    }

    public void setVendorType(VendorType vendorType) {
        this.vendorType = vendorType;
    }

    public MeetingSource getMeetingSource() {
        return meetingSource;
    }

    public void setMeetingSource(MeetingSource meetingSource) {
        this.meetingSource = meetingSource;
    }

    public VideoChatSettings getVideoChatSettings() {
        return videoChatSettings;
    }

    public void setVideoChatSettings(VideoChatSettings videoChatSettings) {
        this.videoChatSettings = videoChatSettings;
    }

    /**
     * True for a VideoChat replayed after the app came back, not pushed live.
     */
    public boolean isOfflineRecovery() {
        return offlineRecovery;
    }

    public void setIsOfflineRecovery(boolean offlineRecovery) {
        this.offlineRecovery = offlineRecovery;
    }

    public VcMsgInfo getMsgInfo() {
        return msgInfo;
    }

    public void setMsgInfo(VcMsgInfo msgInfo) {
        this.msgInfo = msgInfo;
    }

    /**
     * Returns the same field as getGroudId; it can only be changed through setGroudId.
     */
    public String getGroupId() {
        return groudId;
    }

    /**
     * Call kind codes: 1 is a call and 2 a meeting; any other code maps to UNKNOWN.
     */
    public enum Type {
        UNKNOWN(0), CALL(1), MEET(2);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        /**
         * The server's integer code; these nested enums have getNumber but no getValue, unlike the
         * top-level enums.
         */
        public int getNumber() {
            return value;
        }

        /**
         * Overloads the compiler's valueOf(String); it scans values(), a fresh array on each call,
         * so valueOf(2) yields MEET and valueOf(9) yields UNKNOWN.
         */
        public static Type valueOf(int value) {
            for (Type t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * End reasons use the codes 0 to 8 with no gaps; valueOf(6) yields REFUSE and any code above 8
     * yields UNKNOWN.
     */
    public enum EndReason {
        UNKNOWN(0), HANG_UP(1), CONNECTION_FAILED(2), RING_TIMEOUT(3), SDK_EXCEPTION(4), CANCEL(5), REFUSE(6),
        ACCEPT_OTHER(7), TRIAL_TIMEOUT(8);

        private final int value;

        EndReason(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static EndReason valueOf(int value) {
            for (EndReason t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Its fallback constant is UNKNOWN_SOURCE, not UNKNOWN, so callers checking for an unmatched
     * code must compare with UNKNOWN_SOURCE.
     */
    public enum MeetingSource {
        UNKNOWN_SOURCE(0), VC_FROM_USER(1), VC_FROM_CALENDAR(2), VC_FROM_INTERVIEW(3);

        private final int value;

        MeetingSource(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static MeetingSource valueOf(int value) {
            for (MeetingSource t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            // Reached for any code outside 0 to 3, such as 4 or -1.
            return UNKNOWN_SOURCE;
        }
    }

    /**
     * Media vendor codes 0 to 3; valueOf(4) yields UNKNOWN.
     */
    public enum VendorType {
        UNKNOWN(0), RTC(1), LARK_RTC(2), LARK_PRE_RTC(3);

        private final int value;

        VendorType(int value) {
            this.value = value;
        }

        public int getNumber() {
            return value;
        }

        public static VendorType valueOf(int value) {
            for (VendorType t : values()) {
                if (t.value == value) {
                    return t;
                }
            }
            return UNKNOWN;
        }
    }
}
