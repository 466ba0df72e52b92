/*
 * Declares a single no-argument callback, so implementers receive no changed values through it.
 */
package com.ss.android.lark.appconfig.globalconfig.listener;

/**
 * 全局配置表数据变化的回调
 */

public interface OnGlobalConfigDataChangeListener {

    void onGlobalConfigDataChanged();
}
