/*
 * Keeps the selected items of a SelectableAdapter by value rather than position, and reports
 * selection and mode changes to an optional listener. The constructor registers itself as the
 * adapter's data observer and gives itself to the adapter, which passes it on to each ViewHolder
 * it creates; holders then call isSelected for their position. Position-based calls resolve items
 * through adapter.getItem, so item equality decides membership. Mode 0 leaves the set alone in
 * setSelected, mode 1 makes setSelected replace the set with one item, and mode 2 adds and removes
 * freely.
 */
package com.bytedance.ee.android.cmui.recycleview;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 通过LinkedHashSet储存已选中的对象，并监听Adapter的数据变化以同步已选中的对象。
 * 需要各个Item类重写equals和hashCode方法以判断是否为同一对象。
 */
public class MultiSelector<Value> extends RecyclerView.AdapterDataObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinkedHashSet<Value> selectedItems; // 只有Item的类中实现了equals和hashCode方法，才能使HashSet不重复的添加元素。
    private int selectionMode; // 0 - disabled, 1 - single, 2 - multi;
    @Nullable
    private SelectListener selectListener;
    /**
     * Package-private; every position passed to this class refers to this adapter's current items.
     */
    SelectableAdapter<Value, ?> adapter;

    public MultiSelector(@NonNull SelectableAdapter<Value, ?> adapter) {
        selectedItems = new LinkedHashSet<>();
        selectionMode = 0;

        this.adapter = adapter;
        // Order matters: the adapter must hold this selector before it creates holders, because
        // each holder keeps the selector it was given at creation.
        this.adapter.registerAdapterDataObserver(this);
        this.adapter.setMultiSelector(this);
    }

    public void setSelectListener(@Nullable SelectListener listener) {
        this.selectListener = listener;
    }

    public void setSelected(int position, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3506).isSupported) {
            return;
        }
        Value item = this.adapter.getItem(position);
        // Example in mode 1: with A selected, setSelected on B's position with true leaves only B,
        // and with false on B empties the set.
        if (selectionMode == 1) { // single
            if (isSelected) {
                selectedItems.clear();
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }
            this.adapter.notifyDataSetChanged(); // 只有Single模式下，我们需要刷新所有item，以便清空其他被选item的选中状态
        } else if (selectionMode == 2) { // 多选模式
            if (isSelected) {
                selectedItems.add(item); // 因为HashSet中使用的hasCode方法，所以相同的属性仅仅会添加一次
            } else {
                selectedItems.remove(item);
            }
            // In multi mode only the touched row is rebound, since no other row's state changed.
            this.adapter.notifyItemChanged(position);
        }

        // Runs in every mode, including mode 0 where the set was untouched, and even when the call
        // changed nothing.
        notifySelectionChanged();
    }

    public void setSelectedItems(@NonNull List<Value> positions) {
        if (PatchProxy.proxy(new Object[]{positions}, this, changeQuickRedirect, false, 3507).isSupported) {
            return;
        }
        // Only sizes are compared, so replacing {A, B} with {C, D} rebinds all rows but sends no
        // onSelectionChanged.
        int oldSize = selectedItems.size();
        selectedItems.clear();
        // Equal entries in the list collapse to one, and the selection mode is not checked, so
        // mode 1 can end up holding several items.
        selectedItems.addAll(positions);
        this.adapter.notifyDataSetChanged();
        if (oldSize != selectedItems.size()) {
            notifySelectionChanged();
        }
    }

    public void setSelectedPositions(@NonNull List<Integer> positions) {
        if (PatchProxy.proxy(new Object[]{positions}, this, changeQuickRedirect, false, 3508).isSupported) {
            return;
        }
        // An empty list returns without touching the selection rather than clearing it; positions
        // [0, 2] select getItem(0) and getItem(2) and drop everything else.
        if (!positions.isEmpty()) {
            List<Value> items = new ArrayList<>();
            for (Integer pos : positions) {
                items.add(this.adapter.getItem(pos));
            }
            setSelectedItems(items);
        }
    }

    public boolean isSelected(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 3509);
        if (result.isSupported) {
            return (Boolean) result.result;
        }


        // Asks about the item now at this position, so a selected value stays selected after it
        // moves to another row.
        return selectedItems.contains(this.adapter.getItem(position));
    }

    public boolean isSelectionEnabled() {
        return selectionMode != 0;
    }

    public void setSelectionMode(int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(mode)}, this, changeQuickRedirect, false, 3510).isSupported) {
            return;
        }
        // Setting the current mode again does nothing and fires no callback.
        if (this.selectionMode != mode) {
            this.selectionMode = mode;
            // Entering mode 0 or 1 drops the whole selection, while entering mode 2 keeps it; one
            // item chosen in mode 1 stays chosen after switching to mode 2.
            if (this.selectionMode != 2) {
                this.selectedItems.clear();
                this.adapter.notifyDataSetChanged();
            }

            notifySelectionModeChanged(selectionMode);
        }

    }

    /**
     * 当Adapter中数据项删除时，同步MultiSelector中的已选择item
     *
     * @param positionStart 删除开始位置
     * @param itemCount     删除项个数
     */
    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        if (PatchProxy.proxy(new Object[]{positionStart, itemCount}, this, changeQuickRedirect, false, 3511).isSupported) {
            return;
        }
        // The removed items are already gone from the adapter when the callback runs, so keep
        // only the selected items that are still present.
        LinkedHashSet<Value> remaining = new LinkedHashSet<>();
        // Rebuilds a set of every remaining item on each removal, so the cost grows with the
        // adapter size rather than with itemCount.
        for (int i = 0; i < this.adapter.getItemCount(); i++) {
            remaining.add(this.adapter.getItem(i));
        }
        // Items dropped here do not trigger onSelectionChanged.
        selectedItems.retainAll(remaining);
    }

    /**
     * 当Adapter中数据项变更顺序时，同步MultiSelector中的已选择item
     *
     * @param fromPosition 变更开始位置
     * @param toPosition   变更结束位置
     * @param itemCount    个数
     */
    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        if (PatchProxy.proxy(new Object[]{fromPosition, toPosition, itemCount}, this, changeQuickRedirect, false, 3512).isSupported) {
            return;
        }
        // Selection is kept by item value, so moved items keep their state and nothing changes.
    }

    private void notifySelectionChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3513).isSupported) {
            return;
        }
        // The listener is optional; with none set, changes pass silently.
        if (selectListener != null) {
            selectListener.onSelectionChanged();
        }
    }

    private void notifySelectionModeChanged(int newMode) {
        if (PatchProxy.proxy(new Object[]{new Integer(newMode)}, this, changeQuickRedirect, false, 3514).isSupported) {
            return;
        }
        if (selectListener != null) {
            selectListener.onSelectionModeChanged(newMode);
        }
    }

    /**
     * newMode carries the same integer that was passed to setSelectionMode.
     */
    public interface SelectListener {
        void onSelectionChanged();

        void onSelectionModeChanged(int newMode);
    }

}
