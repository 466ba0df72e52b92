/*
 * Serializable description of a localization key attached to an error message. It carries the key,
 * a newKey with template params, an optional jump scheme and a Type, and toString renders the
 * object as JSON through fastjson.
 */
package com.norriren.meeting.component.net;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.Map;

public class NeoErrorI18nKeyInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Type type;
    public String key;
    /**
     * processError in NeoBizTask sends newKey and params, not key, when it requests a localized
     * template.
     */
    public String newKey;
    public Map<String, String> params;
    public String jumpScheme;

    public enum Type {
        UNKNOWN(0),
        NORMAL(1),
        SCHEME_JUMP(2),
        UPGRADE_JUMP(3),
        CUSTOMER_JUMP(4);

        public static ChangeQuickRedirect changeQuickRedirect;
        private int value;

        private Type(int value) {
            this.value = value;
        }

        /**
         * Overloads the enum's built-in valueOf(String) with a numeric code. 0 to 4 map to the
         * constants in declaration order; any other number returns null, so callers must check the
         * result.
         */
        public static Type valueOf(int enumVal) {
            if (enumVal == 0) {
                return UNKNOWN;
            }
            if (enumVal == 1) {
                return NORMAL;
            }
            if (enumVal == 2) {
                return SCHEME_JUMP;
            }
            if (enumVal == 3) {
                return UPGRADE_JUMP;
            }
            if (enumVal != 4) {
                return null;
            }
            return CUSTOMER_JUMP;
        }
    }

    @Override
    public String toString() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(objArr, this, redirect, false, 8552);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return JSON.toJSONString(this);
    }
}
