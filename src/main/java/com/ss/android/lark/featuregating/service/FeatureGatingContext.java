/*
 * Static holder for the module and its host dependency, shared across the feature-gating classes.
 * Both fields are volatile, so a value set on one thread is seen by readers on others.
 * getDependency returns null until a FeatureGatingModule has been constructed.
 */
package com.ss.android.lark.featuregating.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.lark.featuregating.FeatureGatingModule;
import com.ss.android.lark.featuregating.dependency.IFeatureGatingModuleDependency;

public class FeatureGatingContext {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 没有添加单例，由第三方模块依赖手动管理
     */
    private static volatile FeatureGatingModule module;

    public static void setModule(FeatureGatingModule module) {
        FeatureGatingContext.module = module;
    }

    private static volatile IFeatureGatingModuleDependency dependency;

    public static IFeatureGatingModuleDependency getDependency() {
        return dependency;
    }

    public static void setDependency(IFeatureGatingModuleDependency dependency) {
        FeatureGatingContext.dependency = dependency;
    }

}
