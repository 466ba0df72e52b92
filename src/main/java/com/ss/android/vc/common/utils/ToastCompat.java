package com.ss.android.vc.common.utils;

import android.content.Context;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * A Toast whose window parameters can be reached, so callers can add window flags (for example to
 * show over the lock screen) before it is shown.
 */
public class ToastCompat extends Toast {

    public ToastCompat(Context context) {
        super(context);
    }

    /**
     * The layout params of the toast's window, held by its TN helper; null where the platform keeps
     * them elsewhere.
     */
    public WindowManager.LayoutParams getWindowParams() {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            Field paramsField = tn.getClass().getDeclaredField("mParams");
            paramsField.setAccessible(true);
            return (WindowManager.LayoutParams) paramsField.get(tn);
        } catch (Exception e) {
            return null;
        }
    }
}
