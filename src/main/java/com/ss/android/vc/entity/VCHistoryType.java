/*
 * Maps the history list's filter codes to constants and back; valueOf(int) and forNumber fall back
 * to ALL for any code not listed, so valueOf(7) yields ALL.
 */
package com.ss.android.vc.entity;

/**
 * Filters of the history list.
 */
public enum VCHistoryType {
    ALL(0),
    CALL(1),
    MEETING(2),
    EVENT(3);

    private final int value;

    VCHistoryType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    public static VCHistoryType valueOf(int value) {
        for (VCHistoryType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return ALL;
    }

    public static VCHistoryType forNumber(int value) {
        return valueOf(value);
    }
}
