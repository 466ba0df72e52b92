/*
 * Keeps the latest non-empty "schema_list_config" entry from each settings map passed to
 * applySettings, in a single instance. getSetting returns null until such an entry has been
 * applied.
 */
package com.ss.android.lark.appconfig.settingv3.schemaconfig;

import android.text.TextUtils;

import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;

import java.util.Map;

/**
 * Holds the "schema_list_config" setting's JSON in memory; an empty value keeps the previous one.
 */
public class SchemaListConfigHandler implements IBaseSettingHandler {
    private volatile String setting;

    private SchemaListConfigHandler() {
    }

    public static class Holder {
        /**
         * The JVM initialises Holder on the first getInstance call, so the instance is built once
         * and lazily without explicit locking.
         */
        private static final SchemaListConfigHandler instance = new SchemaListConfigHandler();
    }

    public static SchemaListConfigHandler getInstance() {
        return Holder.instance;
    }

    @Override
    public String getSettingKey() {
        return "schema_list_config";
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
