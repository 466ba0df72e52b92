/*
 * Reads the running app's own version name and display label from the PackageManager; a null
 * context, a missing value or an unknown package comes back as an empty string, never null.
 */
package com.ss.lark.signinsdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The app's version and label, from its package info.
 */
public class ApkUtils {

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // Flags 0 asks only for the basic package info; versionName is optional in the
            // manifest, hence the null check below.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getLabelName(Context context) {
        if (context == null) {
            return "";
        }
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = info == null ? null : context.getPackageManager().getApplicationLabel(info);
        return label == null ? "" : label.toString();
    }
}
