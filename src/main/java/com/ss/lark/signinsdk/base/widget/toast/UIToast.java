package com.ss.lark.signinsdk.base.widget.toast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Toasts of the sign-in screens. BaseActivity enables them while one of its screens is resumed and
 * disables them on pause, so a request that answers after the user left shows nothing.
 */
public class UIToast {
    private static volatile boolean sEnabled = true;

    public static void enableToast() {
        sEnabled = true;
    }

    public static void disableToast() {
        sEnabled = false;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void show(Context context, String text) {
        show(context, text, false);
    }

    public static void show(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), false);
        }
    }

    public static void showInCenter(Context context, String text) {
        show(context, text, true);
    }

    public static void showInCenter(Context context, int resId) {
        if (context != null) {
            show(context, context.getString(resId), true);
        }
    }

    private static void show(Context context, String text, boolean center) {
        if (!sEnabled || context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, Toast.LENGTH_SHORT);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }
}
