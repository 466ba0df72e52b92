/*
 * Item click handler that forwards the click to itemClickListener and then dismisses the popup.
 * The caller's callback runs before dismiss. When no item listener is set, the popup stays open
 * and the click is ignored.
 */
package com.ss.android.lark.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonListPopupWindow$5 implements CommonPopupRecycleAdapter.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    PopupWindow popupWindow;
    CommonPopupRecycleAdapter.OnItemClickListener itemClickListener;

    @Override
    public void onItemClick(View v, int position) {
        if (!PatchProxy.proxy(new Object[]{v, new Integer(position)}, this, changeQuickRedirect, false, 15833).isSupported) {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(v, position);
                if (this.popupWindow != null) {
                    this.popupWindow.dismiss();
                }
            }

        }
    }
}
