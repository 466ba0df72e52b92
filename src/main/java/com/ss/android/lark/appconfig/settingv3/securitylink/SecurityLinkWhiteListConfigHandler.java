/*
 * Keeps an in-memory list of security-link whitelist entries taken from the "sec_link_whitelist"
 * array inside the "domain_manage_policy" setting JSON. It also mirrors that list in user-scoped
 * shared preferences. applySettings parses fresh data, saves the current list and sets a loaded
 * flag. prepare restores the saved list only while that flag is unset. Calling prepare after
 * applySettings therefore keeps the fresh data rather than the stored copy.
 */
package com.ss.android.lark.appconfig.settingv3.securitylink;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.util.share_preference.UserSP;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SecurityLinkWhiteListConfigHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by applySettings whenever the setting string is non-empty, even if parsing failed. This
     * stops prepare from replacing the list afterwards.
     */
    private boolean loaded = false;
    /**
     * The same list object is kept for the handler's life; both update paths clear and refill it
     * rather than reassign it.
     */
    private List<String> whiteList = new ArrayList<>();

    private SecurityLinkWhiteListConfigHandler() {
    }

    public static SecurityLinkWhiteListConfigHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11200);
        if (proxy.isSupported) {
            return (SecurityLinkWhiteListConfigHandler) proxy.result;
        }
        return Holder.instance;
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public String getSettingKey() {
        return "domain_manage_policy";
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static SecurityLinkWhiteListConfigHandler instance = new SecurityLinkWhiteListConfigHandler();

        private Holder() {
        }
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public void applySettings(Map<String, String> map) {
        JSONArray jSONArray;
        // A supporting patch redirect replaces the whole body.
        if (!PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 11201).isSupported) {
            String policyJson = map.get("domain_manage_policy");
            if (!TextUtils.isEmpty(policyJson)) {
                try {
                    JSONObject parseObject = JSON.parseObject(policyJson);
                    // For example, {"sec_link_whitelist":["a.com","b.com"]} makes the list [a.com,
                    // b.com]. A missing or empty array, or a null parse result, leaves the
                    // previous list unchanged.
                    if (parseObject != null && (jSONArray = parseObject.getJSONArray("sec_link_whitelist")) != null && !jSONArray.isEmpty()) {
                        // Entries are collected into a temporary list first, so the stored list is
                        // only replaced after every element has been read.
                        ArrayList arrayList = new ArrayList();
                        int size = jSONArray.size();
                        for (int i = 0; i < size; i++) {
                            arrayList.add(jSONArray.getString(i));
                        }
                        this.whiteList.clear();
                        this.whiteList.addAll(arrayList);
                    }
                } catch (JSONException e) {
                    Log.i("SecurityLinkWhiteListConfigHandler", e);
                } catch (Exception e2) {
                    Log.i("SecurityLinkWhiteListConfigHandler", e2);
                }
                // Reached after a caught parse error too, so the list as it stands, possibly the
                // earlier one, is still persisted.
                this.loaded = true;
                saveWhiteList(this.whiteList);
            }
        }
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public void prepare() {
        List<String> loadWhiteList;
        // Skipped once applySettings has handled a non-empty setting. A null or empty stored list
        // also leaves the current list alone.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11202).isSupported && !this.loaded && (loadWhiteList = loadWhiteList()) != null && !loadWhiteList.isEmpty()) {
            this.whiteList.clear();
            this.whiteList.addAll(loadWhiteList);
        }
    }

    private void saveWhiteList(List<String> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11203).isSupported) {
            // Uses the same key that loadWhiteList reads back.
            UserSP.getInstance().putList("sec_link_whitelist_sp_key", list);
        }
    }

    private List<String> loadWhiteList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11204);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return UserSP.getInstance().getList("sec_link_whitelist_sp_key", String.class);
    }
}
