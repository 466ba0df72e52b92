/*
 * Supplies tag items and views to a FlowLayout from a list, and keeps one shared set of checked
 * positions plus a listener slot that the package fills in. Subclasses build each tag's view in
 * getView and can mark items as preselected through isSelected.
 */
package com.ss.android.lark.widget.flowlayout;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashSet;
import java.util.List;

public abstract class TagAdapter<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    private OnDataChangedListener onDataChangedListener;
    private List<T> items;
    /**
     * Holds the checked indexes; getCheckedPositions returns this same set, so any change made
     * through it shows up here.
     */
    private HashSet<Integer> checkedPositions = new HashSet<>();

    public TagAdapter(List<T> items) {
        this.items = items;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        onDataChangedListener = listener;
    }

    /**
     * 获取已选中的标签
     */
    HashSet<Integer> getCheckedPositions() {
        return checkedPositions;
    }

    public int getCount() {
        // When PatchProxy.proxy reports isSupported, its result is returned and the body below is
        // skipped; the other methods follow the same pattern.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17330);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null list counts as empty and gives 0.
        return items == null ? 0 : items.size();
    }

    /**
     * 自定义标签的样式
     *
     * @return 自定义后的标签view
     */
    public abstract View getView(FlowLayout parent, int position, T item);

    /**
     * 获取本身的数据
     */
    public T getItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false,
                17332);
        if (result.isSupported) {
            return (T) result.result;
        }
        // There is no null or range check here: a null list, or a position outside
        // 0..getCount()-1, throws from the list itself.
        return items.get(position);
    }

    /**
     * 默认返回false，子类可覆写
     */
    public boolean isSelected(int position, T item) {
        return false;
    }

    public interface OnDataChangedListener {
    }
}
