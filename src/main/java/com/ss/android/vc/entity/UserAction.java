/*
 * Maps a history call's user action number 0 to 4 to a constant and back; getValue and getNumber
 * give the same integer, and forNumber delegates to valueOf(int).
 */
package com.ss.android.vc.entity;

/**
 * What the user did with a history call.
 */
public enum UserAction {
    ACTION_UNKNOWN(0),
    USER_LEAVE(1),
    USER_NOTACCEPT(2),
    USER_REFUSE(3),
    USER_CANCEL(4);

    private final int value;

    UserAction(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * An unmatched number, for example 5, gives ACTION_UNKNOWN rather than an exception.
     */
    public static UserAction valueOf(int value) {
        for (UserAction t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return ACTION_UNKNOWN;
    }

    public static UserAction forNumber(int value) {
        return valueOf(value);
    }
}
