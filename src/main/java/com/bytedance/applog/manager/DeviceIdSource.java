package com.bytedance.applog.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.applog.util.TLog;

import java.util.UUID;

/**
 * Where the device's ids come from: the ids this install made for itself (kept in the log's
 * preferences), the system's and, where the app may read them, the phone's.
 */
public class DeviceIdSource {
    private final Context context;
    private final ConfigManager configManager;

    DeviceIdSource(Context context, ConfigManager configManager) {
        this.context = context;
        this.configManager = configManager;
    }

    /**
     * An id this install made once and keeps.
     */
    public synchronized String getClientUdid() {
        SharedPreferences preferences = configManager.getPreferences();
        String id = preferences.getString("clientudid", null);
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("clientudid", id).apply();
        }
        return id;
    }

    /**
     * The system's id of the app on this device; when it has none, one made here (kept when
     * save is set).
     */
    @SuppressLint("HardwareIds")
    public synchronized String getOpenUdid(boolean save) {
        SharedPreferences preferences = configManager.getPreferences();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = preferences.getString("openudid", null);
        }
        if (TextUtils.isEmpty(id)) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            if (save) {
                preferences.edit().putString("openudid", id).apply();
            }
        }
        return id;
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String getUdid() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager == null ? null : telephonyManager.getDeviceId();
        } catch (SecurityException e) {
            TLog.error(e);
            return null;
        }
    }

    @SuppressWarnings("deprecation")
    public String getSerialNumber() {
        return Build.UNKNOWN.equals(Build.SERIAL) ? null : Build.SERIAL;
    }

    /**
     * The wlan address the mac loader last found.
     */
    public String getMc() {
        return configManager.getPreferences().getString("mac_addr", null);
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public String[] getSimSerialNumbers() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String serial = telephonyManager == null ? null : telephonyManager.getSimSerialNumber();
            return TextUtils.isEmpty(serial) ? null : new String[]{serial};
        } catch (SecurityException e) {
            TLog.error(e);
            return null;
        }
    }
}
