/*
 * Holds a LinkedList of items and the maximum size fixed at construction.
 */
package com.ss.android.lark.log;

import java.util.LinkedList;

public class ObjectPool<T> {

    private final LinkedList<T> items;
    private final int maxSize;

    public ObjectPool(int max) {
        this.maxSize = max;
        items = new LinkedList<T>();
    }


}
