/*
 * Caches tenant rows keyed by user ID and tells registered listeners when they change. Each write
 * method takes the write lock, changes the map and releases the lock, then calls notifyListeners.
 * notifyListeners posts a task to the CoreThreadPool handler, and that task later hands every
 * listener a fresh list read under the read lock. The lock guards only the map; listeners sit in a
 * concurrent map of their own.
 */
package com.ss.android.lark.tenant.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.thread.CoreThreadPool;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TenantDataCache {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Insertion order is kept, so getTenantInfos returns rows in the order setTenantInfos received
     * them, and a put on an existing key keeps its place.
     */
    private Map<String, TenantInfo> tenantInfos = new LinkedHashMap<>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Used as a concurrent set: addListener always stores 0 and the value is never read.
     */
    private ConcurrentHashMap<DataChangedListener, Integer> listeners = new ConcurrentHashMap<>();

    public TenantDataCache() {

    }

    /**
     * Replaces the whole cache; with duplicate user IDs the later row wins but keeps the first
     * one's position, so [u1:A, u2:B, u1:C] becomes {u1:C, u2:B}.
     */
    public void setTenantInfos(List<TenantInfo> tenantInfos) {
        if (PatchProxy.proxy(new Object[]{tenantInfos}, this, changeQuickRedirect, false, 15753).isSupported) {
            return;
        }

        try {
            lock.writeLock().lock();
            this.tenantInfos.clear();
            // A null list throws here after clear() has already emptied the map, so the cache
            // stays empty and no listener is notified.
            for (TenantInfo info : tenantInfos) {
                this.tenantInfos.put(info.getUserId(), info);
            }
        } finally {
            lock.writeLock().unlock();
        }
        notifyListeners();
    }

    /**
     * Only replaces an existing row with the same user ID; an unknown user ID stores nothing, yet
     * listeners are still notified.
     */
    public void updateTenantInfo(TenantInfo tenantInfo) {
        if (PatchProxy.proxy(new Object[]{tenantInfo}, this, changeQuickRedirect, false, 15754).isSupported) {
            return;
        }
        try {
            String userEnv;
            lock.writeLock().lock();
            Set<Map.Entry<String, TenantInfo>> infos = tenantInfos.entrySet();
            for (Map.Entry<String, TenantInfo> entry : infos) {
                if (entry.getKey().equals(tenantInfo.getUserId())) {
                    TenantInfo info = entry.getValue();
                    if (info != null) {
                        userEnv = info.getUserEnv();
                    } else {
                        userEnv = null;
                    }
                    // The incoming object's userEnv is overwritten by the cached row's, even when
                    // that is null, so an update never changes the stored environment.
                    tenantInfo.setUserEnv(userEnv);
                    // A put on an existing key only swaps the value, which is not a structural
                    // change to an insertion-ordered LinkedHashMap, so the entrySet loop continues
                    // without ConcurrentModificationException.
                    tenantInfos.put(entry.getKey(), tenantInfo);
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
        notifyListeners();
    }

    /**
     * Returns a new list on each call, but the list holds the cached TenantInfo objects
     * themselves, so later setUnreadCount calls show through in lists already handed out.
     */
    public List<TenantInfo> getTenantInfos() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15755);
        if (result.isSupported) {
            return (List<TenantInfo>) result.result;
        }

        try {
            lock.readLock().lock();
            List<TenantInfo> list = new ArrayList<>();
            for (String userId : tenantInfos.keySet()) {
                list.add(tenantInfos.get(userId));
            }
            return list;
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Counts for user IDs not in the cache are ignored: {u1:3, u9:5} against a cache holding only
     * u1 sets u1 to 3 and drops u9. A null count throws on unboxing.
     */
    public void updateUnreadCounts(Map<String, Integer> counts) {
        if (PatchProxy.proxy(new Object[]{counts}, this, changeQuickRedirect, false, 15757).isSupported) {
            return;
        }
        try {
            lock.writeLock().lock();
            for (String userId : counts.keySet()) {
                if (tenantInfos.containsKey(userId)) {
                    tenantInfos.get(userId).setUnreadCount(counts.get(userId));
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
        notifyListeners();
    }

    /**
     * Asynchronous: each call posts one task, and the task reads the cache when it runs, so
     * several quick writes may deliver the same final state several times.
     */
    private void notifyListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15758).isSupported) {
            return;
        }

        CoreThreadPool.getHandler().post(new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15761).isSupported) {
                    return;
                }

                Set<DataChangedListener> set = listeners.keySet();
                for (DataChangedListener listener : set) {
                    listener.onDataChanged(getTenantInfos());
                }
            }
        });
    }

    /**
     * Adding the same listener twice keeps one entry; a null listener makes ConcurrentHashMap
     * throw NullPointerException.
     */
    public void addListener(DataChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15759).isSupported) {
            return;
        }
        listeners.put(listener, 0);
    }

    public void removeListener(DataChangedListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 15760).isSupported) {
            return;
        }

        // Passing null removes every listener.
        if (listener == null) {
            listeners.clear();
        } else {
            listeners.remove(listener);
        }
    }

    public interface DataChangedListener {
        void onDataChanged(List<TenantInfo> tenantInfos);
    }
}
