/*
 * Keeps a bounded stack of reusable instances. `acquire` takes the most recently released one, or
 * calls `create` when none are idle. `release` stores an item only while fewer than `maxSize` are
 * held and the item is not already present. `create` returns null here, so a subclass must
 * override it for `acquire` to return an instance on an empty pool.
 */
package com.norriren.framework.thread;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;

public class ObjectPool<T> {
    private final LinkedList<T> pool;
    private final int maxSize;
    public static ChangeQuickRedirect changeQuickRedirect;

    public ObjectPool(int size) {
        this.maxSize = size;
        this.pool = new LinkedList();
    }

    // Takes a pooled instance, or creates a new one when the pool is empty
    @Nullable
    public T acquire() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7467);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        } else {
            Object result = null;
            synchronized (this.pool) {
                if (!this.pool.isEmpty()) {
                    // `release` adds to the tail and this takes from the tail, so reuse is
                    // last-in, first-out.
                    result = this.pool.pollLast();
                }
            }

            // `create` runs outside the lock, so slow construction does not block other callers.
            return result == null ? this.create() : (T) result;
        }
    }

    public void release(@NonNull T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 7468).isSupported) {
            return;
        }

        synchronized (this.pool) {
            // `contains` scans the list and compares with `equals`, so releasing the same item
            // twice keeps one copy. Items beyond `maxSize` are simply dropped.
            if (this.pool.size() < this.maxSize && !this.pool.contains(item)) {
                this.pool.add(item);
            }
        }

    }

    public T create() {
        return null;
    }
}
