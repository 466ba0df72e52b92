package com.ss.android.lark.ui;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommonListPopupWindow$3 implements View.OnKeyListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    PopupWindow popupWindow;

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 15831);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else {
            // Back is consumed even when the popup is null. The action is not checked, so both key
            // down and key up call dismiss.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (this.popupWindow != null) {
                    this.popupWindow.dismiss();
                }

                return true;
            } else {
                return false;
            }
        }
    }
}
