package com.ss.android.lark.chat.export.entity.chatter;

/**
 * What kind of account a chatter is.
 */
public enum ChatterType {
    UNKNOWN(0),
    USER(1),
    BOT(2);

    private final int number;

    ChatterType(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    /** The type with this number, UNKNOWN for an unknown one. */
    public static ChatterType valueOf(int number) {
        for (ChatterType type : values()) {
            if (type.number == number) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
