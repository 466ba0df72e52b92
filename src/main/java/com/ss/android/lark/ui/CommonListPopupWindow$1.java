/*
 * Popup dismiss callback that restores the host window to full opacity through
 * UiUtils.setWindowAlpha. The activity field must hold an Activity, otherwise the cast in
 * onDismiss throws ClassCastException.
 */
package com.ss.android.lark.ui;

import android.app.Activity;
import android.content.Context;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.ui.util.UiUtils;

public final class CommonListPopupWindow$1 implements PopupWindow.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    Context activity;

    @Override
    public void onDismiss() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15829).isSupported) {
            UiUtils.setWindowAlpha((Activity) this.activity, 1.0F, null);
        }
    }
}
