package com.ss.android.message.util;

import android.net.Uri;
import android.text.TextUtils;

import java.util.Map;

/**
 * Small helpers of the push SDK.
 */
public class ToolUtils {

    /** The url with each parameter appended as an encoded query parameter (null values skipped). */
    public static String addUrlParams(String url, Map<String, String> params) {
        if (TextUtils.isEmpty(url) || params == null || params.isEmpty()) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        return builder.build().toString();
    }
}
