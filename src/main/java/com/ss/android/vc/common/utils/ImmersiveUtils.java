/*
 * Makes an activity's content draw behind a transparent status bar, optionally with dark icons.
 * Both public entry points funnel into setImmersive, which does nothing below Android 5.0 or
 * without an activity.
 */
package com.ss.android.vc.common.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays a page out under a transparent status bar. The light variant asks for dark status bar
 * icons, for pages with a light background.
 */
public class ImmersiveUtils {

    public static void showImmersivePage(Activity activity) {
        setImmersive(activity, false);
    }

    public static void showImmersivePageLight(Activity activity) {
        setImmersive(activity, true);
    }

    private static void setImmersive(Activity activity, boolean lightStatusBar) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag keeps its own tinted bar. Clearing it and asking to draw system bar
        // backgrounds lets the transparent color apply.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (lightStatusBar && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // This replaces the decor view's whole set of system UI flags, not only these.
        window.getDecorView().setSystemUiVisibility(flags);
    }
}
