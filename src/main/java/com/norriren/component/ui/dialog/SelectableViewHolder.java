package com.norriren.component.ui.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norriren.component.ui.suiteui.R;

/**
 * A row whose selection is kept by the adapter's MultiSelector. A selected row asks for the
 * highlight text colour; -1 keeps what the item layout has.
 */
public abstract class SelectableViewHolder extends RecyclerView.ViewHolder implements ISelectable {
    private MultiSelector<?> multiSelector;

    public SelectableViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    void setMultiSelector(MultiSelector<?> multiSelector) {
        this.multiSelector = multiSelector;
    }

    public boolean isSelected() {
        // The layout position, because the adapter position is not known yet while the row binds.
        return multiSelector != null && multiSelector.isSelected(getLayoutPosition());
    }

    public boolean isSelectionEnabled() {
        return multiSelector != null && multiSelector.isSelectionEnabled();
    }

    /**
     * Text colour resource for the row in its current selection state, -1 for the layout's own.
     */
    public int getTextColorRes() {
        return isSelected() ? R.color.lkui_B500 : -1;
    }

    /**
     * Text size in sp for the row, -1 for the layout's own.
     */
    public int getTextSize() {
        return -1;
    }
}
