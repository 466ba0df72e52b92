/*
 * Builds and recolours the rounded, outlined background used by the sign-up input fields.
 * getInputDrawable returns a new drawable with a 1dp grey stroke and 4dp corners, and setStroken
 * swaps only the stroke colour while keeping that width. Both convert dp through the SigninManager
 * context, so it must be set first.
 */
package com.ss.lark.signinsdk.v2.featurec.uitls;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.SigninManager;
import com.ss.lark.signinsdk.util.UIUtils;

public class ShapeUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * shape边框线的宽度
     */
    private static final int BORDER_AROUND = 1;
    /**
     * shape圆角角度
     */
    private static final int SHAPE_RADIUS = 4;
    @ColorInt
    private static final int UNFOCUSED_COLOR = Color.parseColor("#E6E8EB");

    /**
     * Returns a new drawable on each call, so callers never share stroke state.
     */
    public static GradientDrawable getInputDrawable() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38339);
        if (patchProxyResult.isSupported) {
            return (GradientDrawable) patchProxyResult.result;
        }
        GradientDrawable drawable = new GradientDrawable();
        Context context = SigninManager.getInstance().getContext();
        drawable.setStroke(UIUtils.dp2px(SigninManager.getInstance().getContext(), BORDER_AROUND), UNFOCUSED_COLOR);
        drawable.setCornerRadius(UIUtils.dp2px(context, SHAPE_RADIUS));
        return drawable;
    }

    public static void setStroken(@Nullable GradientDrawable drawable, int color) {
        if (PatchProxy.proxy(new Object[]{drawable, new Integer(color)}, null, changeQuickRedirect, true, 38340).isSupported) {
            return;
        }
        // A null drawable is ignored.
        if (null == drawable) {
            return;
        }
        drawable.setStroke(UIUtils.dp2px(SigninManager.getInstance().getContext(), BORDER_AROUND), color);
    }

}
