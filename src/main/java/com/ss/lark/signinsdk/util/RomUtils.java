/*
 * Detects MIUI, Xiaomi and Flyme devices and can switch the status bar to dark icons on a light
 * background. Detection reads Build fields or probes for a ROM class. The MIUI and Flyme setters
 * reach vendor window flags through reflection and report success as a boolean.
 * trySetStatusBarDarkOnLight combines the MIUI path with the platform light-status-bar flag. Each
 * method first calls PatchProxy.proxy and, when that result reports isSupported, returns it
 * instead of running its own body.
 */
package com.ss.lark.signinsdk.util;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

/**
 * rom utils
 */
public class RomUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isMiui() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36200);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        try {
            // Class.forName throws instead of returning null when the class is absent, so a ROM
            // without it ends in the catch and returns false.
            if (Class.forName("miui.os.Build") != null) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isXiaomi() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36201);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        return Build.MANUFACTURER.equalsIgnoreCase("xiaomi");
    }

    public static boolean isFlyme() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36202);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Matches either a display id that contains the case-sensitive text Flyme or a build user
        // of exactly flyme.
        return Build.DISPLAY.indexOf("Flyme") >= 0 || Build.USER.equals("flyme");
    }

    static boolean setMiuiStatusBarDarkMode(boolean isFontColorDark, Window window) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFontColorDark ? (byte) 1 : 0), window}, null, changeQuickRedirect, true, 36203);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        try {
            Class<?> clazz = window.getClass();
            // The flag is a static field, so the object passed to getInt is ignored; any missing
            // class, field or method lands in the catch and leaves the result false.
            int darkModeFlag = Class.forName("android.view.MiuiWindowManager$LayoutParams").getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(Class.forName("android.view.MiuiWindowManager$LayoutParams"));
            // setExtraFlags takes a value and a mask: the mask is always the dark-mode flag, and
            // the value is that flag to set it or 0 to clear it, leaving other extra flags as they
            // were.
            clazz.getMethod("setExtraFlags", Integer.TYPE, Integer.TYPE).invoke(window, isFontColorDark ? Integer.valueOf(darkModeFlag) : 0, Integer.valueOf(darkModeFlag));
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    static boolean setFlymeStatusBarDarkMode(boolean isFontColorDark, Window window) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isFontColorDark ? (byte) 1 : 0), window}, null, changeQuickRedirect, true, 36204);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            int value = meizuFlags.getInt(lp);
            if (isFontColorDark) {
                meizuFlags.set(lp, value | 512);
            } else {
                // -513 is ~512, so this clears exactly the bit the dark branch sets and keeps
                // every other meizuFlags bit.
                meizuFlags.set(lp, value & -513);
            }
            // The edited flags take effect only once the attributes are written back to the
            // window.
            window.setAttributes(lp);
            result = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean trySetStatusBarDarkOnLight(Context context, Window window) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, window}, null, changeQuickRedirect, true, 36205);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        boolean result = false;
        // Below Lollipop nothing is attempted and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (context == null || window == null) {
                return false;
            }
            try {
                if (isMiui()) {
                    if (setMiuiStatusBarDarkMode(true, window)) {
                        result = true;
                    }
                } else if (isFlyme()) {
                    // On Flyme the method returns false at once, so neither the platform light
                    // flag nor the window flag changes below are applied.
                    return false;
                }
                // From API 23 the platform flag makes the result true whatever the MIUI call
                // returned; on API 22 a non-MIUI device gets false, and a MIUI device gets true
                // only if the reflective call succeeded.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    result = true;
                }
                // Reached even if no dark flag applied: clears translucent status and enables
                // system bar background drawing.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
