/*
 * Holds a serializable device setting with one locale identifier, read and written through plain
 * accessors.
 */
package com.ss.android.lark.device.dto;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class DeviceSetting implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until setLocaleIdentifier is called.
     */
    private String localeIdentifier;

    public String getLocaleIdentifier() {
        return localeIdentifier;
    }

    public void setLocaleIdentifier(String localeIdentifier) {
        this.localeIdentifier = localeIdentifier;
    }
}
