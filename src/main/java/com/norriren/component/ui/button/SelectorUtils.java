/*
 * Builds button backgrounds as a StateListDrawable of three rounded GradientDrawables, one per
 * state, all sharing corner radius and stroke. createStateListDrawable makes each state's shape
 * through createGradientDrawable. Both methods first offer the call to PatchProxy and return its
 * result instead when the call is reported as supported.
 */
package com.norriren.component.ui.button;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SelectorUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private constructor; both methods are static, so no instance is needed.
     */
    SelectorUtils() {
    }

    /**
     * create StateListDrawable
     *
     * @param normal        default background
     * @param pressed       pressed background
     * @param disabled      disabled background
     * @param corner        radius
     * @param strokeColor   stroke color
     * @param strokeWidth   stroke width
     */
    static StateListDrawable createStateListDrawable(int normal, int pressed, int disabled, int corner, int strokeColor, int strokeWidth){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(normal), new Integer(pressed), new Integer(disabled), new Integer(corner), new Integer(strokeColor), new Integer(strokeWidth)}, null, changeQuickRedirect, true, 6929);
        if(proxyResult.isSupported){
            return (StateListDrawable) proxyResult.result;
        }

        StateListDrawable drawable = new StateListDrawable();
        // StateListDrawable uses the first state set that matches, so order matters: a pressed
        // view gets the pressed color even when disabled, and the empty set added last matches
        // every state as the fallback.
        drawable.addState(new int[]{android.R.attr.state_pressed}, createGradientDrawable(pressed, corner, strokeColor, strokeWidth));
        drawable.addState(new int[]{-android.R.attr.state_enabled}, createGradientDrawable(disabled, corner, strokeColor, strokeWidth));
        drawable.addState(new int[]{}, createGradientDrawable(normal, corner, strokeColor, strokeWidth));
        return drawable;

    }

    private static Drawable createGradientDrawable(int color, int corner, int strokeColor, int strokeWidth){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(color), new Integer(corner), new Integer(strokeColor), new Integer(strokeWidth)}, null, changeQuickRedirect, true, 6930);
        if(proxyResult.isSupported){
            return (Drawable)proxyResult.result;
        }


        GradientDrawable drawable = new GradientDrawable();
        // Corner radius is in pixels; 0 gives square corners.
        drawable.setCornerRadius(corner);
        drawable.setColor(color);

        // A stroke is drawn only for a positive width; with 0 or less, strokeColor is ignored.
        if(strokeWidth > 0){
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }


}
