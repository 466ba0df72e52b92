package com.norriren.component.ui.dialog;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Adapter whose rows can be selected. Rows are told apart by their selection key, and every row
 * is handed the adapter's MultiSelector when it is created.
 *
 * @param <VH> the row holder
 * @param <K>  the selection key of a row
 */
public abstract class SelectableAdapter<VH extends SelectableViewHolder, K> extends RecyclerView.Adapter<VH> {
    MultiSelector<K> multiSelector;

    void setMultiSelector(MultiSelector<K> multiSelector) {
        this.multiSelector = multiSelector;
    }

    @NonNull
    @Override
    public final VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        VH holder = onCreateSelectableViewHolder(parent, viewType);
        holder.setMultiSelector(multiSelector);
        return holder;
    }

    public abstract K getSelectionKey(int position);

    public abstract VH onCreateSelectableViewHolder(ViewGroup parent, int viewType);
}
