/*
 * Builds a list dialog where each tapped row toggles its checked state, and several rows can be
 * checked at once. When the message area is bound, the selector is put into multi-selection mode
 * and any preset positions are restored. Each click installs a selection listener that forwards
 * changes to the optional check-change callback.
 */
package com.bytedance.ee.android.larkui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.ee.android.cmui.recycleview.MultiSelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LKUIMultiChoiceListDialogBuilder extends BaseLKUIListDialogBuilder<LKUIMultiChoiceListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Integer> selectedItems;
    private OnCheckChangeLisener checkChangeListener;

    /**
     * Callback with no arguments, fired on each selection change that follows a click; it does not
     * receive the positions themselves.
     */
    public interface OnCheckChangeLisener {
        public void onCheckChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 3703).isSupported) {
            return;
        }
        super.onItemClick(view, position);
        // The listener is replaced on every click, before the toggle below, so the toggle reaches it.
        this.multiSelector.setSelectListener(new MultiSelector.SelectListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSelectionChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3705).isSupported) {
                    return;
                }
                // A null callback is allowed, and selection changes then go unreported.
                if (LKUIMultiChoiceListDialogBuilder.this.checkChangeListener != null) {
                    LKUIMultiChoiceListDialogBuilder.this.checkChangeListener.onCheckChanged();
                }
            }

            @Override
            public void onSelectionModeChanged(int newMode) {
            }
        });
        // Toggles the row: a checked position becomes unchecked and the reverse, so tapping the
        // same row twice restores its first state.
        this.multiSelector.setSelected(position, !this.multiSelector.isSelected(position));
    }

    @Override
    public void bindMessage(Context context, ViewGroup messageFrameLayout) {
        if (PatchProxy.proxy(new Object[]{context, messageFrameLayout}, this, changeQuickRedirect, false, 3704).isSupported) {
            return;
        }
        super.bindMessage(context, messageFrameLayout);
        // Mode 2 is set before the preset positions are applied, so the restored positions are
        // held under multi-selection.
        this.multiSelector.setSelectionMode(2);
        // A null or empty list leaves every row unchecked instead of passing an empty list to the
        // selector.
        if (this.selectedItems != null && this.selectedItems.size() > 0) {
            this.multiSelector.setSelectedPositions(this.selectedItems);
        }
    }

    protected LKUIMultiChoiceListDialogBuilder() {
        super(null);
    }
}
