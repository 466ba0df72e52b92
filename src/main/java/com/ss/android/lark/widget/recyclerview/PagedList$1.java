/*
 * Applies a keyed update to a PagedList: it re-announces an unchanged item, appends a new one,
 * replaces one or removes one, depending on whether an UpdateAction is set and whether the key is
 * present. Changes are made to copies of the list and the key-to-position map. Those copies are
 * handed to the matching dispatch method, so readers keep seeing the old data until the swap.
 */
package com.ss.android.lark.widget.recyclerview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PagedList$1 implements Runnable{
    public static ChangeQuickRedirect changeQuickRedirect;
    PagedList pagedList;
    Object key;
    PagedList.UpdateAction updateAction;

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18597).isSupported) {
            return;
        }

        int position = this.pagedList.indexOfKey(key);
        List list = new ArrayList<>();
        Map keyMap = new HashMap<>();
        // With no action and the key present, the data stays as it is and only onChanged for that
        // one position is posted through the executor; with no action and the key absent, nothing
        // happens.
        if (this.updateAction == null && position >= 0) {
            this.pagedList.runOnExecutor(new Runnable() {
                public ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18598).isSupported) {
                        return;
                    }

                    pagedList.callback.onChanged(position, 1, null);
                }
            });
        } else if (this.updateAction != null && position < 0) {
            // Key absent: the action builds an item from null. A null result adds nothing;
            // otherwise the item is appended, so with 4 items it goes to index 4 and its key maps
            // to 4.
            Object item = updateAction.update(null);
            if (item != null) {
                int size = pagedList.list.size();
                list.addAll(pagedList.list);
                list.add(item);
                keyMap.putAll(pagedList.indexMap);
                keyMap.put(pagedList.keyer.getKey(item), size);
                pagedList.dispatchInserted(size, 1, list, keyMap);
            }
        } else if (updateAction != null) {
            // Key present: the action receives the current item; a non-null result replaces it in
            // place, and a null result removes it.
            Object item = pagedList.list.get(position);
            item = updateAction.update(item);
            if (item != null) {
                list.addAll(pagedList.list);
                list.set(position, item);
                keyMap.putAll(pagedList.indexMap);
                // The old key is dropped before the new item's key is added, so an update may
                // change the item's key while keeping its position.
                keyMap.remove(key);
                keyMap.put(pagedList.keyer.getKey(item), position);
                pagedList.dispatchChanged(position, 1, list, keyMap);
            } else {
                list.addAll(pagedList.list);
                list.remove(position);
                keyMap.putAll(pagedList.indexMap);
                keyMap.remove(key);
                // Only entries after the removed slot shift down by one: removing index 1 from [a,
                // b, c, d] leaves c at 1 and d at 2, while a keeps 0.
                for (int i = position; i < list.size(); i++) {
                    keyMap.put(pagedList.keyer.getKey(list.get(i)), i);
                }
                pagedList.dispatchRemoved(position, 1, list, keyMap);
            }
        }
    }
}
