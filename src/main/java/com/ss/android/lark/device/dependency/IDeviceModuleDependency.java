/*
 * Declares what the host supplies to the device module: its context, its clock format and its
 * notify switch.
 */
package com.ss.android.lark.device.dependency;

import android.content.Context;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IDeviceModuleDependency {

    /**
     * Source-retention constants, kept only for compile-time checks, that name the two clock
     * formats.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface TimeFormat {
        int TWELVE_HOUR = 1;
        int TWENTY_FOUR_HOUR = 2;
    }

    /**
     * 获取宿主的context
     */
    Context getContext();

    boolean isTwelveHourFormat();

    boolean isNotifyEnabled();

}
