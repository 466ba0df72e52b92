/*
 * Supplies the build-environment service object to a ModuleApiFetcher lookup, creating a new
 * BuildEnvFeatureGatingService on each fetch unless a patch proxy result takes its place.
 */
package com.ss.android.lark.featuregating;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.lark.featuregating.dependency.IBuildEnvFeatureGatingService;
import com.ss.android.lark.featuregating.service.ModuleApiFetcher;
import com.ss.android.lark.featuregating.service.impl.BuildEnvFeatureGatingService;

public class BuildEnvFeatureGatingFetcher implements ModuleApiFetcher.IFetcher<IBuildEnvFeatureGatingService> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public IBuildEnvFeatureGatingService fetch(Class<IBuildEnvFeatureGatingService> key) {
        // When the patch proxy reports isSupported, its result is returned instead of running the
        // body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 12732);
        if (result.isSupported) {
            return (IBuildEnvFeatureGatingService) result.result;
        } else {
            return new BuildEnvFeatureGatingService();
        }
    }
}
