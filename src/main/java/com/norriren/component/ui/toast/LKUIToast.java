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
        b(context, text == null ? "" : text.toString()).a(duration);
    }

    public static void showText(Context context, CharSequence text) {
        show(context, text);
    }

    public static void showTextRes(Context context, @StringRes int textResId) {
        show(context, textResId);
    }

    /**
     * Same as {@link #show(Context, int)}.
     */
    public static void a(Context context, @StringRes int textResId) {
        show(context, textResId);
    }

    /**
     * Same as {@link #show(Context, CharSequence)}.
     */
    public static void a(Context context, String text) {
        show(context, text);
    }

    /**
     * Shows the text with the icon above it.
     */
    public static void a(Context context, @DrawableRes int iconResId, @StringRes int textResId) {
        LKUIGlobalToast toast = b(context, context.getString(textResId));
        toast.a(iconResId);
        toast.a(DEFAULT_DURATION);
    }

    /**
     * A global toast with the message and no icon, not yet shown; the caller shows it with a(long).
     */
    public static LKUIGlobalToast b(Context context, String message) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        LKUIGlobalToast toast = new LKUIGlobalToast(appContext);
        toast.a(-1);
        toast.a(message);
        synchronized (LKUIToast.class) {
            if (lastToast != null) {
                lastToast.dismiss();
            }
            lastToast = toast;
        }
        return toast;
    }
}
