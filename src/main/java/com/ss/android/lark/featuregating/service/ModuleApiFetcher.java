/*
 * Caches one object per class key and creates it at most once through the supplied fetcher, using
 * double-checked locking.
 */
package com.ss.android.lark.featuregating.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleApiFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<Class<?>, Object> cache = new ConcurrentHashMap<>();

    /**
     * double check，单例模式
     */
    public <T> T getApi(Class<T> key, IFetcher<T> fetcher) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, fetcher}, this, changeQuickRedirect, false, 12737);
        if (result.isSupported) {
            return (T) result.result;
        } else {
            // The first read takes no lock because the map is a ConcurrentHashMap, so later hits
            // never block.
            T object = (T) cache.get(key);
            if (object == null) {
                synchronized (this) {
                    // The second read under the lock stops two threads that both missed from
                    // fetching twice.
                    object = (T) cache.get(key);
                    if (object == null) {
                        if (fetcher == null) {
                            return null;
                        }
                        object = fetcher.fetch(key);
                        // A null result is not cached, so the next call runs the fetcher again. A
                        // null fetcher returns null on a miss.
                        if (object != null) {
                            cache.put(key, object);
                        }
                    }
                }
            }
            return object;
        }
    }

    public interface IFetcher<T> {
        T fetch(Class<T> key);
    }
}
