/*
 * Shows a mixed list in a RecyclerView by giving each registered item class a view type equal to
 * its registration index, then sending creation, binding, clicks and recycling to the holder view
 * at that index. Register every item class before setItems puts items of it on screen, because
 * getItemViewType finds the type from the item's class.
 */
package com.ss.android.lark.widget.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list of items of several kinds. Each item class is registered with the holder view that
 * builds and binds its rows; clicks, long clicks and recycling go back to that holder view.
 */
public class MultiTypeAdapter<Value> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rows in adapter order. getItems hands out this same list, so changes made through it reach
     * the screen only after a notify call.
     */
    private final List<Value> items = new ArrayList<>();
    /**
     * Maps each exact runtime class to an index into holderViews. Registering the same class again
     * points it at the new holder view, while the old one keeps its index.
     */
    private final Map<Class<?>, Integer> viewTypes = new LinkedHashMap<>();
    private final List<MultiTypeItemHolderView<? extends Value, RecyclerView.ViewHolder>> holderViews = new ArrayList<>();

    /**
     * Rows for items of this class are made by holderView.
     */
    @SuppressWarnings("unchecked")
    public <T extends Value> void register(Class<T> itemClass, MultiTypeItemHolderView<T, ? extends RecyclerView.ViewHolder> holderView) {
        viewTypes.put(itemClass, holderViews.size());
        holderViews.add((MultiTypeItemHolderView<? extends Value, RecyclerView.ViewHolder>) holderView);
    }

    public void setItems(List<? extends Value> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public List<Value> getItems() {
        return items;
    }

    public Value getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The lookup is by exact class, so a subclass of a registered class has no type of its
        // own. For example, after registering A and then B, an item of class B gets type 1.
        Integer type = viewTypes.get(items.get(position).getClass());
        if (type == null) {
            throw new IllegalStateException("no holder view registered for " + items.get(position).getClass());
        }
        return type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return holderViews.get(viewType).createViewHolder(parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        // holder.getItemViewType() is the type the holder was created with, so the holder view
        // that built the row also binds it.
        final MultiTypeItemHolderView<Value, RecyclerView.ViewHolder> holderView =
                (MultiTypeItemHolderView<Value, RecyclerView.ViewHolder>) holderViews.get(holder.getItemViewType());
        final Value item = items.get(position);
        holderView.onBindViewHolder(holder, position, item);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from bind, because inserts or
                // removals since binding may have moved the row. NO_POSITION means the row is
                // being removed or is not laid out yet.
                int pos = holder.getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                holderView.onItemClicked(holder, pos, items.get(pos));
                holderView.notifyItemClicked(v, pos, items.get(pos));
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int pos = holder.getAdapterPosition();
                // A false result leaves the long click unconsumed.
                return pos != RecyclerView.NO_POSITION && holderView.notifyItemLongClicked(v, pos, items.get(pos));
            }
        });
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        holderViews.get(holder.getItemViewType()).notifyItemRecycled(holder);
    }

    public interface OnItemClickListener<Value> {
        void onItemClick(View view, int position, Value item);
    }

    public interface OnItemLongClickListener<Value> {
        boolean onItemLongClick(View view, int position, Value item);
    }
}
