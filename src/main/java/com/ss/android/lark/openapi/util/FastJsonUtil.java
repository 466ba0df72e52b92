/*
 * Parses a JSON string into an instance of the given class with fastjson, and returns null for
 * null input or when parsing fails.
 */
package com.ss.android.lark.openapi.util;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * fastjson工具类
 */

public class FastJsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final <T> T parseJson(String json, Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 14227);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }
        if (json == null) {
            return null;
        }

        T t = null;
        try {
            // Throwable is caught, not only exceptions, so errors raised inside fastjson while
            // parsing also come back as null instead of reaching the caller.
            t = JSON.parseObject(json, cls);
        } catch (Throwable e) {
            // 解析失败时返回 null
        }
        return t;
    }
}
