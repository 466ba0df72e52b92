/*
 * Sets up a list dialog as a bottom-anchored menu with its own footer and title styling, can mark
 * one item as selected, and closes the dialog on any item click. A selected index can be set
 * before or after the content exists. setSelectedIndex stores it and tries to apply it at once,
 * and onCreateContent applies it again after the parent has built the list.
 */
package com.norriren.component.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norriren.component.ui.suiteui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LKUIMenuDialogBuilder extends BaseLKUIListDialogBuilder<LKUIMenuDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int selectedIndex = -1;

    public LKUIMenuDialogBuilder(Context context) {
        super(context);
        gravity(Gravity.BOTTOM);
        backgroundCorlor(R.color.lkui_N00);
        footerLayoutRes(R.layout.lkui_dialog_default_menu_footer_layout);
        width(1.0f);
        titleSize(14);
        titleColor(R.color.lkui_N500);
    }

    public LKUIMenuDialogBuilder setSelectedIndex(int selectedIndex) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{selectedIndex}, this, changeQuickRedirect, false, 7042);
        if (proxyResult.isSupported) {
            return (LKUIMenuDialogBuilder) proxyResult.result;
        }
        this.selectedIndex = selectedIndex;
        // Does nothing while adapter is still null; in that case onCreateContent applies the
        // stored index later.
        selectItem(selectedIndex);
        return this;
    }

    @Override
    public void onCreateContent(Context context, ViewGroup content) {
        if (PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 7044).isSupported) {
            return;
        }
        super.onCreateContent(context, content);
        selectItem(selectedIndex);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 7045).isSupported) {
            return;
        }
        super.onItemClick(view, position);
        // Runs after the parent's click handling, so each click is handled before the menu closes.
        mLKUIDialog.dismiss();
    }

    private void selectItem(int index) {
        if (PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 7046).isSupported) {
            return;
        }
        // A negative index, including the default -1, means no selection; an index at or past the
        // item count is also ignored, e.g. index 5 with 5 items.
        if (index < 0 || adapter == null) {
            return;
        }
        if (index < adapter.getItemCount()) {
            multiSelector.setChoiceMode(1);
            multiSelector.setSelected(selectedIndex, true);
        }
    }
}
