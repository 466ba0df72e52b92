/*
 * Entry point that starts loading the app user configuration.
 */
package com.ss.android.lark.appconfig.userconfig;

public interface IAppUserConfigFacade {
    void init();
}
