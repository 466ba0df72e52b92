/*
 * Builds the view for a title-bar action and supplies the horizontal padding it uses.
 * createActionView picks an ImageView, a styled TextView or a caller-supplied view according to
 * the action's runtime type. It then applies an optional background and asymmetric padding from
 * getSmallPadding and getLargePadding, both converted from dp by dpToPx. Each method first offers
 * the call to PatchProxy with changeQuickRedirect, and a supported proxy result replaces the
 * method body.
 */
package com.ss.android.lark.ui;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * @desp: 创建ActionTitleBar的action视图
 */
public class ActionTitleBarHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static int getLargePadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15775);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // 15 dp, for example 45 px at density 3.0.
        return dpToPx(15);
    }

    public static int getSmallPadding() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 15776);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // 9 dp, for example 27 px at density 3.0, or 13.5 + 0.5 rounded down to 14 px at density
        // 1.5.
        return dpToPx(9);
    }

    public static int dpToPx(int dp) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(dp)}, null, changeQuickRedirect, true, 15777);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // Reads the system display metrics, so no Context is needed; adding 0.5 before the int
        // cast rounds positive values to the nearest pixel, e.g. 15 dp at density 2.625 gives
        // 39.375 + 0.5, cast to 39.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }

    public static View createActionView(Context context, IActionTitlebar.Action action) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, action}, null, changeQuickRedirect, true, 15778);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        View view = null;
        if (action instanceof IActionTitlebar.ImageAction) {
            ImageView imageView = new ImageView(context);
            view = imageView;
            // An explicit Drawable wins; only when it is null is the drawable resource id used.
            if (((IActionTitlebar.ImageAction) action).getDrawable() != null) {
                imageView.setImageDrawable(((IActionTitlebar.ImageAction) action).getDrawable());
            } else {
                imageView.setImageResource(action.getDrawableRes());
            }
        } else if (action instanceof IActionTitlebar.TextAction) {
            IActionTitlebar.TextAction textAction = (IActionTitlebar.TextAction) action;
            TextView textView = new TextView(context);
            view = textView;
            // The color set by applyTextStyle is overwritten by the color branch below, so only
            // its single-line, vertical centering and end-ellipsis settings remain.
            applyTextStyle(textView);
            textView.setText(action.getText());
            textView.setTextSize(textAction.getTextSize());
            // -1 means no color resource was given, which selects the black_c2_c3 selector.
            if (textAction.getTextColorRes() != -1) {
                textView.setTextColor(context.getResources().getColorStateList(textAction.getTextColorRes()));
            } else {
                textView.setTextColor(context.getResources().getColorStateList(R.color.black_c2_c3_selector));
            }
        } else if (action instanceof IActionTitlebar.ViewAction) {
            // The supplied view is used as it is and still receives the background and padding
            // below.
            view = ((IActionTitlebar.ViewAction) action).getView();
        }
        // A background value of 0 leaves the view's current background untouched.
        if (action.getBackground() != 0) {
            view.setBackgroundResource(action.getBackground());
        }
        // 9 dp on the left and 15 dp on the right; top and bottom become 0, replacing any vertical
        // padding the view already had.
        view.setPadding(getSmallPadding(), 0, getLargePadding(), 0);
        return view;
    }

    /**
     * Base text look: N900 color, one line, vertically centered, cut with an ellipsis at the end
     * when too long.
     */
    public static void applyTextStyle(TextView textView) {
        if (!PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, 15779).isSupported) {
            textView.setTextColor(textView.getResources().getColor(R.color.lkui_N900));
            textView.setSingleLine();
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setEllipsize(TextUtils.TruncateAt.END);
        }
    }
}
