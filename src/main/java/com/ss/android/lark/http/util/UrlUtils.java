package com.ss.android.lark.http.util;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.regex.Pattern;

public class UrlUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static Pattern urlPattern = Pattern.compile("^([hH][tT]{2}[pP]:/*|[hH][tT]{2}[pP][sS]:/*|[fF][iI][lL][eE]:/*)([\\w.]+\\/?)\\S*");

    // Appends the non-empty entries of the map as query parameters.
    public static String appendParams(String url, Map<String, String> map) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, map}, null, changeQuickRedirect, true, 12900);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (TextUtils.isEmpty(url) || map == null || map.size() <= 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        }
        // Tracks whether to prefix '&', so skipped entries never leave a stray separator. If every
        // entry is skipped, a URL without a query string gains a trailing '?'.
        boolean first = !url.contains("?") || url.endsWith("?");
        for (String key : map.keySet()) {
            // Entries with an empty key or value are skipped. Keys and values are appended without
            // URL encoding.
            if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(map.get(key))) {
                if (first) {
                    first = false;
                } else {
                    sb.append("&");
                }
                sb.append(key);
                sb.append("=");
                sb.append(map.get(key));
            }
        }
        return sb.toString();
    }
}
