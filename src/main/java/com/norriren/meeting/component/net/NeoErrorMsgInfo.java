/*
 * Describes how an error message should be shown and is parsed from the error text by
 * NeoErrorResult. It holds whether to show the message, whether it overrides local handling, a
 * duration, a display Type and an optional i18n key. NeoBizTask reads these fields and writes
 * message once a localized template has been fetched.
 */
package com.norriren.meeting.component.net;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class NeoErrorMsgInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1;
    public Type type = Type.UNKNOWN;
    public boolean is_show;
    public boolean is_override;
    /**
     * Default duration passed to LKUIToast.show when the parsed JSON does not set it.
     */
    public int expire = 2000;
    public String meetingId;
    public String message;
    public NeoErrorI18nKeyInfo msg_i18n_key;
    public boolean isUiShown;

    public enum Type {
        UNKNOWN(0),
        TIPS(1),
        TOAST(2),
        POPUP(3);

        public static ChangeQuickRedirect changeQuickRedirect;
        private final int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Unlike the i18n Type, unmatched numbers, 0 included, fall back to UNKNOWN rather than
         * null.
         */
        public static Type valueOf(int vc_error_code_type) {
            if (TIPS.value == vc_error_code_type) {
                return TIPS;
            }
            if (TOAST.value == vc_error_code_type) {
                return TOAST;
            }
            return POPUP.value == vc_error_code_type ? POPUP : UNKNOWN;
        }
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 8555);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return JSON.toJSONString(this);
    }
}
