/*
 * Generic base for RecyclerView holders: V fixes the item view type passed to the constructor, and
 * D is the data type given to bind, which does nothing unless a subclass overrides it.
 */
package com.ss.android.lark.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class BaseRecyclerViewHolder<D, V extends View> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void bind(D data) {
    }

    public BaseRecyclerViewHolder(V view) {
        super(view);
    }
}
