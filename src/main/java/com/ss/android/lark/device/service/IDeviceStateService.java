package com.ss.android.lark.device.service;

/**
 * The device's standing for sign-in: whether it has an id (registered), whether a login on it was
 * verified, and whether mobile notifications stay on.
 */
public interface IDeviceStateService {
    boolean isDeviceRegistered();

    void setDeviceVerified(boolean verified);

    void setNotifyEnabled(boolean enabled);
}
