package com.ss.android.util;

import java.util.LinkedList;

/**
 * Keeps up to maxSize released objects for reuse; acquire makes a new one with create() when the
 * pool is empty.
 */
public abstract class ObjectPool<T> {
    private final LinkedList<T> items = new LinkedList<T>();
    private final int maxSize;

    public ObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }

    public abstract T create();

    public T acquire() {
        synchronized (items) {
            if (!items.isEmpty()) {
                return items.removeFirst();
            }
        }
        return create();
    }

    public void release(T item) {
        if (item == null) {
            return;
        }
        synchronized (items) {
            if (items.size() < maxSize) {
                items.addLast(item);
            }
        }
    }
}
