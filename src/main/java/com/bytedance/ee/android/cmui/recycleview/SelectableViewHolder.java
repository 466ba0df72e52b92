/*
 * Base ViewHolder that answers selection questions by asking the MultiSelector it was given at
 * creation, passing its own current adapter position.
 */
package com.bytedance.ee.android.cmui.recycleview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class SelectableViewHolder extends RecyclerView.ViewHolder implements ISelectable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Raw type, assigned by SelectableAdapter.createHolder right after the subclass builds the
     * holder.
     */
    private MultiSelector multiSelector;

    public SelectableViewHolder(View itemView) {
        super(itemView);
    }

    public void setMultiSelector(MultiSelector multiSelector) {
        this.multiSelector = multiSelector;
    }

    @Override
    public boolean isSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3516);
        if (result.isSupported) {
            return (Boolean) result.result;

        }
        // getAdapterPosition is RecyclerView.NO_POSITION while an update is pending, and that
        // value reaches the selector unchanged.
        return multiSelector.isSelected(getAdapterPosition());
    }

    public boolean isSelectionEnabled() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3518);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return multiSelector.isSelectionEnabled();
    }
}
