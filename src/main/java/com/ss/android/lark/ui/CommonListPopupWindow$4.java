/*
 * One-shot layout listener that places a LinearLayout vertically once the anchor and popup views
 * have been measured, by setting its left and top margins.
 */
package com.ss.android.lark.ui;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CommonListPopupWindow$4 implements ViewTreeObserver.OnGlobalLayoutListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    int marginLeft;
    int offsetY;
    int marginTop;
    View anchorView;
    View popupView;
    LinearLayout layout;

    @Override
    public void onGlobalLayout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15832).isSupported) {
            // Top margin = anchor height − popup height − offsetY + marginTop, e.g. 600 − 200 − 20
            // + 10 = 390.
            int y = this.anchorView.getHeight() - this.popupView.getHeight() - this.offsetY;
            y += this.marginTop;
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.layout.getLayoutParams();
            lp.setMargins(this.marginLeft, y, 0, 0);
            this.layout.setLayoutParams(lp);
            // Removing itself keeps this to one run; setLayoutParams asks for another layout pass,
            // which would otherwise call this again.
            this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
