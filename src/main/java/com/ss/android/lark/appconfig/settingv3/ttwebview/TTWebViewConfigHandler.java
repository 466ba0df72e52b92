/*
 * Keeps the latest non-empty "ttwebview_config" entry from the settings maps given to
 * applySettings, in one shared instance. getSetting returns null until a non-empty entry has
 * arrived.
 */
package com.ss.android.lark.appconfig.settingv3.ttwebview;

import android.text.TextUtils;

import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;

import java.util.Map;

/**
 * Holds the "ttwebview_config" setting's JSON in memory; an empty value keeps the previous one.
 */
public class TTWebViewConfigHandler implements IBaseSettingHandler {
    /**
     * Volatile, so a value written by applySettings on one thread is seen by getSetting on
     * another.
     */
    private volatile String setting;

    private TTWebViewConfigHandler() {
    }

    public static class Holder {
        private static final TTWebViewConfigHandler instance = new TTWebViewConfigHandler();
    }

    public static TTWebViewConfigHandler getInstance() {
        return Holder.instance;
    }

    @Override
    public String getSettingKey() {
        return "ttwebview_config";
    }

    @Override
    public void prepare() {
    }

    @Override
    public void applySettings(Map<String, String> settings) {
        String value = settings.get(getSettingKey());
        if (!TextUtils.isEmpty(value)) {
            setting = value;
        }
    }

    public String getSetting() {
        return setting;
    }
}
