/*
 * Interface with no methods; BaseRouterInterceptor implements it, so every router interceptor
 * shares this type.
 */
package com.norriren.component.dybrid.h5container.mapper.base;

public interface IRouteInterceptor {
}
