package com.norriren.component.ui.toast;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * Global toasts of this UI package: text in the middle of the screen, optionally with an icon.
 * Showing a toast dismisses the one made before it.
 */
public class LKUIToast {
    public static final long DEFAULT_DURATION = 2000L;

    private static LKUIGlobalToast lastToast;

    public static void show(Context context, @StringRes int textResId) {
        show(context, context.getString(textResId));
    }

    public static void show(Context context, CharSequence text) {
        show(context, text, DEFAULT_DURATION);
    }

    public static void show(Context context, CharSequence text, long duration) {
        make(context, text == null ? "" : text.toString()).showFor(duration);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTextRes(Context context, @StringRes int textResId) {
        show(context, textResId);
    }

    /**
     * Shows the text with the icon above it.
     */
    public static void show(Context context, @DrawableRes int iconResId, @StringRes int textResId) {
        LKUIGlobalToast toast = make(context, context.getString(textResId));
        toast.setIcon(iconResId);
        toast.showFor(DEFAULT_DURATION);
    }

    /**
     * A global toast with the message and no icon, not yet shown; the caller shows it with showFor(long).
     */
    public static LKUIGlobalToast make(Context context, String message) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LKUIGlobalToast toast = new LKUIGlobalToast(appContext);
        toast.setIcon(-1);
        toast.setMessage(message);
        synchronized (LKUIToast.class) {
            if (lastToast != null) {
                lastToast.dismiss();
            }
            lastToast = toast;
        }
        return toast;
    }
}
