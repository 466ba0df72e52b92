/*
 * Maps the numbers 0 to 2 to a status and back; getValue and getNumber return the same number, and
 * forNumber delegates to valueOf.
 */
package com.ss.android.vc.entity;

/**
 * Whether a chatter is free, in a meeting or busy (in a call).
 */
public enum ChatterMeetingStatus {
    IDLE(0),
    INMEETING(1),
    BUSY(2);

    private final int value;

    ChatterMeetingStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * Any number it does not know, such as 3, falls back to IDLE, so an unknown status reads as
     * free.
     */
    public static ChatterMeetingStatus valueOf(int value) {
        for (ChatterMeetingStatus t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return IDLE;
    }

    public static ChatterMeetingStatus forNumber(int value) {
        return valueOf(value);
    }
}
