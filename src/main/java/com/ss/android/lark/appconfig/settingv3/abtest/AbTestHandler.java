/*
 * Keeps one handler for each A/B test key listed in keys, and each handler holds the value for its
 * key. The handlers are built once, when SingleHolder is first loaded, and callers reach them
 * through getAllHandlers. applySettings takes a non-empty remote value, marks the handler loaded
 * and writes the value to per-user storage. prepare reads that stored value only if no remote
 * value has arrived yet.
 */
package com.ss.android.lark.appconfig.settingv3.abtest;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;
import com.ss.android.lark.util.share_preference.UserSP;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class AbTestHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each entry becomes exactly one handler in SingleHolder.handlers, so adding a key here adds a
     * handler.
     */
    private static final String[] keys = {"desc_op"};
    private boolean loaded;
    private String key;
    private String value;

    private AbTestHandler(String key) {
        this.key = key;
    }

    public static class SingleHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Keyed by setting key and filled once in the static block, so getAllHandlers always
         * returns the same instances.
         */
        private static Map<String, AbTestHandler> handlers = new HashMap<>();

        static {
            for (String handler : keys) {
                handlers.put(handler, new AbTestHandler(handler));
            }
        }

        private SingleHolder() {
        }
    }

    /**
     * Returns the map's values view, in no fixed order.
     */
    public static Collection<AbTestHandler> getAllHandlers() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11173);
        return proxy.isSupported ? (Collection) proxy.result : SingleHolder.handlers.values();
    }

    @Override
    public String getSettingKey() {
        return this.key;
    }

    @Override
    public void applySettings(Map<String, String> settings) {
        if (!PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 11174).isSupported) {
            String value = settings.get(this.key);
            // A missing or empty value leaves the previous value and the loaded flag unchanged, so
            // a later prepare still falls back to storage.
            if (!TextUtils.isEmpty(value)) {
                this.value = value;
                this.loaded = true;
                UserSP.getInstance().putValue(this.key, (Object) this.value);
            }
        }
    }

    @Override
    public void prepare() {
        // A value received from remote takes precedence over the cached one.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11175).isSupported && !this.loaded) {
            // Falls back to an empty string when nothing has been stored for this key.
            this.value = UserSP.getInstance().getString(this.key, "");
        }
    }
}
