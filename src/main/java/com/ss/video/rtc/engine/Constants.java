package com.ss.video.rtc.engine;

/**
 * Engine-wide constants.
 */
public class Constants {
    /**
     * Which server environment the engine talks to.
     */
    public enum VendorType {
        VENDOR_TYPE_RTC,
        VENDOR_TYPE_LARKRTC,
        VENDOR_TYPE_LARKPRERTC,
        VENDOR_TYPE_TEST
    }
}
