/*
 * Enumerates the terminal kinds a sign-in can come from, each with a numeric code from 0 to 4.
 * valueOf(int) maps a code back to its constant and falls back to UNKNOWN_TERMINAL_TYPE for any
 * other number, such as 7 or -1.
 */
package com.ss.lark.signinsdk.account.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum TerminalType {

    /**
     * 登录终端 未知
     */
    UNKNOWN_TERMINAL_TYPE(0),
    /**
     * PC
     */
    PC(1),
    /**
     * Web
     */
    WEB(2),
    /**
     * Android
     */
    ANDROID(3),
    /**
     * iOS
     */
    IOS(4),
    ;

    public static ChangeQuickRedirect changeQuickRedirect;
    int value;

    TerminalType(int value) {
        this.value = value;
    }

    /**
     * Overloads the enum's built-in valueOf(String); it matches fixed literal cases, not each
     * constant's value field.
     */
    public static TerminalType valueOf(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_TERMINAL_TYPE;
            case 1:
                return PC;
            case 2:
                return WEB;
            case 3:
                return ANDROID;
            case 4:
                return IOS;
        }
        return UNKNOWN_TERMINAL_TYPE;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
