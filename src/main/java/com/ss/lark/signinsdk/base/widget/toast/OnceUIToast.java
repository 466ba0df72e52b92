package com.ss.lark.signinsdk.base.widget.toast;

import android.content.Context;

/**
 * A toast that shows at most once per instance: later show calls on the same instance do nothing.
 */
public class OnceUIToast {
    private boolean mShown;

    public synchronized void show(Context context, int resId) {
        if (mShown || context == null) {
            return;
        }
        mShown = true;
        UIToast.show(context, resId);
    }

    public synchronized void show(Context context, String text) {
        if (mShown || context == null) {
            return;
        }
        mShown = true;
        UIToast.show(context, text);
    }
}
