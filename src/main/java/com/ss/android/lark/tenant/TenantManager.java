/*
 * Keeps the tenant list for the signed-in user in a TenantDataCache and notifies registered
 * ITenantInfoListener instances whenever that cache changes. init must run first, because it
 * creates the cache, the loader and the push subscriptions, and the helper tasks in this package
 * write into dataCache directly. Refreshes go through TenantLoader and return early while it is
 * missing. getTenantsOfChatters turns a chatter map into tenant lookups for those tasks.
 */
package com.ss.android.lark.tenant;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.callback.IGetDataCallback;
import com.ss.android.lark.chat.entity.chatter.Chatter;
import com.ss.android.lark.log.Log;
import com.ss.android.lark.tenant.dto.Tenant;
import com.ss.android.lark.tenant.dto.TenantInfo;
import com.ss.android.lark.tenant.interfaces.IEnableGlobalAccountChangeListener;
import com.ss.android.lark.tenant.interfaces.IPushMineChatterListener;
import com.ss.android.lark.tenant.interfaces.ITenantInfoListener;
import com.ss.android.lark.tenant.service.TenantLoader;
import com.ss.android.lark.tenant.service.impl.TenantDataCache;
import com.ss.android.lark.tenant.service.impl.TenantPush;
import com.ss.android.lark.tenant.service.impl.TenantService;
import com.ss.android.thread.CoreThreadPool;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class TenantManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Object LOCK = new Object();
    /**
     * Package-visible so the TenantManager$ tasks can update it; null until init runs.
     */
    TenantDataCache dataCache;
    private TenantLoader loader;
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Used as a concurrent set: the values are ignored, and only the keys are iterated when
     * changes are fanned out.
     */
    private Map<ITenantInfoListener, Object> tenantInfoListeners = new ConcurrentHashMap<>();
    private ExecutorService pushExecutor = CoreThreadPool.getInstance().createExecutor("TenantPushHandler");
    /**
     * The comparator returns 0 for every pair, so the set treats all futures as equal and keeps at
     * most one element; adding another while one is present returns false.
     */
    private ConcurrentSkipListSet<Future> pendingFutures = new ConcurrentSkipListSet<>(new Comparator() {
        public ChangeQuickRedirect changeQuickRedirect;

        @Override // java.util.Comparator
        public int compare(Object o1, Object o2) {
            return compareFutures((Future) o1, (Future) o2);
        }

        public int compareFutures(Future first, Future second) {
            return 0;
        }
    });
    private IPushMineChatterListener pushMineChatterListener = new IPushMineChatterListener() {
        public ChangeQuickRedirect changeQuickRedirect;
    };
    private TenantPush.IPushAccountUserListListener pushAccountUserListListener = new TenantPush.IPushAccountUserListListener() {
        public ChangeQuickRedirect changeQuickRedirect;
    };
    private TenantPush.IPushBadgeForRelatedAccountListener pushBadgeListener = new TenantPush.IPushBadgeForRelatedAccountListener() {
        public ChangeQuickRedirect changeQuickRedirect;
    };

    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15670).isSupported) {
            return;
        }
        // Calling init again replaces the cache with a fresh one and repeats every registration
        // below.
        this.dataCache = new TenantDataCache();
        this.dataCache.addListener(new TenantDataCache.DataChangedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.lark.tenant.service.impl.TenantDataCache.DataChangedListener
            public void onDataChanged(List<TenantInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15691).isSupported) {
                    return;
                }
                // Iteration over a ConcurrentHashMap key set is weakly consistent, so listeners
                // added or removed during a notification do not cause
                // ConcurrentModificationException.
                for (ITenantInfoListener iTenantInfoListener : TenantManager.this.tenantInfoListeners.keySet()) {
                    iTenantInfoListener.onTenantInfoChanged(list);
                }
            }
        });
        // Until this line runs, refreshTenantData only logs and returns.
        this.loader = new TenantLoader();
        TenantPush.getInstance().addAccountUserListListener(this.pushAccountUserListListener);
        TenantPush.getInstance().addBadgeListener(this.pushBadgeListener);
        TenantModule.getDependency().addPushMineChatterListener(this.pushMineChatterListener);
        this.dataCache.addListener(new TenantDataCache.DataChangedListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override // com.ss.android.lark.tenant.service.impl.TenantDataCache.DataChangedListener
            public void onDataChanged(List<TenantInfo> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 15692).isSupported) {
                    return;
                }
                // One-shot: detaches itself after the first data change.
                TenantManager.this.dataCache.removeListener(this);
                // A null list is logged as size -1.
                Log.i("FeedModule onTenantDataChanged, data size=" + (list != null ? list.size() : -1));
                TenantModule.getDependency().getAppGlobalConfigDependency().addGlobalAccountChangeListener(new IEnableGlobalAccountChangeListener() {
                    public ChangeQuickRedirect changeQuickRedirect;
                    // Captured once, when this listener is created at the first cache change, from
                    // the setting current at that moment.
                    private boolean globalAccountEnabled = TenantModule.getDependency().getAppGlobalConfigDependency().isGlobalAccountEnabled();
                });
            }
        });
    }

    public void refreshTenantData(String tenantId, String userId, IGetDataCallback<TenantInfo> getDataCallback) {
        if (PatchProxy.proxy(new Object[]{tenantId, userId, getDataCallback}, this, changeQuickRedirect, false, 15673).isSupported) {
            return;
        }
        if (this.loader == null) {
            Log.i("TenantModule_TenantManager", "refreshTenantData error, loader not init");
            return;
        }
        // tenantId may be null, as when TenantManager$6$1$1 reloads for the current user alone.
        Log.i("TenantModule_TenantManager", "begin refreshTenantData:" + tenantId + ", userId:" + userId);
        this.loader.loadTenant(tenantId, new TenantLoader.TenantLoadCallback() {
            public ChangeQuickRedirect changeQuickRedirect;
        });
    }

    final Map<String, Tenant> getTenantsOfChatters(Map<String, Chatter> map) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 15678);
        if (result.isSupported) {
            return (Map) result.result;
        }
        // Chatters that are null or have an empty tenant id are skipped, and a shared id is added
        // once per chatter; for {a: chatter in t1, b: chatter with "", c: null} the list is [t1].
        List<String> tenantIds = new ArrayList<>();
        // A null map throws NullPointerException here.
        for (String key : map.keySet()) {
            Chatter chatter = map.get(key);
            if (chatter != null && !TextUtils.isEmpty(chatter.getTenantId())) {
                tenantIds.add(chatter.getTenantId());
            }
        }
        return TenantService.getInstance().getTenantMap(tenantIds);
    }
}
