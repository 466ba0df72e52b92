package com.bytedance.ee.android.larkui.dialog;

import android.view.View;

/**
 * Fills one list dialog row from its data.
 */
public interface LKUIListDialogItemBinder<D extends LKUIListItemData> {
    void bind(View itemView, D item);
}
