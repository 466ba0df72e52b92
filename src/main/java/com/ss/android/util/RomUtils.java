/*
 * ROM detection runs on the first getRomInfo call and is cached in a static field that the name
 * checks and instance getters read. The device getters read fixed Build fields. Both status-bar
 * methods share one helper that flips the light-status-bar bit on the window's decor view.
 */
package com.ss.android.util;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import java.lang.reflect.Method;
import java.util.Locale;

/**
 * The device's ROM (MIUI, EMUI, Flyme, ColorOS, Funtouch or plain Android) read from system
 * properties, device names for headers, and light/dark status bar text.
 */
public class RomUtils {
    public static final String ROM_MIUI = "MIUI";
    public static final String ROM_EMUI = "EMUI";
    public static final String ROM_FLYME = "Flyme";
    public static final String ROM_OPPO = "ColorOS";
    public static final String ROM_VIVO = "Funtouch";
    public static final String ROM_ANDROID = "Android";

    /**
     * Null until the first getRomInfo call. It is volatile, so a value set on one thread is seen
     * by the others.
     */
    private static volatile RomInfo romInfo;
    private static final RomUtils instance = new RomUtils();

    public static class RomInfo {
        private final String name;
        private final String version;

        RomInfo(String name, String version) {
            this.name = name;
            this.version = version;
        }

        public String getName() {
            return name;
        }

        public String getVersion() {
            return version;
        }
    }

    public static RomUtils getInstance() {
        return instance;
    }

    public String getRomName() {
        return getRomInfo().getName();
    }

    public String getRomVersion() {
        return getRomInfo().getVersion();
    }

    public static RomInfo getRomInfo() {
        if (romInfo == null) {
            romInfo = detect();
        }
        return romInfo;
    }

    /**
     * Properties are tried in a fixed order and the first non-empty one wins, so a device
     * reporting two of them is named after the earlier check. The display string is checked next.
     * Plain Android with the release number is the fallback.
     */
    private static RomInfo detect() {
        String miui = getSystemProperty("ro.miui.ui.version.name");
        if (!TextUtils.isEmpty(miui)) {
            return new RomInfo(ROM_MIUI, miui);
        }
        String emui = getSystemProperty("ro.build.version.emui");
        if (!TextUtils.isEmpty(emui)) {
            return new RomInfo(ROM_EMUI, emui);
        }
        String oppo = getSystemProperty("ro.build.version.opporom");
        if (!TextUtils.isEmpty(oppo)) {
            return new RomInfo(ROM_OPPO, oppo);
        }
        String vivo = getSystemProperty("ro.vivo.os.version");
        if (!TextUtils.isEmpty(vivo)) {
            return new RomInfo(ROM_VIVO, vivo);
        }
        // A null Build.DISPLAY becomes empty before lowercasing. Locale.ROOT keeps the match
        // independent of the user's language.
        String display = Build.DISPLAY == null ? "" : Build.DISPLAY;
        if (display.toLowerCase(Locale.ROOT).contains("flyme")) {
            return new RomInfo(ROM_FLYME, display);
        }
        return new RomInfo(ROM_ANDROID, Build.VERSION.RELEASE);
    }

    public static boolean isMiui() {
        return ROM_MIUI.equals(getRomInfo().getName());
    }

    /**
     * The ROM whose sensor and toast windows need the app's workarounds (MIUI).
     */
    public static boolean isTargetRom() {
        return isMiui();
    }

    public static String getOs() {
        return "Android";
    }

    public static String getDeviceOs() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * Dark status bar text on a light background (Android 6 and later); true when set.
     */
    public static boolean setLightStatusBar(Activity activity, Window window) {
        return setStatusBarTextDark(window, true);
    }

    /**
     * Light status bar text on a dark background; true when set.
     */
    public static boolean setDarkStatusBar(Activity activity, Window window) {
        return setStatusBarTextDark(window, false);
    }

    private static boolean setStatusBarTextDark(Window window, boolean dark) {
        // The flag exists only from API 23. Below that, or without a window, nothing changes and
        // the method returns false.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = window.getDecorView();
        // Current flags are read first and only the light-status-bar bit is changed, so other
        // flags such as fullscreen layout survive.
        int flags = decor.getSystemUiVisibility();
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
        return true;
    }

    private static String getSystemProperty(String key) {
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class);
            // SystemProperties is hidden from the public SDK, so it is reached by reflection. Any
            // failure, a missing class included, reads as null, and detection falls through to the
            // next check.
            return (String) get.invoke(null, key);
        } catch (Throwable t) {
            return null;
        }
    }
}
