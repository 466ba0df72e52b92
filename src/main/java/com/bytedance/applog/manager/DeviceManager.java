package com.bytedance.applog.manager;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.bytedance.applog.util.TLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The device header of the event log: the app's and device's facts, put together by the loaders,
 * and what the log server gave (the device's ids, the A/B config), kept in the log's preferences.
 */
public class DeviceManager {
    private static final String KEY_DEVICE_ID = "device_id";
    private static final String KEY_INSTALL_ID = "install_id";
    private static final String KEY_AB_CONFIG = "ab_configure";
    private static final String KEY_AB_VERSION = "ab_version";

    private final Context context;
    private final ConfigManager configManager;
    private final String appId;
    private final String channel;
    private final DeviceIdSource deviceIdSource;
    private JSONObject header;

    public DeviceManager(Context context, ConfigManager configManager, String appId, String channel) {
        this.context = context;
        this.configManager = configManager;
        this.appId = appId;
        this.channel = channel;
        this.deviceIdSource = new DeviceIdSource(context, configManager);
    }

    /**
     * Puts the value under the key, leaving the header unchanged for a null value.
     */
    public static void putToJson(JSONObject json, String key, Object value) throws JSONException {
        if (value != null) {
            json.put(key, value);
        }
    }

    public static void putValue(JSONObject json, String key, Object value) throws JSONException {
        putToJson(json, key, value);
    }

    /**
     * Builds the header: the app's facts, then each loader's; the ids the server gave before go
     * in too. False when a loader could not fill its part (the header is then not used).
     */
    public synchronized boolean load() {
        JSONObject json = new JSONObject();
        try {
            putToJson(json, "aid", appId);
            putToJson(json, "channel", channel);
            putToJson(json, "package", context.getPackageName());
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                putToJson(json, "app_version", info.versionName);
                putToJson(json, "version_code", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                TLog.error(e);
            }
            putToJson(json, "os", "Android");
            putToJson(json, "os_version", Build.VERSION.RELEASE);
            putToJson(json, "os_api", Build.VERSION.SDK_INT);
            putToJson(json, "device_model", Build.MODEL);
            putToJson(json, "device_brand", Build.BRAND);
            putToJson(json, "language", Locale.getDefault().getLanguage());
            List<BaseLoader> loaders = Arrays.asList(new DeviceParamsLoader(context, this),
                    new MacLoader(context, configManager), new NetLoader(context));
            for (BaseLoader loader : loaders) {
                if (!loader.doLoad(json)) {
                    return false;
                }
            }
            SharedPreferences preferences = configManager.getPreferences();
            putToJson(json, KEY_DEVICE_ID, preferences.getString(KEY_DEVICE_ID, null));
            putToJson(json, KEY_INSTALL_ID, preferences.getString(KEY_INSTALL_ID, null));
        } catch (JSONException | SecurityException e) {
            TLog.error(e);
            return false;
        }
        header = json;
        return true;
    }

    /**
     * The header, or null before it is loaded.
     */
    public synchronized JSONObject getHeader() {
        return header;
    }

    /**
     * 0 before the log server registered this device, else 1.
     */
    public int getRegisterStatus() {
        return getDeviceId().isEmpty() ? 0 : 1;
    }

    public String getDeviceId() {
        return configManager.getPreferences().getString(KEY_DEVICE_ID, "");
    }

    /**
     * Keeps the ids the log server registered this device under; false when it gave no device id.
     */
    public synchronized boolean saveRegisterInfo(JSONObject answer) throws JSONException {
        String deviceId = answer.optString(KEY_DEVICE_ID, "");
        if (deviceId.isEmpty()) {
            return false;
        }
        String installId = answer.optString(KEY_INSTALL_ID, "");
        configManager.getPreferences().edit().putString(KEY_DEVICE_ID, deviceId)
                .putString(KEY_INSTALL_ID, installId).apply();
        if (header != null) {
            header.put(KEY_DEVICE_ID, deviceId);
            header.put(KEY_INSTALL_ID, installId);
        }
        return true;
    }

    public void saveAbConfig(JSONObject config, String versions) {
        configManager.getPreferences().edit()
                .putString(KEY_AB_CONFIG, config == null ? null : config.toString())
                .putString(KEY_AB_VERSION, versions).apply();
    }

    public JSONObject getAbConfig() {
        String text = configManager.getPreferences().getString(KEY_AB_CONFIG, null);
        if (text == null) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            TLog.error(e);
            return null;
        }
    }

    public String getAbVersions() {
        return configManager.getPreferences().getString(KEY_AB_VERSION, null);
    }

    public DeviceIdSource getDeviceIdSource() {
        return deviceIdSource;
    }

    /**
     * SIM serials are read only where the app may read the phone's state.
     */
    public boolean shouldCollectSimSerial() {
        return context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }
}
