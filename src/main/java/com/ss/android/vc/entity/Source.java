/*
 * Maps a calendar event's source number 0 to 2 to a constant and back; getValue and getNumber give
 * the same integer.
 */
package com.ss.android.vc.entity;

/**
 * Where a calendar event came from.
 */
public enum Source {
    UNKNOWN_SOURCE(0),
    PEOPLE(1),
    MEETING_ROOM(2);

    private final int value;

    Source(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * An unknown number, for example 3, gives UNKNOWN_SOURCE instead of throwing.
     */
    public static Source valueOf(int value) {
        for (Source t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN_SOURCE;
    }

    public static Source forNumber(int value) {
        return valueOf(value);
    }
}
