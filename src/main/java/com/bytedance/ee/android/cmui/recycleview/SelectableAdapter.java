/*
 * Base adapter that pairs its items with a MultiSelector. It exposes items by position through
 * getItem for the selector's value checks. Holder creation goes through a final method that hands
 * the current selector to each new holder.
 */
package com.bytedance.ee.android.cmui.recycleview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class SelectableAdapter<Value, T extends SelectableViewHolder> extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the MultiSelector constructor; a holder created earlier receives whatever this held
     * at that moment.
     */
    protected MultiSelector<Value> multiSelector;

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Delegates to the final createHolder so subclasses cannot skip giving holders the
        // selector; they implement createItemHolder instead.
        return createHolder(parent, viewType);
    }

    public void setMultiSelector(MultiSelector<Value> multiSelector) {
        this.multiSelector = multiSelector;
    }

    @NonNull
    public final T createHolder(@NonNull ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 3515);
        if (result.isSupported) {
            return (T) result.result;

        }
        T holder = createItemHolder(parent, viewType);
        holder.setMultiSelector(multiSelector);
        return holder;
    }

    /**
     * The selector stores and compares the values returned here, so two rows returning equal
     * values share one selection state.
     */
    abstract public Value getItem(int position);

    abstract public T createItemHolder(ViewGroup parent, int viewType);
}
