/*
 * Static helpers that report screen size, display rotation, the auto-rotate setting and the status
 * bar height, mostly through the application context from VcContextDeps. Every method first calls
 * PatchProxy.proxy, and when that reports isSupported the patched result is returned and the body
 * is skipped. getLongEdge and getShortEdge read the default display's metrics. windowWidth and
 * windowHeight instead read an Activity's resources and return 0 for a null Activity.
 * isScreenAutoRotateCache keeps its last reading in the static isSupportGravity pair and refreshes
 * it through isScreenAutoRotate at most once a second.
 */
package com.ss.android.vc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.utils.StatusBarUtil;
import com.ss.android.util.DeviceUtils;
import com.ss.android.vc.dependency.VcContextDeps;

public class VCDeviceUtils {
    /**
     * Handed to every PatchProxy.proxy call in this class as the redirect used for the patch
     * lookup.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getScreenWidth() {
        // When the proxy result isSupported, a hot patch has supplied the value, and its cast
        // result is returned instead of running the body below; every method here opens with this
        // pattern.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25854);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            return DeviceUtils.getScreenWidth(VcContextDeps.getAppContext());
        }
    }

    public static int getScreenHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25855);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            return DeviceUtils.getScreenHeight(VcContextDeps.getAppContext());
        }
    }

    public static int getLongEdge() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25856);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            WindowManager windowManager = (WindowManager) VcContextDeps.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Taking the larger side gives a value that does not depend on orientation: a
            // 1080x2340 display yields 2340 whether it is held upright or sideways.
            return Math.max(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public static int getShortEdge() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25857);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            WindowManager windowManager = (WindowManager) VcContextDeps.getAppContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(metrics);
            // Uses the same metrics as getLongEdge but keeps the smaller side, so a 1080x2340
            // display yields 1080 in either orientation.
            return Math.min(metrics.widthPixels, metrics.heightPixels);
        }
    }

    public static int getStatusBarHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25858);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            return StatusBarUtil.getStatusBarHeight(VcContextDeps.getAppContext());
        }
    }

    public static boolean isLandscape(Activity activity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25859);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            // A null Activity is reported as not landscape rather than throwing.
            if (activity == null) {
                return false;
            } else {
                // Surface.ROTATION_90 or Surface.ROTATION_270
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // Rotation is measured from the display's natural orientation, not from its aspect
                // ratio, so a device whose natural orientation is already landscape reports false
                // at rotation 0.
                return rotation == 1 || rotation == 3;
            }
        }
    }

    public static boolean isScreenAutoRotate() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25860);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            boolean autoRotate = false;
            int rotationSetting = 0;

            try {
                // The setting reads 1 when auto-rotate is on; if the key is missing the exception
                // is printed and rotationSetting stays 0, so the method returns false.
                rotationSetting = Settings.System.getInt(VcContextDeps.getAppContext().getContentResolver(), "accelerometer_rotation");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }

            if (rotationSetting == 1) {
                autoRotate = true;
            }

            return autoRotate;
        }
    }

    /**
     * Holds the elapsedRealtime of the last read and the value read then; starting at (0, false)
     * means calls within the first second after boot return false without reading the setting.
     */
    private static Pair<Long, Boolean> isSupportGravity = new Pair<>(0L, false);

    // Re-reads the auto-rotate setting at most once per second.
    public static boolean isScreenAutoRotateCache() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 25861);
        if (proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            // Example: with a value cached at 5000 ms, a call at 5800 ms returns the cached value,
            // while a call at 6100 ms re-reads the setting and stores 6100 as the new time.
            if (SystemClock.elapsedRealtime() - isSupportGravity.first > 1000L) {
                isSupportGravity = new Pair<>(SystemClock.elapsedRealtime(), VCDeviceUtils.isScreenAutoRotate());
            }
            return isSupportGravity.second;
        }
    }
    
    public static int windowWidth(Activity activity){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25862);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            if (activity == null) {
                // Unlike getScreenWidth, the size comes from this Activity's resources rather than
                // from the application context, and a null Activity yields 0.
                return 0;
            } else {
                DisplayMetrics dm = activity.getResources().getDisplayMetrics();
                return dm.widthPixels;
            }
        }
    }

    public static int windowHeight(Activity activity){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 25863);
        if (proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            if (activity == null) {
                // Uses the same null handling as windowWidth, returning 0 rather than throwing.
                return 0;
            }
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
    }
}
