/*
 * Presents a keyed list and its key-to-position map as a List, so items can be read by index and
 * found by key. The PagedList$1 to PagedList$4 tasks prepare changes as full copies and pass them
 * to dispatchChanged, dispatchInserted or dispatchRemoved. Each of these posts a task that swaps
 * in the new list and map, releases one pending count and reports the range to the
 * ListUpdateCallback, while the calling thread blocks until every pending task has run. Without an
 * executor the task runs inline on the calling thread.
 */
package com.ss.android.lark.widget.recyclerview;

import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.support.v7.util.ListUpdateCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.AbstractList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public class PagedList<Key, Value> extends AbstractList<Value> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Receives change ranges after each swap in the dispatch methods; when it is null the data
     * still changes but nobody is told.
     */
    ListUpdateCallback callback;
    /**
     * Derives each item's key; used to keep indexMap in step with list.
     */
    ItemKey<Key, Value> keyer;
    /**
     * Volatile so other threads see the list and map that setData swaps in; both are replaced as a
     * whole rather than edited, except by addAll.
     */
    volatile List<Value> list;
    volatile Map<Key, Integer> indexMap;
    Executor notifyExecutor;

    /**
     * Monitor that guards pendingUpdates and carries wait/notify between dispatching callers and
     * executor tasks.
     */
    byte[] lock;
    /**
     * Number of posted update tasks that have not yet swapped in their data; waitForUpdate blocks
     * while it is above zero.
     */
    int pendingUpdates;

    public interface ItemKey<Key, Value> {
        Key getKey(@NonNull Value value);
    }

    // -------------------- data access interface  --------------------

    public interface UpdateAction<Value> {
        /**
         * Receives the current item, or null when the key is absent; returning null removes an
         * existing item or skips adding a new one.
         */
        @Nullable
        @WorkerThread
        Value update(@Nullable Value oldItem);
    }

    @MainThread
    private void setData(List<Value> list, Map<Key, Integer> indexMap) {
        // A null list leaves both fields untouched, even when indexMap is non-null.
        if (list != null) {
            this.list = list;
            this.indexMap = indexMap;
        }
    }

    /**
     * Without an executor the task runs immediately on the calling thread, which is why the
     * following wait then returns at once.
     */
    void runOnExecutor(@NonNull Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{runnable}, this, changeQuickRedirect, false, 18579).isSupported) {
            return;
        }
        if (notifyExecutor != null) {
            notifyExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    final void dispatchChanged(final int startPosition, final int count, final List<Value> list, final Map<Key, Integer> keyMap) {
        if (PatchProxy.proxy(new Object[]{new Integer(startPosition), new Integer(count), list, keyMap}, this, changeQuickRedirect, false, 18580).isSupported) {
            return;
        }
        // Incremented before posting, so waitForUpdate sees this update even if the executor has
        // not started the task yet.
        synchronized (lock) {
            pendingUpdates++;
        }
        runOnExecutor(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18602).isSupported) {
                    return;
                }
                // Data is swapped before the callback fires, so a callback that reads size or get
                // already sees the new contents.
                setData(list, keyMap);
                notifyUpdate();
                if (callback != null) {
                    callback.onChanged(startPosition, count, null);
                }
            }
        });
        // The caller continues only after the task has swapped in the new data.
        try {
            waitForUpdate();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final void dispatchInserted(final int startPosition, final int count, final List<Value> list, final Map<Key, Integer> keyMap) {
        if (PatchProxy.proxy(new Object[]{new Integer(startPosition), new Integer(count), list, keyMap}, this, changeQuickRedirect, false, 18581).isSupported) {
            return;
        }
        synchronized (lock) {
            pendingUpdates++;
        }
        runOnExecutor(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18603).isSupported) {
                    return;
                }
                setData(list, keyMap);
                notifyUpdate();
                if (callback != null) {
                    callback.onInserted(startPosition, count);
                }
            }
        });
        try {
            // If the wait is interrupted, the exception is only printed and the method returns,
            // possibly before the task has applied the new data.
            waitForUpdate();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    final void dispatchRemoved(final int startPosition, final int count, final List<Value> list, final Map<Key, Integer> keyMap) {
        if (PatchProxy.proxy(new Object[]{new Integer(startPosition), new Integer(count), list, keyMap}, this, changeQuickRedirect, false, 18582).isSupported) {
            return;
        }
        synchronized (lock) {
            pendingUpdates++;
        }
        runOnExecutor(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18604).isSupported) {
                    return;
                }
                setData(list, keyMap);
                notifyUpdate();
                if (callback != null) {
                    callback.onRemoved(startPosition, count);
                }
            }
        });
        try {
            waitForUpdate();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private void waitForUpdate() throws InterruptedException {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18583).isSupported) {
            return;
        }
        synchronized (lock) {
            // When the task already ran synchronously, nothing is pending and this does not wait.
            while (pendingUpdates > 0) {
                // wait releases the lock so notifyUpdate can run and wake this thread; the loop
                // re-checks because updates dispatched by other callers may still be pending.
                lock.wait();
            }
        }
    }

    private void notifyUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18584).isSupported) {
            return;
        }
        synchronized (lock) {
            // Each task decrements once and wakes every waiting caller, and each caller re-checks
            // the count itself.
            pendingUpdates--;
            lock.notifyAll();
        }
    }

    // -------------------- data access interface  --------------------

    public int indexOfKey(Key key) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 18587);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        Integer integer = indexMap.get(key);
        // Returns -1 for keys not in the map, which the update and remove tasks use to tell an
        // absent key from a present one.
        return integer != null ? integer.intValue() : -1;
    }

    @Override
    public Value get(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 18588);
        if (proxy.isSupported) {
            return (Value) proxy.result;
        }

        // Reads from whichever list was swapped in last.
        return list.get(index);
    }

    @Override
    public int size() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18590);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }

        return list.size();
    }

    @Override
    public boolean addAll(@NonNull Collection<? extends Value> newItems) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect, false, 18576);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }

        // Appends in place to the current list and map, without the executor or callback: with 3
        // items, adding [a, b] maps a's key to 3 and b's key to 4.
        int position = list.size();
        list.addAll(newItems);
        for (Value item : newItems) {
            indexMap.put(keyer.getKey(item), position++);
        }
        // Reports true even for an empty collection.
        return true;
    }

}
