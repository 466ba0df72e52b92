package com.bytedance.applog.server;

import android.content.Context;
import android.net.Uri;

import org.json.JSONObject;

/**
 * Puts the device's facts from its header on a request url as query parameters.
 */
public class ApiParamsUtil {
    /** what identifies the app and its install: on every url */
    private static final String[] ID_KEYS = {"aid", "channel"};
    private static final String[] DEVICE_ID_KEYS = {"device_id", "install_id"};
    /** the device's facts: only at url parameter level 0 */
    private static final String[] FACT_KEYS = {"app_version", "version_code", "os", "os_version",
            "device_model", "device_brand", "language", "access"};

    private ApiParamsUtil() {
    }

    /**
     * The url with the header's ids (with the device's ids when withDeviceIds) and, at level 0,
     * its device facts; keys the header lacks are left off.
     */
    public static String appendCommonParams(Context context, JSONObject header, String url, boolean withDeviceIds, int level) {
        if (header == null) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        append(builder, header, ID_KEYS);
        if (withDeviceIds) {
            append(builder, header, DEVICE_ID_KEYS);
        }
        if (level == 0) {
            append(builder, header, FACT_KEYS);
            builder.appendQueryParameter("device_platform", "android");
        }
        return builder.build().toString();
    }

    private static void append(Uri.Builder builder, JSONObject header, String[] keys) {
        for (String key : keys) {
            String value = header.optString(key, "");
            if (!value.isEmpty()) {
                builder.appendQueryParameter(key, value);
            }
        }
    }
}
