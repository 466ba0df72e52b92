/*
 * Pairs a device type with a device name. The constructor takes the type first, the reverse of the
 * field order.
 */
package com.ss.video.rtc.engine.event.device;

public class ChangeDeviceNameEvent {
    public String deviceName;
    public DeviceType deviceType;

    public ChangeDeviceNameEvent(DeviceType deviceType, String deviceName) {
        this.deviceType = deviceType;
        this.deviceName = deviceName;
    }
}
