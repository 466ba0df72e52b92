/*
 * Row model for header items. It adds a history type and a flag, false until set, that tells
 * whether the list under the header is empty.
 */
package com.ss.android.vc.meeting.module.tab.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.vc.entity.VCHistoryType;

public class VcMainTabHeaderModel extends VcMainTabItemModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until setHistoryType is called.
     */
    private VCHistoryType historyType;
    private boolean isListEmpty = false;

    public VcMainTabHeaderModel(ItemType itemType) {
        super(itemType);
    }

    public VCHistoryType getHistoryType() {
        return historyType;
    }

    public void setHistoryType(VCHistoryType historyType) {
        this.historyType = historyType;
    }

    public boolean isListEmpty() {
        return isListEmpty;
    }

    public void setListEmpty(boolean listEmpty) {
        isListEmpty = listEmpty;
    }
}
