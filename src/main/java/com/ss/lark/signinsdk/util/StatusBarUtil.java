/*
 * Paints the status bar with a color darkened by an alpha amount. On Lollipop and later the
 * window's own status bar color is set. On KitKat the status bar is made translucent, and a
 * colored view of status bar height, tagged with a fixed id, is placed in the decor view. Each
 * direct ViewGroup child of the content view is then set to fit system windows. Below KitKat the
 * calls change nothing.
 */
package com.ss.lark.signinsdk.util;

import android.content.Context;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.IntRange;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.R;

public class StatusBarUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Lets a later setColor call find and recolor the fake bar it added earlier instead of
     * stacking another one.
     */
    private static final int FAKE_STATUS_BAR_VIEW_ID = R.id.signin_sdk_statusbarutil_fake_status_bar_view;

    public static void setColorNoTranslucent(Context context, Window window, @ColorInt int color) {
        if (PatchProxy.proxy(new Object[]{context, window, new Integer(color)}, null, changeQuickRedirect, true, 36206).isSupported) {
            return;
        }
        // Alpha 0 makes calculateStatusColor return the color unchanged.
        setColor(context, window, color, 0);
    }

    public static void setColor(Context context, Window window, @ColorInt int color, @IntRange(from = 0, to = 255) int statusBarAlpha) {
        if (PatchProxy.proxy(new Object[]{context, window, new Integer(color), new Integer(statusBarAlpha)}, null, changeQuickRedirect, true, 36207).isSupported) {
            return;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setStatusBarColor only shows when the window draws system bar backgrounds and
            // translucent status is off, so both flags are set first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(calculateStatusColor(color, statusBarAlpha));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View fakeStatusBarView = decorView.findViewById(FAKE_STATUS_BAR_VIEW_ID);
            if (fakeStatusBarView != null) {
                // An existing fake bar is reused, never added twice.
                if (fakeStatusBarView.getVisibility() == View.GONE) {
                    fakeStatusBarView.setVisibility(View.VISIBLE);
                }
                fakeStatusBarView.setBackgroundColor(calculateStatusColor(color, statusBarAlpha));
            } else {
                decorView.addView(createStatusBarView(context, color, statusBarAlpha));
            }
            // Without fitsSystemWindows the content would start under the translucent status bar
            // and be covered by the fake bar.
            setRootView(window);
        }
    }

    private static void setRootView(Window window) {
        if (PatchProxy.proxy(new Object[]{window}, null, changeQuickRedirect, true, 36208).isSupported) {
            return;
        }
        ViewGroup parentView = (ViewGroup) window.getDecorView().findViewById(android.R.id.content);
        int count = parentView.getChildCount();
        for (int i = 0; i < count; i++) {
            View childView = parentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                // Only direct children of the content view change; children that are not
                // ViewGroups are skipped.
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
            }
        }
    }

    private static View createStatusBarView(Context context, @ColorInt int color, int alpha) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, new Integer(color), new Integer(alpha)}, null, changeQuickRedirect, true, 36209);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View statusBarView = new View(context);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(context)));
        statusBarView.setBackgroundColor(calculateStatusColor(color, alpha));
        statusBarView.setId(FAKE_STATUS_BAR_VIEW_ID);
        return statusBarView;
    }

    private static int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 36210);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Looks up the platform dimension by name at run time, so the height follows the device's
        // own status bar.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(id);
    }

    private static int calculateStatusColor(@ColorInt int color, int alpha) {
        // Alpha 0 returns the input as is, including its own alpha byte, while any other alpha
        // yields a fully opaque color.
        if (alpha == 0) {
            return color;
        } else {
            float a = 1.0f - (((float) alpha) / 255.0f);
            // Each RGB channel is scaled by a and rounded, and the alpha byte is forced to 0xFF
            // (-16777216); for alpha 51, a is 0.8 and a red channel of 200 becomes 160, while
            // alpha 255 gives opaque black.
            return (((((int) ((((float) ((color >> 16) & 255)) * a) + 0.5d)) << 16) | -16777216) | (((int) ((((float) ((color >> 8) & 255)) * a) + 0.5d)) << 8)) | ((int) ((((float) (color & 255)) * a) + 0.5d));
        }
    }
}
