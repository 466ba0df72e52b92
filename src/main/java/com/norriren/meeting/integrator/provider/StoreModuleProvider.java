/*
 * Builds store modules that share one IStoreModuleDependency. The dependency is created inside
 * DependencySingletonHolder and is bound to NeoContext.getInstance(). getStoreModule returns a new
 * StoreModule on each call, but every module receives that same dependency object. The dependency
 * reports the context, the app id as a String, and a performance-boost dispatcher whose callbacks
 * have empty bodies.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.norriren.meeting.integrator.NeoContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.store.StoreModule;
import com.ss.android.lark.store.dependency.IStoreModuleDependency;

/**
 * DESCRIPTION：store ModuleProvider
 */
public class StoreModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * No caching here: two calls give two StoreModule instances backed by the one holder
     * dependency.
     */
    public static StoreModule getStoreModule() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9707);
        if (result.isSupported) {
            return (StoreModule) result.result;
        }
        // Reading the holder's field first loads DependencySingletonHolder, which is when
        // createStoreDependency runs and NeoContext.getInstance() is read.
        return new StoreModule(DependencySingletonHolder.dependency);
    }

    /**
     * The anonymous class captures the context parameter, so getContext returns exactly the object
     * passed here.
     */
    private static IStoreModuleDependency createStoreDependency(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9708);
        if (result.isSupported) {
            return (IStoreModuleDependency) result.result;
        }
        return new IStoreModuleDependency() {
            @Override
            public Context getContext() {
                return context;
            }

            @Override
            public IPerfBoostDispatcher getPerfBoostDispatcher() {
                // A fresh dispatcher object is returned on every call.
                PatchProxyResult result1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9710);
                if (result1.isSupported) {
                    return (IPerfBoostDispatcher) result1.result;
                }
                return new IPerfBoostDispatcher() {
                    @Override
                    public void onSceneStart(String key, String categoryKey) {

                    }

                    @Override
                    public void onSceneEnd(String key, String categoryKey) {

                    }

                    @Override
                    public void onSceneResume(String key, String categoryKey) {

                    }

                    @Override
                    public void onScenePause(String key, String categoryKey) {

                    }

                    @Override
                    public void start() {

                    }
                };
            }

            @Override
            public String getAppId() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9713);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Concatenating with the empty string turns whatever AppIdProvider.getAppId()
                // returns into a String.
                return "" + AppIdProvider.getAppId();
            }
        };
    }

    /**
     * The JVM initializes this class once, on first access, so exactly one dependency is created
     * per class loader.
     */
    public static class DependencySingletonHolder {
        public static final IStoreModuleDependency dependency = createStoreDependency(NeoContext.getInstance());
    }
}
