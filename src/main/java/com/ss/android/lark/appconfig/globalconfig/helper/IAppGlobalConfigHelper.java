package com.ss.android.lark.appconfig.globalconfig.helper;

/**
 * IAppGlobalConfig帮助类接口
 */
public interface IAppGlobalConfigHelper {
    <T> T getValue(RemoteConfigKey<T> field);

    <T> void addListener(RemoteConfigKey<T> field, OnGlobalConfigDataWithKeyChangeListener<T> listener);
}
