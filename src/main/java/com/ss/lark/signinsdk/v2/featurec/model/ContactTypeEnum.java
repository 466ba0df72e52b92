/*
 * Enum of contact kinds, each carrying the int code returned by getValue: PHONE is 1 and EMAIL is
 * 2.
 */
package com.ss.lark.signinsdk.v2.featurec.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum ContactTypeEnum {

    PHONE(1),
    EMAIL(2);

    public static ChangeQuickRedirect changeQuickRedirect;
    private int value;

    ContactTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
}
