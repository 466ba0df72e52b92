/*
 * Removes the item with the given key from a PagedList by building a shortened copy of its list
 * and key map and dispatching it; an absent key changes nothing.
 */
package com.ss.android.lark.widget.recyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagedList$2 implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    Object key;
    PagedList pagedList;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18599).isSupported) {
            return;
        }

        int position = pagedList.indexOfKey(key);
        if (position >= 0) {
            List list = new ArrayList<>();
            Map keyMap = new HashMap<>();
            list.addAll(pagedList.list);
            list.remove(position);
            keyMap.putAll(pagedList.indexMap);
            keyMap.remove(key);
            // Renumbers each later item down by one; for example, removing position 0 from [a, b,
            // c] maps b to 0 and c to 1.
            for (int i = position; i < list.size(); i++) {
                keyMap.put(pagedList.keyer.getKey(list.get(i)), i);
            }
            pagedList.dispatchRemoved(position, 1, list, keyMap);
        }
    }
}
