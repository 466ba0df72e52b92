/*
 * Static helpers that read display and resource values from a Context: screen size in pixels, the
 * system navigation bar height, a dp-to-pixel conversion and a drawable lookup. Each method first
 * passes its arguments and its own index to PatchProxy.proxy. When the result reports isSupported,
 * that result is returned and the method's own body is skipped. The methods share no state besides
 * the static changeQuickRedirect.
 */
package com.bytedance.ee.android.cmui.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

@Deprecated
public class UiUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取屏幕大小的 Size 对象
     */
    public static Size getScreenSize(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3525);
        if (result.isSupported) {
            return (Size)result.result;
        } else {
            WindowManager manager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
            Display display = manager.getDefaultDisplay();
            Point point = new Point();
            // getSize fills the Point with the default display's size in pixels, x as width and y
            // as height.
            display.getSize(point);
            return new Size(point.x, point.y);
        }
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 3526);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            Resources resources = context.getResources();
            // getIdentifier returns 0 when the platform defines no such dimension, so the guard
            // leaves the height at 0 rather than failing the lookup.
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            int height = 0;
            if (resourceId > 0) {
                height = resources.getDimensionPixelSize(resourceId);
            }

            return height;
        }
    }

    public static int dpToPx(Context context, float dp) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, dp}, null, changeQuickRedirect, true, 3528);
        if (result.isSupported) {
            return (Integer)result.result;
        } else {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before the cast rounds to the nearest pixel: 10dp at density 2.75 gives
            // 27.5 + 0.5 = 28.
            return (int)(dp * scale + 0.5F);
        }
    }

    @NonNull
    public static Drawable getDrawable2(Context context, @DrawableRes int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, id}, null, changeQuickRedirect, true, 3530);
        if (result.isSupported) {
            return (Drawable)result.result;
        } else {
            // An id of 0 returns null without any resource lookup.
            return id != 0 ? context.getResources().getDrawable(id) : null;
        }
    }
}
