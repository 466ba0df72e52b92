/*
 * Gives typed access to remote config values. Each lookup goes to the global or local provider
 * instance named by the key and passes the key's default, so an unloaded or absent key yields that
 * default.
 */
package com.ss.android.lark.appconfig.globalconfig.helper;

import com.ss.android.lark.appconfig.globalconfig.dataprovider.GlobalConfigDataImpl;
import com.ss.android.lark.appconfig.globalconfig.listener.OnGlobalConfigDataChangeListener;
import com.ss.android.lark.log.Log;

/**
 * App全局配置Helper
 */
public class AppGlobalConfigHelper implements IAppGlobalConfigHelper {

    public AppGlobalConfigHelper() {
    }

    /*
     * 获取线上全局配置
     */
    @Override
    public <T> T getValue(RemoteConfigKey<T> field) {
        Object value = GlobalConfigDataImpl.getInstance(field.isGlobal()).getConfig(field.getKey(), field.getDefaultValue());
        Log.d("GlobalConfig", field.getKey() + "=" + value);
        return (T) value;
    }

    /*
     * 全局配置更新监听
     */
    @Override
    public <T> void addListener(RemoteConfigKey<T> field, final OnGlobalConfigDataWithKeyChangeListener<T> listener) {
        // Wraps the typed listener in an untyped one. When the provider reports a finished load,
        // success or failure, it re-reads the value through getValue and passes it on, at most
        // once per registration.
        GlobalConfigDataImpl.getInstance(field.isGlobal()).addDataChangeListener(new OnGlobalConfigDataChangeListener() {
            @Override
            public void onGlobalConfigDataChanged() {
                //noinspection ConstantConditions
                if (listener != null) {
                    T value = getValue(field);
                    Log.i("GlobalConfig", "registerOnDataChange: " + field.getKey() + "=" + value);
                    listener.onChanged(value);
                }
            }
        });
    }
}
