package com.ss.android.lark.appconfig.globalconfig.service;

import android.support.annotation.Nullable;

/**
 * 获取应用全局配置服务
 */
public interface IAppGlobalConfigService {

    /**
     * 获取全局配置项的值
     *
     * @param key          配置项對應的key
     * @param defaultValue 配置项的默认值
     */
    @Nullable
    <T> T getConfig(String key, @Nullable T defaultValue);
}
