package com.ss.android.lark.device.dto;

import java.io.Serializable;

/**
 * The id this device is registered under.
 */
public class DeviceId implements Serializable {
    private final String deviceId;

    public DeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }
}
