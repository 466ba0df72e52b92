package com.ss.android.lark.appconfig.globalconfig.helper;

/**
 * 线上全局配置key
 */
public class RemoteConfigKeys {

    // 登录阶段是否上报日志
    public static final RemoteConfigKey<Boolean> enableUploadLogInLogin = new RemoteConfigKey<>("enable_upload_log_in_login", true, true);

    // 是否允许登录阶段上报Tea统计
    public static final RemoteConfigKey<Boolean> enableLoginTeaStatistics = new RemoteConfigKey<>("enable_login_tea_statistics", false, true);

    // 是否开启WebView预加载
    public static final RemoteConfigKey<Boolean> enableWebviewPreload = new RemoteConfigKey<>("enable_webview_preload", true, false);


    // Passport是否启用Rust Http
    public static final RemoteConfigKey<Boolean> enablePassportRustHttp = new RemoteConfigKey<>("enable_passport_rust_http", true, false);

    // webview的html离线包拦截开关
    public static final RemoteConfigKey<Boolean> enableWebviewHtmlLocalcache370 = new RemoteConfigKey<>("enable_webview_html_localcache_370", false, false);

    // global_account
    public static final RemoteConfigKey<Boolean> enableGlobalAccount = new RemoteConfigKey<>("enable_global_account", true, true);

    // 登录 2C 开关
    public static final RemoteConfigKey<Boolean> enablePassport2c = new RemoteConfigKey<>("enable_passport_2c", true, true, true);

    // 是否启用 webview 缓存
    public static final RemoteConfigKey<Boolean> enableWebviewLocalcache = new RemoteConfigKey<>("enable_webview_localcache", true, false);
}
