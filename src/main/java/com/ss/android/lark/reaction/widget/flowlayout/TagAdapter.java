/*
 * Supplies a FlowLayout with an item count, items and one view per item from a backing list. It
 * also keeps a set of checked positions and a change listener that package code reads and sets.
 */
package com.ss.android.lark.reaction.widget.flowlayout;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<T> data;
    /**
     * Holds positions, not items; getCheckedPositions returns this same set, so package callers
     * change it in place.
     */
    private HashSet<Integer> checkedPositions = new HashSet<>();
    private TagAdapter.OnDataChangedListener onDataChangedListener;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public boolean isSelected(int position, T t) {
        return false;
    }

    public interface OnDataChangedListener {
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    void setOnDataChangedListener(TagAdapter.OnDataChangedListener listener) {
        this.onDataChangedListener = listener;
    }

    HashSet<Integer> getCheckedPositions() {
        return this.checkedPositions;
    }

    public int getCount() {
        // A handled patch proxy result replaces the body; otherwise a null list counts as zero
        // items.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14978);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        return this.data != null ? this.data.size() : 0;
    }

    public T getItem(int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 14980);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        // Needs a non-null list and 0 <= position < getCount().
        return this.data.get(position);
    }
}
