/*
 * Prepends newItems to a PagedList and dispatches one insert at position 0 with their count.
 */
package com.ss.android.lark.widget.recyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagedList$4 implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    List newItems;
    PagedList pagedList;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18601).isSupported) {
            return;
        }

        List list = new ArrayList<>(pagedList.list);
        list.addAll(0, newItems);
        // Every existing position shifts by the number of added items, so the map is rebuilt from
        // scratch: prepending [a] to [x, y] gives a 0, x 1, y 2.
        Map keyMap = new HashMap<>(list.size() * 2);
        for (int i = 0; i < list.size(); i++) {
            keyMap.put(pagedList.keyer.getKey(list.get(i)), i);
        }
        pagedList.dispatchInserted(0, newItems.size(), list, keyMap);
    }
}
