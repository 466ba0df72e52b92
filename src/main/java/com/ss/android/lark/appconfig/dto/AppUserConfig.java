package com.ss.android.lark.appconfig.dto;

import java.util.Map;

/**
 * One user's config as kept in GlobalSP: key to value.
 */
public class AppUserConfig {
    private Map<String, String> configs;

    public Map<String, String> getConfigs() {
        return configs;
    }

    public void setConfigs(Map<String, String> configs) {
        this.configs = configs;
    }
}
