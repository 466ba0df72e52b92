/*
 * Abstract interceptor base that holds a name for subclasses to assign.
 */
package com.norriren.component.dybrid.h5container.mapper.base;

public abstract class BaseRouterInterceptor implements IRouteInterceptor {
    protected String name;
}
