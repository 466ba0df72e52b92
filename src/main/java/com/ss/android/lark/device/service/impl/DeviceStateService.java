/*
 * Device sign-in state. Registration is derived from the id stored by DeviceIdService, while the
 * verified and notify flags are written as booleans to GlobalSP through one shared instance.
 */
package com.ss.android.lark.device.service.impl;

import android.text.TextUtils;

import com.ss.android.lark.device.service.IDeviceStateService;
import com.ss.android.lark.device.service.impl.deviceid.DeviceIdService;
import com.ss.android.lark.util.share_preference.GlobalSP;

/**
 * Keeps the device's verified and notify flags in GlobalSP; the device counts as registered once it
 * has a device id.
 */
public class DeviceStateService implements IDeviceStateService {
    /**
     * Package-visible keys, so classes in this package can reach the same GlobalSP entries.
     */
    static final String KEY_VERIFIED = "device_verified";
    static final String KEY_NOTIFY_ENABLED = "device_notify_enabled";
    private static final DeviceStateService INSTANCE = new DeviceStateService();

    private DeviceStateService() {
    }

    public static DeviceStateService getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isDeviceRegistered() {
        // getDeviceId already turns an empty stored id into null, and isEmpty covers both, so a
        // cleared id counts as unregistered.
        return !TextUtils.isEmpty(DeviceIdService.getInstance().getDeviceId());
    }

    @Override
    public void setDeviceVerified(boolean verified) {
        GlobalSP.getInstance().putBoolean(KEY_VERIFIED, verified);
    }

    @Override
    public void setNotifyEnabled(boolean enabled) {
        GlobalSP.getInstance().putBoolean(KEY_NOTIFY_ENABLED, enabled);
    }
}
