package com.ss.android.vc.dependency;

/**
 *  Setting 相关的依赖注入
 */
public interface ISettingDependency {

    /**
     * 同步时间
     */
    void syncTime();

    /**
     * 同步后的 NTP 时间毫秒值
     */
    long getSyncNtpTimeMillis();

    /**
     *  用户是否选择的24小时显示
     * @return 24小时制为 true, 否则为 false
     */
    boolean is24Hour();
}
