package com.ss.android.lark.ui.toast;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.bytedance.ee.android.larkui.toast.LKUIToast;

/**
 * The single operation toast (icon, text, closing action) shown below an anchor view; the popup
 * is the LKUI operation toast.
 */
public class OperationToast {
    private static OperationToast instance;

    private final Context context;
    @DrawableRes
    private int icon = -1;
    @StringRes
    private int text = -1;
    @DrawableRes
    private int action = -1;

    private OperationToast(Context context) {
        this.context = context;
    }

    public static synchronized OperationToast getInstance(Context context) {
        if (instance == null) {
            instance = new OperationToast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * -1 leaves out the icon or the action.
     */
    public void setup(@DrawableRes int icon, @StringRes int text, @DrawableRes int action) {
        this.icon = icon;
        this.text = text;
        this.action = action;
    }

    public void showAt(View anchorView) {
        LKUIToast.show(anchorView.getContext(), icon, text, action, anchorView);
    }

    public void dismiss() {
        LKUIToast.dismiss(context);
    }
}
