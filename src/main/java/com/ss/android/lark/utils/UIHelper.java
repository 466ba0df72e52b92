package com.ss.android.lark.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.samskivert.mustache.Mustache;
import com.ss.android.lark.log.Log;

import java.util.Collections;
import java.util.Map;

/**
 * Resources of the app's context (from UtilsDependency), and Mustache templates filled with
 * string values. A template that can't be filled is returned as it is.
 */
public class UIHelper {
    private static final String TAG = "UIHelper";

    public static Context getContext() {
        return UtilsDependency.getDependency().getContext();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(getContext(), resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(getContext(), resId);
    }

    /** Density-independent pixels to whole pixels, rounded, on the app's display. */
    public static int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The app's label, as the launcher shows it. */
    public static String getAppName() {
        Context context = getContext();
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public static String mustacheFormat(int resId) {
        return mustacheFormat(getString(resId), Collections.<String, String>emptyMap());
    }

    public static String mustacheFormat(int resId, String key, String value) {
        return mustacheFormat(getString(resId), key, value);
    }

    public static String mustacheFormat(int resId, Map<String, String> map) {
        return mustacheFormat(getString(resId), map);
    }

    public static String mustacheFormat(String template, String key, String value) {
        return mustacheFormat(template, Collections.singletonMap(key, value));
    }

    /**
     * Fills {{name}} slots from the map; slots missing from it become empty.
     */
    public static String mustacheFormat(String template, Map<String, String> map) {
        if (TextUtils.isEmpty(template)) {
            return template;
        }
        try {
            return Mustache.compiler().escapeHTML(false).defaultValue("").compile(template).execute(map);
        } catch (Exception e) {
            Log.e(TAG, "mustacheFormat: " + e.getMessage());
            return template;
        }
    }
}
