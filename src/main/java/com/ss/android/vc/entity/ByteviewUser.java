/*
 * A value type for a meeting user: equals and hashCode both use all three fields, so instances can
 * serve as map keys and set members, and parser turns the protobuf message into one.
 */
package com.ss.android.vc.entity;

/**
 * A user as the meeting server names one: user id, device id and participant type.
 */
public class ByteviewUser implements java.io.Serializable {
    private String userId;
    private String deviceId;
    private ParticipantType participantType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public ParticipantType getParticipantType() {
        return participantType;
    }

    public void setParticipantType(ParticipantType participantType) {
        this.participantType = participantType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ByteviewUser)) {
            return false;
        }
        ByteviewUser that = (ByteviewUser) o;
        // TextUtils.equals treats two nulls as equal, so two users with no device id match when
        // the other fields do; the enum is compared by identity.
        return android.text.TextUtils.equals(userId, that.userId)
                && android.text.TextUtils.equals(deviceId, that.deviceId)
                && participantType == that.participantType;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, nulls allowed; because the setters
        // change these fields, a user held in a hash set or as a map key must not be changed
        // afterwards.
        return java.util.Arrays.hashCode(new Object[]{userId, deviceId, participantType});
    }

    /**
     * From the server's user message; null stays null.
     */
    public static ByteviewUser parser(com.ss.android.lark.pb.videoconference.v1.ByteviewUser pb) {
        if (pb == null) {
            return null;
        }
        ByteviewUser user = new ByteviewUser();
        user.setUserId(pb.user_id);
        user.setDeviceId(pb.device_id);
        // The protobuf enum is carried across by its number, so the two ParticipantType enums must
        // keep the same numbers; a missing user_type stays null rather than becoming a default.
        user.setParticipantType(pb.user_type == null ? null : ParticipantType.valueOf(pb.user_type.getValue()));
        return user;
    }
}
