/*
 * Holds one device report in public fields: which device, the state it moved to, its error and
 * free-form verbose text. The constructor sets all four fields, and toString prints them for logs.
 */
package com.ss.video.rtc.engine.event.device;

/**
 * A device's state change with its error.
 */
public class MediaDeviceInfo {
    public DeviceType deviceType;
    public DeviceState deviceState;
    public DeviceError deviceError;
    public String verbose;

    public MediaDeviceInfo(DeviceType deviceType, DeviceState deviceState, DeviceError deviceError, String verbose) {
        this.deviceType = deviceType;
        this.deviceState = deviceState;
        this.deviceError = deviceError;
        this.verbose = verbose;
    }

    @Override
    public String toString() {
        return "MediaDeviceInfo{deviceType=" + deviceType + ", deviceState=" + deviceState + ", deviceError=" + deviceError
                + ", verbose='" + verbose + "'}";
    }
}
