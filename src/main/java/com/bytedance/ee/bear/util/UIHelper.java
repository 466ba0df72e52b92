package com.bytedance.ee.bear.util;

import android.content.Context;

import com.samskivert.mustache.Mustache;

import java.util.Collections;

/**
 * Text helpers of the docs UI.
 */
public class UIHelper {

    /**
     * The string resource as a mustache template with one value, e.g. "Owner: {{ownerName}}" with
     * ownerName=Ann gives "Owner: Ann".
     */
    public static String mustacheFormat(Context context, int resId, String key, String value) {
        String template = context.getString(resId);
        return Mustache.compiler().defaultValue("").escapeHTML(false).compile(template)
                .execute(Collections.singletonMap(key, value == null ? "" : value));
    }
}
