/*
 * Lazily builds and caches one object per requested class. The hit path reads the map without a
 * lock, and a miss takes a synchronized double check, so concurrent misses share a single result.
 */
package com.ss.android.lark.drive.service.impl;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ModuleApiFetcher {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ModuleApiFetcher() {
    }

    private Map<Class<?>, Object> cache = new ConcurrentHashMap<>();

    public <T> T getOrCreate(Class<T> clazz, IFetcher<T> fetcher) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{clazz, fetcher}, this, changeQuickRedirect, false, 12528);
        if (proxy.isSupported) {
            return (T) proxy.result;
        } else {
            Object api = this.cache.get(clazz);
            if (api == null) {
                // The lock is the fetcher itself, so misses for different classes also wait on
                // each other.
                synchronized (this) {
                    // re-check under the lock so concurrent callers share one instance
                    api = this.cache.get(clazz);
                    if (api == null) {
                        if (fetcher == null) {
                            // Without a fetcher, a miss returns null and caches nothing.
                            return null;
                        }

                        api = fetcher.create(clazz);
                        // A null result is not cached, so the next call runs the fetcher again.
                        if (api != null) {
                            this.cache.put(clazz, api);
                        }
                    }
                }
            }

            // The cast is unchecked. If the fetcher returns something other than a clazz instance,
            // the caller's assignment fails with ClassCastException.
            return (T) api;
        }
    }

    public interface IFetcher<T> {
        T create(Class<T> clazz);
    }
}
