package com.ss.android.vc.dependency;

/**
 * VC 与App配置相关的交互
 */
public interface IAppSettingDependency {

    /**
     * 根据 key 获取配置值
     */
    String getSettingValue(String settingKey);

    /**
     * 获取域名
     */
    String getDomain(boolean isInternal);
}
