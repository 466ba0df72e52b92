package com.ss.android.lark.ui.toast;

import android.content.Context;

import com.bytedance.ee.android.larkui.toast.LKUIGlobalToast;

/**
 * The toast that UIToast makes: the LKUI global toast (icon above a bold message), shown for a
 * given time with showForDuration.
 */
public class GlobalToast extends LKUIGlobalToast {
    public GlobalToast(Context context) {
        super(context);
    }

    public void showForDuration(long duration) {
        showFor(duration);
    }
}
