package com.ss.android.lark.appconfig.globalconfig.service;

import android.support.annotation.Nullable;

import com.ss.android.lark.appconfig.globalconfig.dataprovider.GlobalConfigDataImpl;
import com.ss.android.lark.appconfig.globalconfig.helper.AppGlobalConfigHelper;
import com.ss.android.lark.appconfig.globalconfig.helper.OnGlobalConfigDataWithKeyChangeListener;
import com.ss.android.lark.appconfig.globalconfig.helper.RemoteConfigKey;

/**
 * The global config: load fetches both sets (with and without the device id); values are read
 * by key, or through getRemoteConfig by RemoteConfigKey.
 */
public class AppGlobalConfigService implements IAppGlobalConfigService {
    private static final AppGlobalConfigService INSTANCE = new AppGlobalConfigService();
    private final RemoteConfig remoteConfig = new RemoteConfig();

    public static AppGlobalConfigService getInstance() {
        return INSTANCE;
    }

    public void load() {
        GlobalConfigDataImpl.getInstance(true).fetchConfig();
        GlobalConfigDataImpl.getInstance(false).fetchConfig();
    }

    public RemoteConfig getRemoteConfig() {
        return remoteConfig;
    }

    @Nullable
    @Override
    public <T> T getConfig(String key, @Nullable T defaultValue) {
        return GlobalConfigDataImpl.getInstance(false).getConfig(key, defaultValue);
    }

    /**
     * Typed reads of RemoteConfigKeys.
     */
    public static class RemoteConfig {
        private final AppGlobalConfigHelper helper = new AppGlobalConfigHelper();

        public boolean getBoolean(RemoteConfigKey<Boolean> key) {
            Boolean value = helper.getValue(key);
            return value != null && value;
        }

        /** The listener hears the value once the first fetch has finished. */
        public void addBooleanListener(RemoteConfigKey<Boolean> key, OnGlobalConfigDataWithKeyChangeListener<Boolean> listener) {
            helper.addListener(key, listener);
        }
    }
}
