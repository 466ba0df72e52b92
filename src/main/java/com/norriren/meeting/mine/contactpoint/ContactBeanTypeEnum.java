/*
 * Maps contact-point type codes to constants: 1 is PHONE, 2 is MAIL and 3 is OTHER.
 */
package com.norriren.meeting.mine.contactpoint;

import com.meituan.robust.ChangeQuickRedirect;

public enum ContactBeanTypeEnum {
    PHONE(1),
    MAIL(2),
    OTHER(3);

    private int type;

    public static ChangeQuickRedirect changeQuickRedirect;

    ContactBeanTypeEnum(int type) {
        this.type = type;
    }

    public int getValue() {
        return this.type;
    }

    /**
     * Any code other than 1 or 2 becomes OTHER, so both 3 and 0 give OTHER; an unknown code is not
     * preserved when converted back with getValue.
     */
    public static ContactBeanTypeEnum fromValue(int value) {
        switch (value) {
            case 1: {
                return PHONE;
            }
            case 2: {
                return MAIL;
            }
            default: {
                return OTHER;
            }
        }
    }
}
