/*
 * Sets up a list dialog for picking several items. onCreateContent puts the shared selector in
 * choice mode 2 and restores any stored positions, and each item click flips the clicked
 * position's selection. A caller's OnCheckChangeLisener hears of changes through the selector's
 * onSelectionChanged callback.
 */
package com.norriren.component.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LKUIMultiChoiceListDialogBuilder extends BaseLKUIListDialogBuilder<LKUIMultiChoiceListDialogBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Integer> selectedItems;

    private OnCheckChangeLisener checkChangeListener;
    @Override
    public void onItemClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, position}, this, changeQuickRedirect, false, 7049).isSupported) {
            return;
        }
        super.onItemClick(view, position);
        // The select listener is replaced on every click, before the toggle below, so the toggle
        // reaches it. Only onSelectionChanged is forwarded, and only when checkChangeListener is set.
        multiSelector.setSelectListener(new MultiSelector.SelectListener() {
            @Override
            public void onItemSelected(int index) {
            }

            @Override
            public void onSelectionChanged() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7051).isSupported) {
                    return;
                }
                if (checkChangeListener != null) {
                    checkChangeListener.onCheckChanged();
                }
            }
        });
        // Flips the clicked row: a selected position becomes unselected and an unselected one
        // becomes selected, after the parent's click handling has run.
        multiSelector.setSelected(position, !multiSelector.isSelected(position));
    }

    @Override
    public void onCreateContent(Context context, ViewGroup content) {
        if (PatchProxy.proxy(new Object[]{context, content}, this, changeQuickRedirect, false, 7050).isSupported) {
            return;
        }
        super.onCreateContent(context, content);
        multiSelector.setChoiceMode(2);
        // A null or empty list leaves the selector's positions as they are.
        if (selectedItems != null && selectedItems.size() > 0) {
            multiSelector.setSelectedPositions(selectedItems);
        }
    }

    protected LKUIMultiChoiceListDialogBuilder() {
        super(null);
    }

    /**
     * Gets no arguments, so listeners learn only that the selection changed.
     */
    public interface OnCheckChangeLisener {
        void onCheckChanged();
    }
}
