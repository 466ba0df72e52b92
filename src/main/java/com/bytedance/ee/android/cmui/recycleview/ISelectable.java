package com.bytedance.ee.android.cmui.recycleview;

/**
 * An item view that can show whether its row is selected.
 */
public interface ISelectable {
    boolean isSelected();
}
