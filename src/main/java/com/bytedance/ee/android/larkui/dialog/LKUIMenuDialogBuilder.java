/*
 * Configures a list dialog as a bottom menu that spans the full width, selects at most one row and
 * closes after any row is tapped. A requested selected index is kept in a field and applied twice:
 * once right away, and again after the message area is bound. Only the second pass can succeed if
 * the adapter does not exist yet.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ee.android.larkui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class LKUIMenuDialogBuilder extends BaseLKUIListDialogBuilder<LKUIMenuDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Index of the row to highlight. The default of -1 falls below the range check in selectItem,
     * so no row is highlighted.
     */
    private int selectedIndex = -1;

    public LKUIMenuDialogBuilder(Context context) {
        super(context);
        setGravity(Gravity.BOTTOM);
        setBackgroundColorRes(R.color.lkui_N00);
        setActionsLayout(R.layout.lkui_dialog_default_menu_footer_layout);
        setWidthRatio(1.0f);
        setTitleTextSize(14);
        setTitleColorRes(R.color.lkui_N500);
    }

    /**
     * Stores the index before trying to apply it, so bindMessage can reapply it later if the
     * adapter is not ready yet.
     */
    public LKUIMenuDialogBuilder setSelectedIndex(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 3696);
        if (proxy.isSupported) {
            return (LKUIMenuDialogBuilder) proxy.result;
        }
        this.selectedIndex = index;
        selectItem(index);
        return this;
    }

    @Override
    public void bindMessage(Context context, ViewGroup messageFrameLayout) {
        if (PatchProxy.proxy(new Object[]{context, messageFrameLayout}, this, changeQuickRedirect, false, 3698).isSupported) {
            return;
        }
        super.bindMessage(context, messageFrameLayout);
        // Reapplied after the parent binds, because that is when the adapter and its item count
        // become available.
        selectItem(this.selectedIndex);
    }

    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 3699).isSupported) {
            return;
        }
        super.onItemClick(view, position);
        // Dismisses only after the parent has handled the click, so one tap both reports the item
        // and closes the menu.
        this.dialog.dismiss();
    }

    private void selectItem(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3700).isSupported) {
            return;
        }
        // Indices outside [0, itemCount) are ignored, as is a null adapter. For example, with 3
        // items, index 5 or -1 selects nothing.
        if (position >= 0 && this.adapter != null && position < this.adapter.getItemCount()) {
            this.multiSelector.setSelectionMode(1);
            this.multiSelector.setSelected(this.selectedIndex, true);
        }
    }
}
