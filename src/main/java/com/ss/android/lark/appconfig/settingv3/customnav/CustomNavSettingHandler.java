/*
 * Stores the navigation tab config sent under lark_navigation in per-user storage under
 * sp_nav_config, and only while AppConfigModule reports custom navigation as enabled.
 * applySettings deletes the stored config when the remote value is empty; otherwise it passes the
 * value to putNavConfigs. putNavConfigs compares the integer version fields of the new and stored
 * JSON, decides whether to overwrite, and sets the confirmed flag. getNavTabs reads the stored
 * text back on every call, and getInstance returns the single Holder instance.
 */
package com.ss.android.lark.appconfig.settingv3.customnav;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.AppConfigModule;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.UserSP;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomNavSettingHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static CustomNavSettingHandler instance = new CustomNavSettingHandler();

        private Holder() {
        }
    }

    /**
     * Unless a patch supplies the result, this yields the stored JSON text, or an empty string
     * when nothing is stored or the flag is off.
     */
    @Nullable
    public String getNavTabs() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11177);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (AppConfigModule.getInstance().isCustomNavEnabled()) {
            return UserSP.getInstance().getString("sp_nav_config", "");
        }
        Log.i("CustomNavSettingHandler", "getNavTabs failed cause of disable tab fg");
        return "";
    }

    public static CustomNavSettingHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11178);
        if (proxy.isSupported) {
            return (CustomNavSettingHandler) proxy.result;
        }
        return Holder.instance;
    }

    @Override
    public String getSettingKey() {
        return "lark_navigation";
    }

    @Override
    public void applySettings(Map<String, String> settings) {
        if (!PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 11179).isSupported) {
            // The flag is checked first, so while it is off the stored config is neither removed
            // nor replaced.
            if (!AppConfigModule.getInstance().isCustomNavEnabled()) {
                Log.i("CustomNavSettingHandler", "setSettingFromRemote failed cause of disable tab fg");
            } else if (settings == null || !settings.containsKey("lark_navigation")) {
                Log.i("CustomNavSettingHandler", "load nav tab from server failed;");
            } else {
                // Serializes the read, compare and write of the stored config across concurrent
                // applySettings calls on this instance.
                synchronized (this) {
                    String newNavTabConfig = settings.get("lark_navigation");
                    if (TextUtils.isEmpty(newNavTabConfig)) {
                        UserSP.getInstance().remove("sp_nav_config");
                        Log.i("CustomNavSettingHandler", "delete nav tab cause of empty config; ");
                    } else {
                        // Passes false, so a server config whose version equals the stored one
                        // does not overwrite it.
                        putNavConfigs(newNavTabConfig, false);
                    }
                }
            }
        }
    }

    public void putNavConfigs(String config, boolean coverIfVersionSame) {
        if (!PatchProxy.proxy(new Object[]{config, new Byte(coverIfVersionSame ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 11180).isSupported) {
            if (!AppConfigModule.getInstance().isCustomNavEnabled()) {
                Log.i("CustomNavSettingHandler", "putNavConfigs failed cause of disable tab fg");
                return;
            }
            JSONObject configJson;
            try {
                // Invalid JSON returns before anything is written, leaving the stored config
                // untouched.
                configJson = new JSONObject(config);
            } catch (JSONException e) {
                Log.e("CustomNavSettingHandler", "parse config failed cause of illegal json config", e);
                return;
            }
            // With nothing stored, the new config is saved at once and marked confirmed true, with
            // no version comparison.
            if (TextUtils.isEmpty(getNavTabs())) {
                try {
                    configJson.put("confirmed", true);
                } catch (JSONException e) {
                    Log.e("CustomNavSettingHandler", "put config failed cause of illegal json config", e);
                }
                UserSP.getInstance().putString("sp_nav_config", configJson.toString());
                Log.i("CustomNavSettingHandler", "put server nav tab to local sp, no origin config exist; config text size = " + config.length() + ", coverIfVersionSame = " + coverIfVersionSame);
                return;
            }
            JSONObject originJson;
            try {
                originJson = new JSONObject(getNavTabs());
            } catch (JSONException e) {
                Log.e("CustomNavSettingHandler", "parse config failed cause of illegal json config", e);
                return;
            }
            // A missing or non-numeric version counts as -1. Example: with a stored version of 3,
            // a new version of 4 is written with confirmed false. A new version of 3 is written
            // only when coverIfVersionSame is true, and it keeps its own confirmed value. A new
            // version of 2 only logs a warning.
            int currentVersion = originJson.optInt("version", -1);
            int newVersion = configJson.optInt("version", -1);
            // A newer server config has to be confirmed again.
            if (newVersion > currentVersion) {
                try {
                    configJson.put("confirmed", false);
                } catch (JSONException e) {
                    Log.e("CustomNavSettingHandler", "put config failed cause of illegal json config", e);
                }
            }
            if (newVersion > currentVersion || (coverIfVersionSame && newVersion == currentVersion)) {
                UserSP.getInstance().putString("sp_nav_config", configJson.toString());
                Log.i("CustomNavSettingHandler", "put server nav tab to local sp;  config text size = " + config.length() + ", coverIfVersionSame = " + coverIfVersionSame + ", newVersion = " + newVersion + ", currentVersion =  " + currentVersion);
                return;
            }
            Log.w("CustomNavSettingHandler", "put server nav tab failed cause of version; currentVersion = " + currentVersion + ", newVersion = " + newVersion + ", coverIfVersionSame = " + coverIfVersionSame);
        }
    }

    /**
     * Nothing is loaded ahead of time, because getNavTabs reads storage directly on every call.
     */
    @Override
    public void prepare() {
    }
}
