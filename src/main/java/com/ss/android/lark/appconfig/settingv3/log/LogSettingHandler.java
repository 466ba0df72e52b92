/*
 * Supplies the handler for the "log_config" setting key as a single shared instance. The instance
 * is created lazily through a nested holder class. The other interface methods have no body here,
 * so map values passed in are not read.
 */
package com.ss.android.lark.appconfig.settingv3.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;

import java.util.Map;

public class LogSettingHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LogSettingHandler() {
    }

    /**
     * When a patch redirect is installed and reports support for this call, its result is returned
     * instead; otherwise the holder's instance is returned.
     */
    public static LogSettingHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11192);
        if (proxy.isSupported) {
            return (LogSettingHandler) proxy.result;
        }
        return Holder.instance;
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public String getSettingKey() {
        return "log_config";
    }

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built when Holder is first loaded, which happens on the first getInstance call that
         * reaches it.
         */
        private static LogSettingHandler instance = new LogSettingHandler();

        private Holder() {
        }
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public void applySettings(Map<String, String> map) {
    }

    @Override // com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler
    public void prepare() {
    }
}
