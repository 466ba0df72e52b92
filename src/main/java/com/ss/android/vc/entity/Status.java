/*
 * Maps a history participant's state number 0 to 4 to a constant. RINGING and ON_THE_CALL have
 * swapped numbers compared with Participant.Status, so the two cannot be converted by number.
 */
package com.ss.android.vc.entity;

/**
 * How a participant of a history call took part.
 */
public enum Status {
    UNKNOWN(0),
    CALLING(1),
    RINGING(2),
    ON_THE_CALL(3),
    IDLE(4);

    private final int value;

    Status(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * An unmatched number, for example 5, gives UNKNOWN.
     */
    public static Status valueOf(int value) {
        for (Status t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static Status forNumber(int value) {
        return valueOf(value);
    }
}
