/*
 * Maps document-kind codes to constants and back; valueOf(int) and forNumber scan the constants
 * and return UNKNOWN for any code not listed.
 */
package com.ss.android.vc.entity;

/**
 * Kinds of documents that can be shared and followed.
 */
public enum VcDocType {
    UNKNOWN(0),
    DOC(1),
    SHEET(2),
    BITABLE(3),
    MINDNOTE(4),
    SLIDE(5),
    FILE(6);

    private final int value;

    VcDocType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public int getNumber() {
        return value;
    }

    /**
     * Overloads the compiler's valueOf(String), so valueOf(3) yields BITABLE while valueOf(9)
     * yields UNKNOWN rather than throwing.
     */
    public static VcDocType valueOf(int value) {
        for (VcDocType t : values()) {
            if (t.value == value) {
                return t;
            }
        }
        return UNKNOWN;
    }

    public static VcDocType forNumber(int value) {
        return valueOf(value);
    }
}
