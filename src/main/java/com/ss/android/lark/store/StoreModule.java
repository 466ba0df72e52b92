/*
 * Keeps the host dependency in a static field for getDependency, and lazily makes one StoreService
 * that every StoreModule instance then shares.
 */
package com.ss.android.lark.store;

import com.ss.android.lark.store.dependency.IStoreModuleDependency;
import com.ss.android.lark.store.service.IStoreService;
import com.ss.android.lark.store.service.impl.StoreService;

/**
 * Keeps the host dependency in a static field; the store service is one for the process.
 */
public class StoreModule {
    private static volatile IStoreModuleDependency dependency;
    private static volatile StoreService storeService;

    public StoreModule(IStoreModuleDependency dependency) {
        // Each new StoreModule replaces the dependency that getDependency returns for the whole
        // process.
        StoreModule.dependency = dependency;
    }

    public static IStoreModuleDependency getDependency() {
        return dependency;
    }

    public IStoreService getStoreService() {
        // The volatile field and the second check inside the lock together make sure that racing
        // threads build only one service.
        if (storeService == null) {
            synchronized (StoreModule.class) {
                if (storeService == null) {
                    storeService = new StoreService();
                }
            }
        }
        return storeService;
    }
}
