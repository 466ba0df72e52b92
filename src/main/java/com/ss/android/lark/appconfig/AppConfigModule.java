package com.ss.android.lark.appconfig;

import com.ss.android.lark.appconfig.dependency.IAppConfigModuleDependency;
import com.ss.android.lark.appconfig.globalconfig.service.AppGlobalConfigService;
import com.ss.android.lark.appconfig.userconfig.AppUserConfigFacade;
import com.ss.android.lark.appconfig.userconfig.IAppUserConfigFacade;
import com.ss.android.lark.http.model.http.HttpHeaders;
import com.ss.lark.signinsdk.SigninDependency;

/**
 * Entry point of the config module: the global (passport) config, the per-user config and the
 * settings pulled from the SDK. Building a module publishes it and its dependency to the static
 * getters.
 */
public class AppConfigModule {
    /** Feature gate of the customisable navigation bar. */
    public static final String FG_CUSTOM_NAV = "lark.navigation.custom";

    private static volatile IAppConfigModuleDependency sDependency;
    private static volatile AppConfigModule sInstance;

    public AppConfigModule(IAppConfigModuleDependency dependency) {
        sDependency = dependency;
        sInstance = this;
    }

    public static IAppConfigModuleDependency getDependency() {
        return sDependency;
    }

    public static AppConfigModule getInstance() {
        return sInstance;
    }

    public AppGlobalConfigService getGlobalConfigService() {
        return AppGlobalConfigService.getInstance();
    }

    public IAppUserConfigFacade getConfigService() {
        return new AppUserConfigFacade();
    }

    /** The passport server the global config is fetched from: the sign-in SDK's. */
    public String getPassportHost() {
        return SigninDependency.getPassportNewHost();
    }

    public HttpHeaders buildHeaders(HttpHeaders headers, boolean withDid) {
        return sDependency.appendHeaders(headers, withDid);
    }

    public boolean isFeatureEnabled(String key) {
        return sDependency.isFeatureEnabled(key);
    }

    public boolean isCustomNavEnabled() {
        return isFeatureEnabled(FG_CUSTOM_NAV);
    }
}
