/*
 * Adds a non-null item to a list, first calling the handler while the list is empty, a check
 * repeated under the list's lock.
 */
package com.ss.android.lark.sdk;

import java.util.List;

public class PushDispatchUtils {

    /**
     * 双重检查锁
     */
    public static <T> void addItemNotifyIfEmpty(List<T> list, T item, IHandler handler) {
        if (item == null) {
            return;
        }
        if (list.isEmpty()) {
            synchronized (list) {
                if (list.isEmpty()) {
                    handler.onEmpty();
                }
            }
        }
        list.add(item);
    }

    public interface IHandler {
        void onEmpty();
    }
}
