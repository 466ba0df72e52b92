package com.bytedance.crash.runtime;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.crash.NpthBus;

/**
 * npth's stored settings; the device id comes from the app's common params and is kept, so a
 * crash on the next start can be uploaded before the app has its id again.
 */
public class SettingManager {
    private static final String PREFS = "npth";
    private static final String KEY_DEVICE_ID = "device_id";

    private final Context context;

    public SettingManager(Context context) {
        this.context = context;
    }

    public String getDeviceId() {
        String deviceId = NpthBus.getCommonParams() == null ? null : NpthBus.getCommonParams().getDeviceId();
        SharedPreferences sp = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!TextUtils.isEmpty(deviceId) && !"0".equals(deviceId)) {
            if (sp != null && !deviceId.equals(sp.getString(KEY_DEVICE_ID, null))) {
                sp.edit().putString(KEY_DEVICE_ID, deviceId).apply();
            }
            return deviceId;
        }
        return sp == null ? null : sp.getString(KEY_DEVICE_ID, null);
    }
}
