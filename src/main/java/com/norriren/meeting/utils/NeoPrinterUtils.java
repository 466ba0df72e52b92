/*
 * Turns exceptions and arbitrary objects into text for logging: stack traces are printed into a
 * StringWriter, and objects become JSON through fastjson. The debug helpers check
 * DevEnvUtil.isDebuggable against the application context and otherwise return "{}" or log
 * nothing. "{}" also stands in for null input. logJsonChunked builds on toJson and splits long
 * output across several Log.i calls. Each method first asks PatchProxy whether a patch takes the
 * call and, if result.isSupported, returns the patched result instead of running its body.
 */
package com.norriren.meeting.utils;

import com.alibaba.fastjson.JSON;
import com.norriren.meeting.NeoAppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.log.Log;
import com.ss.android.util.DevEnvUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class NeoPrinterUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String stackTraceToString(Exception ex) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ex}, null, changeQuickRedirect, true, 10351);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (ex != null) {
            StringWriter sw = new StringWriter();
            ex.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }
        return "{}";
    }

    public static String toJson(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 10352);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (obj != null) {
            return JSON.toJSONString(obj);
        }
        return "{}";
    }

    public static String toDebugJson(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, null, changeQuickRedirect, true, 10353);
        if (result.isSupported) {
            return (String) result.result;
        }
        if (DevEnvUtil.isDebuggable(NeoAppContext.getAppContext())) {
            return toJson(obj);
        }
        return "{}";
    }

    public static void logDebug(String tag, Object obj) {
        if (PatchProxy.proxy(new Object[]{tag, obj}, null, changeQuickRedirect, true, 10354).isSupported) {
            return;
        }
        if (DevEnvUtil.isDebuggable(NeoAppContext.getAppContext())) {
            logJsonChunked(tag, obj);
        }
    }

    public static void logJsonChunked(String tag, Object obj) {
        if (PatchProxy.proxy(new Object[]{tag, obj}, null, changeQuickRedirect, true, 10355).isSupported) {
            return;
        }
        if (obj != null) {
            // The JSON is wrapped in an object keyed by the runtime class's canonical name, e.g.
            // {"java.util.ArrayList":[1,2]}; classes without a canonical name, such as anonymous
            // ones, give the key null.
            String json = "{\"" + obj.getClass().getCanonicalName() + "\":" + toJson(obj) + "}";
            // Long output is logged in pieces of at most this many characters
            int chunkLength = 3000;
            if (json.length() < chunkLength) {
                Log.i(tag, json);
            } else {
                // A 7000-character string logs as 0–3000, 3000–6000 and 6000–7000; a string of
                // exactly 3000 also reaches this loop but logs as one piece.
                for (int i = 0; i < json.length(); i += chunkLength) {
                    Log.i(tag, json.length() <= i + chunkLength ? json.substring(i) : json.substring(i, i + chunkLength));
                }
            }
        } else {
            Log.i(tag, "{}");
        }
    }
}
