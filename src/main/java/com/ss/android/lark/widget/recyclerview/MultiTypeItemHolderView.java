/*
 * Base for one item type in a multi-type RecyclerView list. A subclass builds and binds its view
 * holder, and this class records the last created item view and parent and relays click,
 * long-click and recycle events to optional listeners. createViewHolder is final and delegates to
 * onCreateViewHolder, using an inflater made once from the constructor's context. Each notify
 * method forwards to its listener when one is set and otherwise does nothing, returning false
 * where a boolean is expected.
 */
package com.ss.android.lark.widget.recyclerview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class MultiTypeItemHolderView<Value, VH extends RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created once in the constructor and reused for every holder this instance creates.
     */
    protected LayoutInflater mInflater;

    protected Context mContext;

    /**
     * Overwritten on each createViewHolder, so these fields point to the most recently created
     * holder and its parent, not necessarily the one being bound.
     */
    protected View mItemView;
    protected ViewGroup mContainerView;
    private MultiTypeAdapter.OnItemClickListener<Value> onItemClickListener;
    private MultiTypeAdapter.OnItemLongClickListener<Value> onItemLongClickListener;

    private OnItemRecycledListener<Value> mOnItemRecycledListener;

    public MultiTypeItemHolderView(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Subclasses inflate with the given inflater for parent; createViewHolder stores the returned
     * holder's itemView.
     */
    public abstract VH onCreateViewHolder(LayoutInflater inflater, @NonNull ViewGroup parent);

    public final VH createViewHolder(@NonNull ViewGroup parent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent}, this, changeQuickRedirect, false, 18570);
        if (proxy.isSupported) {
            return (VH) proxy.result;
        }

        VH hold = onCreateViewHolder(mInflater, parent);
        mItemView = hold.itemView;
        mContainerView = parent;
        return hold;
    }

    public abstract void onBindViewHolder(@NonNull VH holder, int position, Value item);

    /**
     * Empty hook for subclasses, separate from the listener set through setItemClickLisener.
     */
    public void onItemClicked(VH holder, int position, Value value) {

    }

    /**
     * Takes no arguments, returns false by default and is independent of the long-click listener.
     */
    public boolean onItemLongClicked() {
        return false;
    }

    public void setItemLongClickLisener(@Nullable MultiTypeAdapter.OnItemLongClickListener<Value> listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Returns the listener's result, or false when no listener is set.
     */
    public final boolean notifyItemLongClicked(View v, int position, Value data) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 18571);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (onItemLongClickListener != null) {
            return onItemLongClickListener.onItemLongClick(v, position, data);
        }
        return false;
    }

    public void setItemClickLisener(@Nullable MultiTypeAdapter.OnItemClickListener<Value> listener) {
        onItemClickListener = listener;
    }

    public final void notifyItemClicked(View v, int position, Value data) {
        if (PatchProxy.proxy(new Object[]{v, new Integer(position), data}, this, changeQuickRedirect, false, 18572).isSupported) {
            return;
        }

        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(v, position, data);
        }
    }

    /**
     * Passes the holder on unchanged; with no listener set the result is false.
     */
    public final boolean notifyItemRecycled(RecyclerView.ViewHolder holder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 18573);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        if (mOnItemRecycledListener != null) {
            return mOnItemRecycledListener.onItemRecycled(holder);
        }
        return false;
    }

    public OnItemRecycledListener<Value> getOnItemRecycledListener() {
        return mOnItemRecycledListener;
    }

    public void setOnItemRecycledListener(OnItemRecycledListener<Value> onItemRecycledListener) {
        mOnItemRecycledListener = onItemRecycledListener;
    }

    /**
     * Its boolean result is handed back unchanged by notifyItemRecycled.
     */
    public interface OnItemRecycledListener<Value> {
        boolean onItemRecycled(RecyclerView.ViewHolder holder);
    }
}
