/*
 * Appends newItems to the end of a PagedList through copies of its list and key map, then
 * dispatches one insert that covers all of them.
 */
package com.ss.android.lark.widget.recyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagedList$3 implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    List newItems;
    PagedList pagedList;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18600).isSupported) {
            return;
        }

        int position = pagedList.list.size();
        List list = new ArrayList<>(pagedList.list);
        list.addAll(newItems);
        Map keyMap = new HashMap<>(pagedList.indexMap);
        int size = position;
        // New keys get consecutive positions from the old size: with 5 existing and 3 new items
        // they map to 5, 6 and 7, and dispatchInserted reports start 5, count 3.
        for (Object newItem : newItems) {
            keyMap.put(pagedList.keyer.getKey(newItem), size++);
        }
        pagedList.dispatchInserted(position, newItems.size(), list, keyMap);
    }
}
