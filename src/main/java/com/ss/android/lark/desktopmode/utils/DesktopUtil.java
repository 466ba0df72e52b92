package com.ss.android.lark.desktopmode.utils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Desktop mode: the device runs apps in free-form windows and its screen is at least tablet wide
 * (600dp). Phones are never in desktop mode.
 */
public class DesktopUtil {
    private static final int MIN_DESKTOP_WIDTH_DP = 600;

    public static boolean isDesktopMode(Context context) {
        if (context == null) {
            return false;
        }
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT)
                && context.getResources().getConfiguration().smallestScreenWidthDp >= MIN_DESKTOP_WIDTH_DP;
    }

    /**
     * Options that open an activity in a window of its own, width x height pixels, centered on the
     * screen; null when not in desktop mode.
     */
    public static ActivityOptions getActivityOptions(Activity activity, int width, int height) {
        if (!isDesktopMode(activity)) {
            return null;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int left = Math.max(0, (metrics.widthPixels - width) / 2);
        int top = Math.max(0, (metrics.heightPixels - height) / 2);
        return ActivityOptions.makeBasic().setLaunchBounds(new Rect(left, top, left + width, top + height));
    }
}
