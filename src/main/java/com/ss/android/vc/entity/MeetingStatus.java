/*
 * Maps the wire numbers 0 to 3 of a meeting's state to constants and back; getValue and getNumber
 * return the same integer, and forNumber only delegates to valueOf(int).
 */
package com.ss.android.vc.entity;

/**
 * State of a meeting in the tab lists.
 */
public enum MeetingStatus {
    MEETING_UNKNOWN(0),
    MEETING_CALLING(1),
    MEETING_ON_THE_CALL(2),
    MEETING_END(3);

    private final int value;

    MeetingStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * A linear scan over the constants; an unmatched number such as 7 gives MEETING_UNKNOWN rather
     * than an exception.
     */
    public static MeetingStatus valueOf(int value) {
        for (MeetingStatus t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return MEETING_UNKNOWN;
    }

    public static MeetingStatus forNumber(int value) {
        return valueOf(value);
    }
}
