/*
 * Host-facing entry point that wires the feature-gating module together. Constructing it stores
 * the host dependency and the module in FeatureGatingContext, and FeatureGatingService's
 * constructor depends on that being done first. getFeatureGatingService hands out one service per
 * module instance, cached by apiFetcher under the IFeatureGatingService class key.
 */
package com.ss.android.lark.featuregating;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.featuregating.dependency.IFeatureGatingModuleDependency;
import com.ss.android.lark.featuregating.interfaces.IFeatureGatingService;
import com.ss.android.lark.featuregating.service.FeatureGatingContext;
import com.ss.android.lark.featuregating.service.ModuleApiFetcher;
import com.ss.android.lark.featuregating.service.impl.FeatureGatingService;

public class FeatureGatingModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The dependency must be set here before getFeatureGatingService first runs, because creating
     * the service calls getDependency().addLoginStatusListener. The apiFetcher field initializer
     * has already run by the time this body executes.
     */
    public FeatureGatingModule(IFeatureGatingModuleDependency dependency) {
        FeatureGatingContext.setDependency(dependency);
        FeatureGatingContext.setModule(this);
    }

    public IFeatureGatingService getFeatureGatingService() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12726);
        if (result.isSupported) {
            return (IFeatureGatingService) result.result;
        } else {
            // getApi calls the anonymous fetcher only when no instance is cached for the key, so
            // repeated calls on the same module return the same service. A new module gets its own
            // fetcher and therefore its own service.
            return apiFetcher.getApi(IFeatureGatingService.class, new ModuleApiFetcher.IFetcher<IFeatureGatingService>() {
                public ChangeQuickRedirect changeQuickRedirect;

                @Override
                public IFeatureGatingService fetch(Class<IFeatureGatingService> key) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 12731);
                    if (result.isSupported) {
                        return (IFeatureGatingService) result.result;
                    } else {
                        return new FeatureGatingService();
                    }
                }
            });
        }
    }

    // 以下部分是和FeatureGatingModule生命周期对齐的缓存、service

    ModuleApiFetcher apiFetcher = new ModuleApiFetcher();//工程服务接口，只允许该模块内部使用

}
