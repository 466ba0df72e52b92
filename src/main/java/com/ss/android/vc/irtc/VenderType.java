/*
 * Integer constants for the RTC vendor variants, numbered 0 to 3.
 */
package com.ss.android.vc.irtc;

public class VenderType {
    public static final int VENDOR_TYPE_RTC = 0;
    public static final int VENDOR_TYPE_LARKRTC = 1;
    public static final int VENDOR_TYPE_LARKPRERTC = 2;
    public static final int VENDOR_TYPE_TEST = 3;           //测试使用的RTC
}
