/*
 * Builds a state-dependent background from three rounded GradientDrawable shapes. The shapes share
 * corner radius and border but differ in fill color, and createStateListDrawable makes one per
 * state through createShapeDrawable.
 */
package com.bytedance.ee.android.larkui.button;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SelectorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private constructor; all methods here are static.
     */
    SelectorUtils() {
    }

    static StateListDrawable createStateListDrawable(int color, int colorPress, int colorDisable, int radius, int borderColor, int borderWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color, colorPress, colorDisable, radius, borderColor, borderWidth}, null, changeQuickRedirect, true, 3595);
        if (result.isSupported) {
            return (StateListDrawable)result.result;
        } else {
            StateListDrawable bg = new StateListDrawable();
            // StateListDrawable uses the first entry whose states match, so the pressed shape wins
            // over the others. The negative id in the second entry matches when that state is
            // absent.
            bg.addState(new int[]{16842919}, createShapeDrawable(colorPress, radius, borderColor, borderWidth));
            bg.addState(new int[]{-16842910}, createShapeDrawable(colorDisable, radius, borderColor, borderWidth));
            // The empty state set matches every state, so it must stay last as the fallback.
            bg.addState(new int[0], createShapeDrawable(color, radius, borderColor, borderWidth));
            return bg;
        }
    }

    private static Drawable createShapeDrawable(int color, int radius, int borderColor, int borderWidth) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{color, radius, borderColor, borderWidth}, null, changeQuickRedirect, true, 3596);
        if (result.isSupported) {
            return (Drawable)result.result;
        } else {
            GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius((float)radius);
            gd.setColor(color);
            // A border width of 0 or less draws no stroke, which leaves borderColor unused.
            if (borderWidth > 0) {
                gd.setStroke(borderWidth, borderColor);
            }

            return gd;
        }
    }
}
