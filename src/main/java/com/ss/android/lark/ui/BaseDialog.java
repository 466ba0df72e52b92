/*
 * Dialog that shows and dismisses its window only while its context resolves to an Activity that
 * UiUtils reports as available. show and dismiss both pass getContext() through canShow before
 * calling the Dialog implementation. dismiss notifies the optional IDismissListenner even when the
 * window dismiss was skipped. Subclasses must end in super.show() to keep the check.
 */
package com.ss.android.lark.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ContextThemeWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.ui.util.UiUtils;

/**
 * 基础 Dialog
 * 包括 showable  判断
 * 封装页面消失监听
 */

public class BaseDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String tag;

    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
        tag = "BaseDialog";
    }

    /**
     *  dialog 显示前的判断
     * @param context
     */
    private boolean canShow(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 15780);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (context == null) {
            return false;
        }
        // 判断 context 是否已经销毁
        if (context instanceof ContextThemeWrapper) {
            // Dialog usually holds a theme wrapper around the Activity, so one wrapper layer is
            // peeled off; a context wrapped twice fails the Activity check.
            context = ((ContextThemeWrapper) context).getBaseContext();
        }
        // Application or service contexts give false, so the dialog is not shown.
        if (!(context instanceof Activity)) {
            return false;
        }

        Activity activity = (Activity) context;
        if (!UiUtils.isActivityAvailable(activity)) {
            return false;
        }
        return true;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15781).isSupported) {
            return;
        }
        if (!canShow(getContext())) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15782).isSupported) {
            return;
        }
        // The window is dismissed only while the Activity is still available.
        if (canShow(getContext())) {
            super.dismiss();
        }
        // Runs on every dismiss() call, whether or not the window was dismissed.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Optional callback; null means nothing is notified.
     */
    IDismissListenner dismissListener;

    public void setDismissListener(IDismissListenner dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface IDismissListenner {
        void onDismiss();
    }
}
