package com.ss.android.vc.dependency;

/**
 * VC 与App环境的交互
 */
public interface IAppEnvDependency {

    /**
     * 是否是线上环境
     */
    boolean isProductionEnv();

    /**
     * 是否是 Oversea Staging 环境
     */
    boolean isOverseaStagingEnv();

    /**
     * 是否为staging环境
     */
    boolean isStagingEnv();

    /**
     * 是否为海外环境
     */
    boolean isOverseaEnv();

    /**
     * @return true表示google play
     */
    boolean isGooglePlay();

    /**
     * 是否为预发布环境
     */
    boolean isPreReleaseEnv();

    /**
     * 是否为登录 Lark 的环境
     */
    boolean isLoginLarkEnv();
}
