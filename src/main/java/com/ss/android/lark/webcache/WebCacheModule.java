/*
 * Holds the host dependency statically; getDependency returns null until WebCacheManager.init sets
 * it.
 */
package com.ss.android.lark.webcache;

/**
 * webcache 统一入口
 *
 */

public class WebCacheModule {
    private static IDependency dependency;
    public static IDependency getDependency() {
        return dependency;
    }

    static void setDependency(IDependency dependency) {
        WebCacheModule.dependency = dependency;
    }

}
