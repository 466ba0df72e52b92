/*
 * Reads string lists, enabled keys and regular expressions out of JSON, and tests URLs against
 * host lists, substrings and path patterns. The JSON readers return null rather than an empty list
 * for missing or empty input and for any Exception while parsing, so callers must handle null.
 * getIntentStringFromArgs finds a PendingIntent among call arguments and hands it to IntentUtils.
 * Each method first returns PatchProxy's result when it isSupported.
 */
package com.bytedance.apm.util;

import android.app.PendingIntent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class ParseUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Compares the host from Uri.parse with each entry, ignoring case, as a whole-string match:
     * host a.b.c does not match entry b.c. A URL without a host leaves host null, so the
     * comparison throws and the catch returns false.
     */
    public static boolean isHostInList(String url, List<String> whiteList) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, whiteList}, null, changeQuickRedirect, true, 1313);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else if (ListUtils.isEmpty(whiteList) || TextUtils.isEmpty(url)) {
            return false;
        } else {
            try {
                String host = Uri.parse(url).getHost();
                Iterator it = whiteList.iterator();
                while (it.hasNext()) {
                    if (host.equalsIgnoreCase((String) it.next())) {
                        return true;
                    }
                }
                return false;
            } catch (Throwable th) {
                return false;
            }
        }
    }

    public static boolean matchesUrl(String url, List<String> urlAry, List<Pattern> patterns) {
        String path;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, urlAry, patterns}, null, changeQuickRedirect, true, 1314);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // The substring test on the whole URL runs first and needs no parsing, so it can match
        // even a URL that java.net.URI rejects.
        if (!ListUtils.isEmpty(urlAry)) {
            Iterator it = urlAry.iterator();
            while (it.hasNext()) {
                if (url.contains((String) it.next())) {
                    return true;
                }
            }
        }
        try {
            // Only the path is tested, and matches requires the pattern to cover the whole path:
            // /api/.* matches /api/v1 but not /x/api/v1. A URI syntax error or a null path lands
            // in the catch, which returns false.
            path = new URI(url).getPath();
            if (ListUtils.isEmpty(patterns)) {
                return false;
            }
            Iterator it = patterns.iterator();
            while (it.hasNext()) {
                if (((Pattern) it.next()).matcher(path).matches()) {
                    return true;
                }
            }
            return false;
        } catch (Throwable th) {
        }
        return false;
    }

    /**
     * Returns null for a null object or an empty key; optJSONObject also gives null when the key
     * is missing or does not hold an object.
     */
    @Nullable
    public static JSONObject getJsonObject(JSONObject jsonObj, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj, key}, null, changeQuickRedirect, true, 1315);
        if (result.isSupported) {
            return (JSONObject) result.result;
        } else if (jsonObj == null || TextUtils.isEmpty(key)) {
            return null;
        } else {
            return jsonObj.optJSONObject(key);
        }
    }

    /**
     * Empty strings are skipped, so an array holding only empty strings yields an empty list
     * rather than null. A null jsonObj throws inside the try, and the catch returns null.
     */
    @Nullable
    public static List<String> getStringList(JSONObject jsonObj, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj, key}, null, changeQuickRedirect, true, 1316);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            JSONArray array = jsonObj.optJSONArray(key);
            if (JsonUtils.isEmptyArray(array)) {
                return null;
            }
            int len = array.length();
            List<String> strList = new ArrayList(len);
            int i = 0;
            while (i < len) {
                String item = array.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    strList.add(item);
                }
                i++;
            }
            return strList;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects the keys of the section whose optInt value is 1: {"a":1,"b":0} yields [a]. The list
     * is empty, not null, when the section has keys but none is enabled.
     */
    @Nullable
    public static List<String> getEnabledKeys(JSONObject json, String sectionKey) {
        List<String> keys;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, sectionKey}, null, changeQuickRedirect, true, 1317);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            JSONObject section = json.optJSONObject(sectionKey);
            if (JsonUtils.isEmptyObject(section)) {
                return null;
            }
            keys = new ArrayList();
            Iterator iterator = section.keys();
            while (iterator.hasNext()) {
                String api = (String) iterator.next();
                if (section.optInt(api) == 1) {
                    keys.add(api);
                }
            }
            return keys;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like getStringList, but each non-empty item is compiled as a regex. One invalid regex
     * raises PatternSyntaxException, which discards the whole list and returns null.
     */
    @Nullable
    public static List<Pattern> getPatternList(JSONObject jsonObj, String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObj, key}, null, changeQuickRedirect, true, 1319);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            JSONArray array = jsonObj.optJSONArray(key);
            if (array == null || array.length() <= 0) {
                return null;
            }
            int len = array.length();
            List<Pattern> patterns = new ArrayList(len);
            int i = 0;
            while (i < len) {
                String item = array.getString(i);
                if (!TextUtils.isEmpty(item)) {
                    patterns.add(Pattern.compile(item));
                }
                i++;
            }
            return patterns;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Works like getEnabledKeys, but each enabled key is itself compiled as a regex, so one
     * invalid key makes the result null.
     */
    @Nullable
    public static List<Pattern> getEnabledPatterns(JSONObject json, String sectionKey) {
        List<Pattern> keys;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{json, sectionKey}, null, changeQuickRedirect, true, 1320);
        if (result.isSupported) {
            return (List) result.result;
        }
        try {
            JSONObject section = json.optJSONObject(sectionKey);
            if (JsonUtils.isEmptyObject(section)) {
                return null;
            }
            keys = new ArrayList();
            Iterator iterator = section.keys();
            while (iterator.hasNext()) {
                String api = (String) iterator.next();
                if (section.optInt(api) == 1) {
                    keys.add(Pattern.compile(api));
                }
            }
            return keys;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Uses the position that ArrayUtils.indexOf reports for PendingIntent.class. A negative index
     * or a null element there gives "", and intentToString also returns "" above API level M.
     */
    public static String getIntentStringFromArgs(Object[] objs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{objs}, null, changeQuickRedirect, true, 1321);
        if (result.isSupported) {
            return (String) result.result;
        }
        PendingIntent pendingIntent;
        int index = ArrayUtils.indexOf(objs, PendingIntent.class);
        if (index > -1) {
            pendingIntent = (PendingIntent) objs[index];
            if (pendingIntent != null) {
                return IntentUtils.intentToString(pendingIntent);
            }
        }
        return "";
    }
}
