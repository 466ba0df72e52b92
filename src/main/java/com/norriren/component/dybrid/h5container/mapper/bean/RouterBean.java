package com.norriren.component.dybrid.h5container.mapper.bean;

/**
 * 该类是 {@link BundleRouterBean} 和 {@link QueryRouterBean} 共有的部分
 */
public class RouterBean {
}
