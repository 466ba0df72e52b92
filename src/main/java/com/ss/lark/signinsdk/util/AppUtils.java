/*
 * Reads device and app facts for sign-in code: the installed version name, device model, OS
 * release and display density. The two Context-based methods first let a Robust hot patch in
 * changeQuickRedirect supply the result.
 */
package com.ss.lark.signinsdk.util;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.util.log.LogUpload;

public class AppUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "AppUtils";

    public static String getAppVersion(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36121);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Any Exception from the lookup, such as a missing package, is logged through LogUpload
        // and turned into an empty string, so callers get "" instead of an exception.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUpload.e(TAG, "getAppVersion error", e, null);
            return "";
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static float getScreenDensity(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36122);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // The density comes from the default display only.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        // density is the pixels-per-dp factor, so 2.0 means a 10 dp margin is 20 px.
        return dm.density;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }
}
