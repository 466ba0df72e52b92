package com.bytedance.ee.android.larkui.toast;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

/**
 * Entry point for the LKUI toasts: a global toast in the middle of the screen, or the operation
 * toast shown below an anchor view. A new global toast replaces the one still showing.
 */
public class LKUIToast {
    /**
     * Display time of a global toast when none is given, in ms.
     */
    public static final long DEFAULT_DURATION = 2000L;

    private static LKUIGlobalToast lastToast;

    public static LKUIGlobalToast show(Context context, @StringRes int textResId) {
        return show(context, context.getString(textResId));
    }

    public static LKUIGlobalToast show(Context context, CharSequence text) {
        return show(context, text, DEFAULT_DURATION);
    }

    public static LKUIGlobalToast show(Context context, CharSequence text, long duration) {
        LKUIGlobalToast toast = make(context, text, -1);
        toast.showFor(duration);
        return toast;
    }

    /**
     * Shows the operation toast below anchor with an icon, a text and an action button that closes
     * it; -1 leaves out the icon or the action.
     */
    public static void show(Context context, @DrawableRes int iconResId, @StringRes int textResId,
                            @DrawableRes int actionResId, View anchor) {
        LKUIOperationToast toast = LKUIOperationToast.getInstance(context);
        toast.setContent(iconResId, textResId, actionResId);
        toast.showAt(anchor);
    }

    /**
     * Hides the operation toast.
     */
    public static void dismiss(Context context) {
        LKUIOperationToast.getInstance(context).dismiss();
    }

    /**
     * A global toast with the text and icon (-1 for none), not yet shown. The toast made before it
     * is dismissed.
     */
    public static LKUIGlobalToast make(Context context, CharSequence text, @DrawableRes int iconResId) {
        LKUIGlobalToast toast = new LKUIGlobalToast(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        toast.setMessage(text == null ? "" : text.toString());
        toast.setIcon(iconResId);
        synchronized (LKUIToast.class) {
            if (lastToast != null) {
                lastToast.dismiss();
            }
            lastToast = toast;
        }
        return toast;
    }
}
