/*
 * Reads flavor and channel from the app's manifest meta-data, and turns "" into the answer
 * whenever the context, the package entry or the key is missing. The User-Agent joins getBuildInfo
 * with the device maker and model. It is cached in one static field: initUserAgent fills it, and
 * getUserAgent reuses it only when called with a null locale.
 */
package com.norriren.meeting.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.norriren.meeting.NeoAppContext;
import com.ss.android.util.DevEnvUtil;

import java.util.Locale;

/**
 * Build facts of the running app: debug or not, flavor and channel (application meta-data
 * "FLAVOR" and "CHANNEL"), the User-Agent sent with every request and the build info given to the
 * SDK.
 */
public class NeoBuildUtils {
    public static final String CHANNEL_GOOGLE_PLAY = "google_play";
    private static final String META_FLAVOR = "FLAVOR";
    private static final String META_CHANNEL = "CHANNEL";
    /**
     * Volatile so that a value written on one thread is seen by getUserAgent on another; it stays
     * null until it is first built.
     */
    private static volatile String userAgent;

    public static boolean isDebug() {
        Context context = NeoAppContext.getAppContext();
        // A null app context, before the app context is set, counts as not debug.
        return context != null && DevEnvUtil.isDebuggable(context);
    }

    public static String getFlavor(Context context) {
        return getMetaData(context, META_FLAVOR);
    }

    public static String getChannel(Context context) {
        return getMetaData(context, META_CHANNEL);
    }

    public static boolean isGooglePlayChannel(Context context) {
        // Case does not matter, so "Google_Play" also matches; a missing channel is "" and gives
        // false.
        return CHANNEL_GOOGLE_PLAY.equalsIgnoreCase(getChannel(context));
    }

    /**
     * Computes the User-Agent once and keeps it for getUserAgent.
     */
    public static void initUserAgent(Context context, String appName, Locale locale) {
        userAgent = buildUserAgent(context, appName, locale);
    }

    public static String getUserAgent(Context context, String appName, Locale locale) {
        // Any non-null locale rebuilds the string and replaces the cache, so a later null-locale
        // call gets the string for that last locale.
        if (userAgent == null || locale != null) {
            userAgent = buildUserAgent(context, appName, locale);
        }
        return userAgent;
    }

    /**
     * e.g. "Neo/1.2.0 (neo; google_play; Android 15; en-US)".
     */
    public static String getBuildInfo(Context context, String appName, Locale locale) {
        // A null or empty appName becomes "Neo", and a null locale uses the device default; a
        // missing flavor or channel leaves an empty slot, as in "(; ; Android 15; en-US)".
        return (TextUtils.isEmpty(appName) ? "Neo" : appName) + "/" + NeoVersionUtils.getVersionName(context)
                + " (" + getFlavor(context) + "; " + getChannel(context) + "; Android " + Build.VERSION.RELEASE
                + "; " + (locale != null ? locale : Locale.getDefault()).toLanguageTag() + ")";
    }

    private static String buildUserAgent(Context context, String appName, Locale locale) {
        // Adds a space, then Build.MANUFACTURER + "/" + Build.MODEL, after the build info.
        return getBuildInfo(context, appName, locale) + " " + Build.MANUFACTURER + "/" + Build.MODEL;
    }

    private static String getMetaData(Context context, String key) {
        if (context == null) {
            return "";
        }
        try {
            // Without GET_META_DATA, the returned ApplicationInfo has no metaData bundle.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData != null ? metaData.get(key) : null;
            // toString lets a numeric meta-data value come back as text.
            return value != null ? value.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
