/*
 * Provides a lazily created FeatureGatingModule backed by a fixed, in-process table of feature
 * switches. The first call to getFeatureSwitches fills the shared gateCache with five entries
 * under a lock and then flips initialized; every later call returns that same map without locking.
 * Login changes reach the module through LoginStatusChangedEventListenerContainer, into which each
 * added listener is wrapped. Both the singleton creation and the table fill lock on
 * FeatureGatingModule.class, so they serialize against each other.
 */
package com.norriren.meeting.integrator.provider;

import android.content.Context;

import com.norriren.meeting.integrator.LoginStatusChangedEventListenerContainer;
import com.norriren.meeting.integrator.NeoContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.dependency.IFeatureGatingModuleDependency;
import com.ss.android.lark.featuregating.interfaces.ILoginStatusChangeListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 功能开关管理模块依赖提供者
 */
public class FeatureGatingModuleProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile FeatureGatingModule featureGatingModule;

    /**
     * 缓存功能开关
     */
    private static final Map<String, Boolean> gateCache = new ConcurrentHashMap<>();

    /**
     * 功能开关是否已初始化
     */
    private static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 获取 single 实例
     */
    public static FeatureGatingModule getFeatureGatingModule() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9505);
        if (proxy.isSupported) {
            return (FeatureGatingModule) proxy.result;
        }
        if (featureGatingModule == null) {
            // The lock is FeatureGatingModule.class, the same monitor getFeatureSwitches uses, not
            // this provider class.
            synchronized (FeatureGatingModule.class) {
                if (featureGatingModule == null) {
                    featureGatingModule = new FeatureGatingModule(createDependency(NeoContext.getInstance()));
                }
            }
        }
        return featureGatingModule;
    }

    private static IFeatureGatingModuleDependency createDependency(final Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 9506);
        return proxy.isSupported ? (IFeatureGatingModuleDependency) proxy.result :
            new IFeatureGatingModuleDependency() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Context getContext() {
                    return context;
                }

                @Override
                public Map<String, Boolean> getFeatureSwitches() {
                    PatchProxyResult proxy2 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9507);
                    if (proxy2.isSupported) {
                        return (Map) proxy2.result;
                    }
                    // Fast path: once initialized is true the map is complete and is returned
                    // without taking the lock.
                    if (FeatureGatingModuleProvider.initialized.get()) {
                        return FeatureGatingModuleProvider.gateCache;
                    }
                    synchronized (FeatureGatingModule.class) {
                        if (!FeatureGatingModuleProvider.initialized.get()) {
                            // Three switches are on and two are off. ConcurrentHashMap rejects
                            // null keys and values, so only real booleans can go in here.
                            FeatureGatingModuleProvider.gateCache.put("neo_fg_feedback", true);
                            FeatureGatingModuleProvider.gateCache.put("neo_fg_invite_join_meeting", true);
                            FeatureGatingModuleProvider.gateCache.put("neo_fg2_live_button_visible", false);
                            FeatureGatingModuleProvider.gateCache.put("neo_fg2_associate_livestream", false);
                            FeatureGatingModuleProvider.gateCache.put("neo_fg_hotfix_android", true);
                            // Set only after all five puts, so a reader that sees true through the
                            // fast path also sees every entry.
                            FeatureGatingModuleProvider.initialized.set(true);
                        }
                    }
                    // The caller receives the shared live map itself, so any change it makes is
                    // seen by every later caller.
                    return FeatureGatingModuleProvider.gateCache;
                }

                @Override
                public void addLoginStatusListener(final ILoginStatusChangeListener iLoginStatusChangeListener) {
                    if (PatchProxy.proxy(new Object[]{iLoginStatusChangeListener}, this, changeQuickRedirect, false, 9508).isSupported) {
                        return;
                    }
                    // Each call registers a new wrapper, and the lambda forwards the container's
                    // loggedIn flag to the given listener through notifyLoginStatusChanged.
                    LoginStatusChangedEventListenerContainer.addListener(loggedIn -> notifyLoginStatusChanged(iLoginStatusChangeListener, loggedIn));
                }

                private void notifyLoginStatusChanged(ILoginStatusChangeListener iLoginStatusChangeListener, boolean loggedIn) {
                    if (PatchProxy.proxy(new Object[]{iLoginStatusChangeListener, new Byte(loggedIn ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9509).isSupported) {
                        return;
                    }
                    // A null listener is accepted at registration and simply skipped here when
                    // login status changes.
                    if (iLoginStatusChangeListener != null) {
                        iLoginStatusChangeListener.onLoginStatusChanged(loggedIn);
                    }
                }
            };
    }
}
