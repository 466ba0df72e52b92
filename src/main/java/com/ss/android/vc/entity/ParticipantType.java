package com.ss.android.vc.entity;

/**
 * Who a participant is: a Lark user, a room, a guest or a Neo user.
 */
public enum ParticipantType {
    UNKNOWN(0),
    LARK_USER(1),
    ROOM(2),
    DOCS_USER(3),
    NEO_USER(4),
    NEO_GUEST_USER(5);

    private final int value;

    ParticipantType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    public static ParticipantType valueOf(int value) {
        for (ParticipantType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static ParticipantType forNumber(int value) {
        return valueOf(value);
    }
}
