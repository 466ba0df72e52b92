/*
 * Keeps one class-wide priority list of router interceptors; the static block fills it once, at
 * class load, with a single native router handler at priority 2.
 */
package com.norriren.component.dybrid.h5container.mapper;

import com.norriren.component.dybrid.h5container.mapper.base.BaseRouterInterceptor;
import com.norriren.component.dybrid.h5container.mapper.base.PriorityInterceptorList;
import com.norriren.component.dybrid.h5container.mapper.interceptor.NativeRouterHandler;

public class DynamicRouter {
    private static final PriorityInterceptorList<BaseRouterInterceptor> interceptors =
        new PriorityInterceptorList();
    static {
        // 数字越小，优先级越大
        interceptors.add(new NativeRouterHandler(), 2);
    }
}
