/*
 * Wraps fastjson so that conversion does not throw. A failed parse falls back to null, and a
 * failed serialisation falls back to the string "{}".
 */
package com.ss.android.lark.http.util;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FastJsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final <T> T fromJson(String json, Class<T> cls) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 12882);
        if (proxy.isSupported) {
            return (T) proxy.result;
        } else if (json == null) {
            return null;
        } else {
            // Catching Throwable covers malformed input and type mismatches alike. Callers cannot
            // tell a failed parse from a null input.
            try {
                return JSON.parseObject(json, cls);
            } catch (Throwable th) {
                return null;
            }
        }
    }

    public static String toJson(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 12883);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else if (obj == null) {
            return "{}";
        } else {
            try {
                return JSON.toJSONString(obj);
            } catch (Throwable th) {
                return "{}";
            }
        }
    }
}
