/*
 * Fills Mustache templates with string values, with HTML escaping turned off so that values are
 * inserted verbatim. The overloads take the template either as a string resource or as literal
 * text, and the values either as a map or as a single key and value. When the template or the
 * values are empty or null, the text comes back unformatted. The literal-text overloads catch any
 * template error, log it and return the raw text.
 */
package com.ss.lark.signinsdk.v2.featurec.uitls;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.samskivert.mustache.Mustache;
import com.ss.lark.signinsdk.util.CollectionUtils;
import com.ss.lark.signinsdk.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

public class UIHelper {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "UIHelper";

    public static String mustacheFormat(Context context, int resourceId, Map<String, String> map) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, new Integer(resourceId), map}, null, changeQuickRedirect, true, 38341);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Unlike the other overloads, there is no try here, so a template error reaches the
        // caller.
        String formatText = UIUtils.getString(context, resourceId);
        if (!TextUtils.isEmpty(formatText) && !CollectionUtils.isEmpty(map)) {
            // With escaping off, a value such as "a<b" is inserted as "a<b", not "a&lt;b".
            return Mustache.compiler().escapeHTML(false).compile(formatText).execute(map);
        }
        return formatText;
    }

    public static String mustacheFormat(Context context, String formatText, String key, String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, formatText, key, value}, null, changeQuickRedirect, true, 38342);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // A null key or value returns the template untouched, placeholders included.
        if (key != null && value != null) {
            // The single pair becomes a one-entry map, so only that placeholder is filled.
            Map<String, String> map = new HashMap<>(1);
            map.put(key, value);
            try {
                return Mustache.compiler().escapeHTML(false).compile(formatText).execute(map);
            } catch (Exception e) {
                // After logging, control falls through and the raw template is returned.
                Log.e(TAG, e.getMessage());
            }
        }
        return formatText;
    }

    public static String mustacheFormat(String formatText, Map<String, String> map) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{formatText, map}, null, changeQuickRedirect, true, 38343);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // An empty template or map skips rendering and returns the input as is.
        if (!TextUtils.isEmpty(formatText) && !CollectionUtils.isEmpty(map)) {
            try {
                return Mustache.compiler().escapeHTML(false).compile(formatText).execute(map);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return formatText;
    }

    public static String mustacheFormat(String formatText, String key, String value) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{formatText, key, value}, null, changeQuickRedirect, true, 38344);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        // Same single-pair path as the context overload: a null key or value, or a failed render,
        // yields the raw text.
        if (key != null && value != null) {
            Map<String, String> map = new HashMap<>(1);
            map.put(key, value);
            try {
                return Mustache.compiler().escapeHTML(false).compile(formatText).execute(map);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        return formatText;
    }
}
