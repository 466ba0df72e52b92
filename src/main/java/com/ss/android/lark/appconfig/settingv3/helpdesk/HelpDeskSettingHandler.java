/*
 * Holds the help desk configuration parsed from the helpdesk_common setting into a
 * HelpDeskSettingBean. The instance starts with a default-constructed bean, and applySettings
 * replaces it with one parsed by FastJsonUtil from a non-empty JSON string. A missing or empty
 * value keeps the current bean. Because prepare is empty, nothing is restored from storage, and
 * the bean starts from its defaults with each new instance.
 */
package com.ss.android.lark.appconfig.settingv3.helpdesk;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.appconfig.settingv3.IBaseSettingHandler;
import com.ss.android.lark.http.util.FastJsonUtil;

import java.util.Map;

public class HelpDeskSettingHandler implements IBaseSettingHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Replaced whole by applySettings rather than changed field by field.
     */
    private HelpDeskSettingBean setting = new HelpDeskSettingBean();

    public static class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static HelpDeskSettingHandler instance = new HelpDeskSettingHandler();

        private Holder() {
        }
    }

    private HelpDeskSettingHandler() {
    }

    public static HelpDeskSettingHandler getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11183);
        if (proxy.isSupported) {
            return (HelpDeskSettingHandler) proxy.result;
        }
        return Holder.instance;
    }

    @Override
    public String getSettingKey() {
        return "helpdesk_common";
    }

    @Override
    public void applySettings(Map<String, String> settings) {
        if (!PatchProxy.proxy(new Object[]{settings}, this, changeQuickRedirect, false, 11184).isSupported) {
            String helpDeskSetting = settings.get("helpdesk_common");
            if (!TextUtils.isEmpty(helpDeskSetting)) {
                // The parsed bean replaces the previous one in a single assignment, and the old
                // values are not merged in.
                this.setting = FastJsonUtil.fromJson(helpDeskSetting, HelpDeskSettingBean.class);
            }
        }
    }

    @Override
    public void prepare() {
    }
}
