/*
 * Converts an already parsed fastjson tree into a typed object, giving null instead of failing; a
 * Robust hot patch in changeQuickRedirect may override it.
 */
package com.ss.lark.signinsdk.util;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class JsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String EMPTY = "{}";

    public static <T> T parseObject(JSON json, Class<T> clazz) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, clazz}, null, changeQuickRedirect, true, 36157);
        if (result.isSupported) {
            return (T) result.result;
        }
        if (json == null) {
            return null;
        }
        // Any Throwable during conversion yields null, the same as a null input, so callers cannot
        // tell a bad tree from none.
        try {
            return (T) JSON.toJavaObject(json, clazz);
        } catch (Throwable t) {
            return null;
        }
    }
}
