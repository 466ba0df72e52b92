/*
 * Click handler that closes the popup stored in popupWindow; when that field is null, the click
 * does nothing.
 */
package com.ss.android.lark.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonListPopupWindow$2 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    PopupWindow popupWindow;

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15830).isSupported) {
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }

        }
    }
}
