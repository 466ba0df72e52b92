package com.bytedance.applog.engine;

import com.bytedance.applog.store.Page;

import java.util.LinkedList;

/**
 * Takes the records the collectors make and keeps them, oldest first, until they are sent; at
 * most MAX_PENDING are kept, the oldest dropping out.
 */
public class Engine {
    private static final int MAX_PENDING = 300;
    private static final LinkedList<Page> pending = new LinkedList<>();

    public static void receive(Page page) {
        synchronized (pending) {
            pending.add(page);
            if (pending.size() > MAX_PENDING) {
                pending.removeFirst();
            }
        }
    }
}
