/*
 * Carries a failed device change: the device type, an integer error code and a message. The
 * constructor sets all three, and they stay public and mutable afterwards.
 */
package com.ss.video.rtc.engine.event.device;

public class ChangeDeviceErrorEvent {
    public DeviceType deviceType;
    public int errorCode;
    public String errorMessage;

    public ChangeDeviceErrorEvent(DeviceType deviceType, int errorCode, String errorMessage) {
        this.deviceType = deviceType;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
