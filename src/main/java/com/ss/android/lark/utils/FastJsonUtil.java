/*
 * Wraps fastjson parsing and serialising so that failures come back as null or "{}" rather than as
 * thrown exceptions. The parse methods return null on missing input or on any Throwable.
 * toJSONString returns "{}" for null or failure, and replaceJson overwrites existing top-level
 * keys and serialises the object again. Each method first hands its arguments to PatchProxy.proxy
 * and returns that result when isSupported is set.
 */
package com.ss.android.lark.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;

import java.util.List;
import java.util.Map;

public class FastJsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FastJsonUtil";

    public static com.alibaba.fastjson.JSONObject parseObject(String json) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json}, null, changeQuickRedirect, true, 16280);
        if (proxyResult.isSupported) {
            return (com.alibaba.fastjson.JSONObject) proxyResult.result;
        } else if (TextUtils.isEmpty(json)) {
            return null;
        } else {
            try {
                return JSON.parseObject(json);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    public static final <T> T parseObject(String json, Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 16281);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else if (json == null) {
            return null;
        } else {
            try {
                return JSON.parseObject(json, cls);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    public static final <T> List<T> parseArray(String json, Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, cls}, null, changeQuickRedirect, true, 16282);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (json == null) {
            return null;
        } else {
            try {
                return JSON.parseArray(json, cls);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    public static String toJSONString(Object object) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{object}, null, changeQuickRedirect, true, 16283);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (object == null) {
            // A null object serialises as "{}", the same text a failed serialisation returns, so
            // callers cannot tell these apart from a real empty object.
            return "{}";
        } else {
            try {
                return JSON.toJSONString(object);
            } catch (Throwable unused) {
                return "{}";
            }
        }
    }

    /**
     * Only overwrites keys already present at the top level; map keys absent from the JSON are
     * ignored. Empty input, or a null or empty map, returns json unchanged.
     */
    public static String replaceJson(String json, Map<String, Object> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, map}, null, changeQuickRedirect, true, 16284);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!TextUtils.isEmpty(json) && map != null && !map.isEmpty()) {
            try {
                // The input must be a top-level JSON object; an array or malformed text throws,
                // the exception is caught below, and json is returned as given.
                com.alibaba.fastjson.JSONObject jsonObject = JSONObject.parseObject(json);
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    // Keys must match exactly, e.g. map {"a":1,"b":2} applied to {"a":0} gives
                    // {"a":1} and b is dropped.
                    if (jsonObject.containsKey(entry.getKey())) {
                        jsonObject.put(entry.getKey(), entry.getValue());
                    }
                }
                // json is reassigned only after every put succeeds, so any exception returns the
                // original text. The result is re-serialised, so the input's whitespace is lost.
                json = jsonObject.toString();
            } catch (JSONException e) {
                Log.e(TAG, e);
            } catch (Exception e2) {
                Log.e(TAG, e2);
            }
            return json;
        } else {
            return json;
        }
    }
}
