/*
 * Receives a key's value, re-read after a configuration load ends.
 */
package com.ss.android.lark.appconfig.globalconfig.helper;

/**
 * 全局配置更新监听
 */
public interface OnGlobalConfigDataWithKeyChangeListener<T> {
    void onChanged(T newValue);
}
