package com.bytedance.ee.android.larkui.util;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import java.lang.ref.WeakReference;

/**
 * Unit and colour helpers shared by the LKUI widgets.
 */
public class LKUIUtils {

    /**
     * dp to pixels at the display density of the context, not rounded.
     */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * The colour resource with its alpha replaced by alpha (0..1).
     */
    @ColorInt
    public static int getColorWithAlpha(Context context, @ColorRes int colorRes, float alpha) {
        return applyAlpha(ContextCompat.getColor(context, colorRes), alpha);
    }

    /**
     * The colour with its alpha replaced by alpha (0..1).
     */
    @ColorInt
    public static int applyAlpha(@ColorInt int color, float alpha) {
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        return Color.argb(a, Color.red(color), Color.green(color), Color.blue(color));
    }

    private static WeakReference<Toast> currentToast;

    /**
     * Keeps one global toast on screen: a toast about to show cancels the one shown before it.
     * Showing the same toast again (to keep it up) cancels nothing.
     */
    public static synchronized void prepareToast(Toast toast) {
        Toast previous = currentToast == null ? null : currentToast.get();
        if (previous != null && previous != toast) {
            previous.cancel();
        }
        currentToast = new WeakReference<>(toast);
    }
}
