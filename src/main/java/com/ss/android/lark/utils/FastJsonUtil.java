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

/**
 * Wraps fastjson so parse and serialise failures come back as null or "{}" instead of throwing.
 */
public class FastJsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "FastJsonUtil";

    /**
     * Null covers empty input and any parse failure alike, so callers cannot tell them apart.
     */
    public static com.alibaba.fastjson.JSONObject parseObject(String str) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 16280);
        if (proxyResult.isSupported) {
            return (com.alibaba.fastjson.JSONObject) proxyResult.result;
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            try {
                return JSON.parseObject(str);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    /**
     * Only null is rejected here; an empty string still reaches fastjson.
     */
    public static final <T> T parseObject(String str, Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, cls}, null, changeQuickRedirect, true, 16281);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else if (str == null) {
            return null;
        } else {
            try {
                return JSON.parseObject(str, cls);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    public static final <T> List<T> parseArray(String str, Class<T> cls) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, cls}, null, changeQuickRedirect, true, 16282);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        } else if (str == null) {
            return null;
        } else {
            try {
                return JSON.parseArray(str, cls);
            } catch (Throwable unused) {
                return null;
            }
        }
    }

    /**
     * Null input and any serialisation failure both give "{}", even for objects that would
     * serialise to an array.
     */
    public static String toJSONString(Object obj) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 16283);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (obj == null) {
            return "{}";
        } else {
            try {
                return JSON.toJSONString(obj);
            } catch (Throwable unused) {
                return "{}";
            }
        }
    }

    /**
     * Only overwrites keys already present at the top level; map keys absent from the JSON are
     * ignored. Empty input, or a null or empty map, returns str unchanged.
     */
    public static String replaceJson(String str, Map<String, Object> map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{str, map}, null, changeQuickRedirect, true, 16284);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (!TextUtils.isEmpty(str) && map != null && !map.isEmpty()) {
            try {
                com.alibaba.fastjson.JSONObject parseObject = JSONObject.parseObject(str);
                for (Map.Entry<String, Object> entry : map.entrySet()) {
                    if (parseObject.containsKey(entry.getKey())) {
                        parseObject.put(entry.getKey(), entry.getValue());
                    }
                }
                // str is reassigned only after every put succeeds, so any exception returns the
                // original text. The result is re-serialised, so the input's whitespace is lost.
                str = parseObject.toString();
            } catch (JSONException e) {
                Log.e(TAG, e);
            } catch (Exception e2) {
                Log.e(TAG, e2);
            }
            return str;
        } else {
            return str;
        }
    }
}
