package com.ss.android.vc.dependency;

/**
 * Supplies the CDN domain at runtime rather than from a fixed value.
 */
public interface IDynamicDomainDependency {

    /**
     * 获取 CDN 动态域名
     */
    String getCdnDynamicDomain();
}
