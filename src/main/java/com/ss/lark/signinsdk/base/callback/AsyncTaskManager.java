/*
 * Keeps a list of cancelable tasks so they can all be cancelled in one call. add registers a task,
 * cancel unregisters one, and cancelAll calls cancel on each registered non-null task and then
 * empties the list. Every access takes the write lock of one read-write lock, so calls from
 * several threads do not interleave.
 */
package com.ss.lark.signinsdk.base.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AsyncTaskManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<ICancelable> mCancelableTasks = new ArrayList<>();
    private ReadWriteLock mLock = new ReentrantReadWriteLock();

    public void add(ICancelable cancelable) {
        if (PatchProxy.proxy(new Object[]{cancelable}, this, changeQuickRedirect, false, 35487).isSupported) {
            return;
        }
        // A null task is ignored, so the list never holds null entries added through here.
        if (cancelable == null) {
            return;
        }
        try {
            mLock.writeLock().lock();
            mCancelableTasks.add(cancelable);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    /**
     * This only removes the task from the list; the task's own cancel is not called here. A task
     * removed this way is therefore not reached by a later cancelAll.
     */
    public void cancel(ICancelable cancelable) {
        if (PatchProxy.proxy(new Object[]{cancelable}, this, changeQuickRedirect, false, 35488).isSupported) {
            return;
        }
        if (cancelable == null) {
            return;
        }
        try {
            mLock.writeLock().lock();
            mCancelableTasks.remove(cancelable);
        } finally {
            mLock.writeLock().unlock();
        }
    }

    public void cancelAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 35489).isSupported) {
            return;
        }
        try {
            mLock.writeLock().lock();
            Iterator<ICancelable> iterator = mCancelableTasks.iterator();
            while (iterator.hasNext()) {
                ICancelable task = iterator.next();
                if (task != null) {
                    task.cancel();
                }
            }
            // Clearing after the cancel loop means the list starts empty for any tasks added
            // later.
            mCancelableTasks.clear();
        } finally {
            mLock.writeLock().unlock();
        }
    }
}
