/*
 * Declares no members; AppUserConfigService implements it as a type.
 */
package com.ss.android.lark.appconfig.userconfig;

public interface IAppUserConfigService {
}
