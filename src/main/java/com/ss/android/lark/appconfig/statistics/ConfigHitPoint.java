/*
 * Reports the remote global configuration as a "remote_global_config" event through the module
 * dependency, unless a PatchProxy hook takes over the call first.
 */
package com.ss.android.lark.appconfig.statistics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.appconfig.AppConfigModule;

import org.json.JSONObject;

public class ConfigHitPoint {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveRemoteGlobalConfig(JSONObject config) {
        if (PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 11216).isSupported) {
            return;
        }
        // The JSON object goes to sendEvent as given, so any null or partial config is reported
        // unchanged.
        AppConfigModule.getDependency().sendEvent("remote_global_config", config);
    }
}
