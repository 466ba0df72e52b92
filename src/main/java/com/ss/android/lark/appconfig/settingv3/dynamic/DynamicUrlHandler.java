/*
 * Passes the dynamic_url_mapper setting string, unparsed, to H5Container.loadDynamicUrls. A single
 * instance is reached through getInstance. prepare does nothing, so nothing is cached or restored
 * here, and only values that arrive through applySettings reach the container.
 */
package com.ss.android.lark.appconfig.settingv3.dynamic;

import android.text.TextUtils;

import com.norriren.component.dybrid.h5container.core.env.H5Container;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;
import com.ss.android.lark.log.Log;

import java.util.Map;

public class DynamicUrlHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static DynamicUrlHandler instance = new DynamicUrlHandler();

        private Holder() {
        }
    }

    private DynamicUrlHandler() {
    }

    public static DynamicUrlHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11181);
        if (proxy.isSupported) {
            return (DynamicUrlHandler) proxy.result;
        }
        return Holder.instance;
    }

    @Override
    public String getSettingKey() {
        return "dynamic_url_mapper";
    }

    @Override
    public void applySettings(Map<String, String> settings) {
        if (!PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 11182).isSupported) {
            String value = settings.get("dynamic_url_mapper");
            // The raw value is logged before the emptiness check, so a missing key shows up in the
            // log as null.
            Log.i("DynamicUrlHandler", "获取离线包配置settings value=" + value);
            // A null or empty value makes no call to H5Container.
            if (!TextUtils.isEmpty(value)) {
                H5Container.loadDynamicUrls(value);
            }
        }
    }

    @Override
    public void prepare() {
    }
}
