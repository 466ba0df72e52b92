/*
 * Wraps the platform Dialog so that showing and dismissing only happen while the dialog's context
 * resolves to an Activity that UIUtils reports as running. Otherwise both calls do nothing. show
 * and dismiss each run checkContext on getContext() before delegating to Dialog. Each
 * non-constructor method first calls PatchProxy. When the returned result has isSupported set, the
 * method returns that result and skips its own body.
 */
package com.ss.lark.signinsdk.base.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ContextThemeWrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.lark.signinsdk.util.UIUtils;

public class BaseDialog extends Dialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String TAG = "BaseDialog";

    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    //判断context是否可用于show Dialog
    private boolean checkContext(Context context) {
        // Returns true only when all three checks below pass: the context is non-null, it is an
        // Activity after unwrapping, and that Activity is running.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 35697);
        if (result.isSupported) {
            return (boolean) result.result;
        }
        if (context == null) {
            return false;
        }

        // The Dialog constructors wrap the passed context in a ContextThemeWrapper, so unwrapping
        // getContext() once reaches the caller's context. Only one level is removed. If the base
        // is itself another wrapper rather than an Activity, the next check returns false.
        if (context instanceof ContextThemeWrapper) {
            ContextThemeWrapper themeWrapper = (ContextThemeWrapper) context;
            context = themeWrapper.getBaseContext();
        }

        if (!(context instanceof Activity)) {
            return false;
        }
        if (!UIUtils.isActivityRunning((Activity) context)) {
            return false;
        }

        return true;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35698).isSupported) {
            return;
        }
        // If the check fails, the call is skipped silently and the dialog is not shown.
        if (checkContext(getContext())) {
            super.show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35699).isSupported) {
            return;
        }
        // This uses the same guard as show. If the Activity is not running, super.dismiss() is
        // skipped and the dialog keeps its current state.
        if (checkContext(getContext())) {
            super.dismiss();
        }
    }
}
