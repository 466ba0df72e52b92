package com.ss.android.vc.dependency;

/**
 * meeting SDK 的依赖
 */
public interface IMeetingDependency {

    /**
     * These mirror getLoginUserName and isLogin in ILoginDependency.
     */
    String getLoginUserName();

    boolean isLogin();
}
