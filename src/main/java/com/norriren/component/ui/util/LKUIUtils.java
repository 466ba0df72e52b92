package com.norriren.component.ui.util;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

/**
 * Unit and colour helpers of this UI package; the work is done by the LKUI ones.
 */
public class LKUIUtils {

    /**
     * dp to pixels at the display density of the context, not rounded.
     */
    public static float dp2px(Context context, float dp) {
        return com.bytedance.ee.android.larkui.util.LKUIUtils.dpToPx(context, dp);
    }

    @ColorInt
    public static int getColorWithAlpha(Context context, @ColorRes int colorRes, float alpha) {
        return com.bytedance.ee.android.larkui.util.LKUIUtils.getColorWithAlpha(context, colorRes, alpha);
    }

    /**
     * The colour with its alpha replaced by alpha (0..1).
     */
    @ColorInt
    public static int applyAlpha(@ColorInt int color, float alpha) {
        return com.bytedance.ee.android.larkui.util.LKUIUtils.applyAlpha(color, alpha);
    }
}
