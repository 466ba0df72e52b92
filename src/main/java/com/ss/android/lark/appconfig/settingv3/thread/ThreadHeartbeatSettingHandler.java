/*
 * Holds a ThreadHeartbeatSettingBean built from the "group_config" setting JSON. It starts with a
 * default bean so prepare always has an object to update. prepare sets the heartbeat interval to
 * 2000 on whichever bean is current. applySettings swaps in a newly parsed bean. Call order
 * therefore matters: prepare after applySettings overwrites the parsed interval. applySettings
 * after prepare replaces the bean, so the 2000 is kept only if the JSON supplies it.
 */
package com.ss.android.lark.appconfig.settingv3.thread;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;
import com.ss.android.lark.http.util.FastJsonUtil;

import java.util.Map;

public class ThreadHeartbeatSettingHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default instance used until a non-empty "group_config" value arrives.
     */
    private ThreadHeartbeatSettingBean setting = new ThreadHeartbeatSettingBean();

    private ThreadHeartbeatSettingHandler() {
    }

    public static ThreadHeartbeatSettingHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11206);
        if (proxy.isSupported) {
            return (ThreadHeartbeatSettingHandler) proxy.result;
        }
        return Holder.instance;
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static ThreadHeartbeatSettingHandler instance = new ThreadHeartbeatSettingHandler();

        private Holder() {
        }
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public String getSettingKey() {
        return "group_config";
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public void applySettings(Map<String, String> map) {
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 11207).isSupported) {
            String settingJson = map.get("group_config");
            // A missing or empty value keeps the current bean, including any interval prepare set.
            if (!TextUtils.isEmpty(settingJson)) {
                // The bean is replaced as a whole, not merged, so fields absent from the JSON take
                // whatever parseSetting's result holds.
                this.setting = parseSetting(settingJson);
            }
        }
    }

    private ThreadHeartbeatSettingBean parseSetting(String settingJson) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{settingJson}, this, changeQuickRedirect, false, 11208);
        if (proxy.isSupported) {
            return (ThreadHeartbeatSettingBean) proxy.result;
        }
        return FastJsonUtil.fromJson(settingJson, ThreadHeartbeatSettingBean.class);
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public void prepare() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11209).isSupported) {
            // Changes the current bean in place, so a later applySettings call discards this
            // value.
            this.setting.setHeartbeatInterval(2000);
        }
    }
}
