/*
 * Keeps the latest non-empty "hit_point_config" entry from the settings maps passed to
 * applySettings, in one lazily created instance. getSetting returns null until a non-empty value
 * has arrived.
 */
package com.ss.android.lark.appconfig.settingv3.hitpoint;

import android.text.TextUtils;

import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;

import java.util.Map;

/**
 * Holds the "hit_point_config" setting's JSON in memory; an empty value keeps the previous one.
 */
public class HitPointSettingHandler implements IBaseSettingHandler {
    private volatile String setting;

    private HitPointSettingHandler() {
    }

    public static class Holder {
        private static final HitPointSettingHandler instance = new HitPointSettingHandler();
    }

    public static HitPointSettingHandler getInstance() {
        return Holder.instance;
    }

    @Override
    public String getSettingKey() {
        return "hit_point_config";
    }

    @Override
    public void prepare() {
    }

    @Override
    public void applySettings(Map<String, String> settings) {
        String value = settings.get(getSettingKey());
        // A missing or empty entry leaves the earlier value in place, so a map without this key
        // never clears it.
        if (!TextUtils.isEmpty(value)) {
            setting = value;
        }
    }

    public String getSetting() {
        return setting;
    }
}
