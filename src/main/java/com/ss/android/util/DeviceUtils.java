/*
 * Reads display and status-bar measurements for a Context. The four screen methods each fill a
 * fresh DisplayMetrics from the window manager's default display and return one of its values.
 * dimenToDp divides a dimension resource by the density from getScreenDensity. The status-bar
 * height is looked up once and kept in a static field shared by all later calls, with -1 meaning
 * not yet known.
 */
package com.ss.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 设备相关功能类
 */
public class DeviceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds -1 until the first lookup; any other value, including 0 or a negative one, is returned
     * from then on without a new lookup.
     */
    private static int cachedStatusBarHeight = -1;

    public static int getScreenWidth(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25152);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Each call re-reads the display metrics, so the result reflects the display at call time;
        // only the status-bar height is cached.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25153);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenDensityDpi(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25155);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.densityDpi;
    }

    public static float getScreenDensity(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25156);
            if (proxyResult.isSupported) {
                return (float) proxyResult.result;
            }
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.density;
    }

    public static int getStatusBarHeight(Context context) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 25158);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // The value is stored before it is checked, so whatever the resource lookup returns is
        // kept for later calls.
        cachedStatusBarHeight = resources.getDimensionPixelSize(resourceId);
        // The reflective fallback below runs only if the resource lookup left the value at -1.
        if (cachedStatusBarHeight != -1) {
            return cachedStatusBarHeight;
        }
        try {
            // 反射获取系统资源
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            // Reads the status_bar_height field of the internal dimen class by reflection and
            // resolves that id through this Context's resources. Any failure is printed and leaves
            // the cached value as it was.
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            cachedStatusBarHeight = context.getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A non-positive height is logged, but it is still cached and returned.
        if (cachedStatusBarHeight <= 0) {
            Log.e("DeviceUtils", "获取状态栏高度时得到异常值： " + cachedStatusBarHeight);
        }
        return cachedStatusBarHeight;
    }

    public static int dimenToDp(Context context, int id) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 25164);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // Converts pixels to dp by dividing by the density and truncating: 50 px at density 3.0 is
        // 16.67, returned as 16.
        return (int) (context.getResources().getDimension(id) / getScreenDensity(context));
    }
}
