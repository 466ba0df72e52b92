/*
 * Maps an interview participant's role number 0 to 3 to a constant and back; getValue and
 * getNumber return the same integer.
 */
package com.ss.android.vc.entity;

/**
 * A participant's role in an interview meeting.
 */
public enum ParticipantRole {
    UNKNOW_ROLE(0),
    INTERVIEWER(1),
    INTERVIEWEE(2),
    PARTICIPANT(3);

    private final int value;

    ParticipantRole(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * Any number outside 1 to 3, for example 5, gives UNKNOW_ROLE rather than an exception.
     */
    public static ParticipantRole valueOf(int value) {
        for (ParticipantRole t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOW_ROLE;
    }

    public static ParticipantRole forNumber(int value) {
        return valueOf(value);
    }
}
