/*
 * Turns any object into a JSON string with fastjson, returning "{}" for null input and for any
 * Throwable thrown during serialization.
 */
package com.norriren.meeting.utils;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class NeoFastJsonUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toJsonString(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 10183);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (object == null) return "{}";
        try {
            // Catching Throwable covers Errors as well as Exceptions, so either kind gives the
            // "{}" below.
            return JSON.toJSONString(object);
        } catch (Throwable tr) {
            // serialization failure falls back to an empty object
        }
        return "{}";
    }
}
