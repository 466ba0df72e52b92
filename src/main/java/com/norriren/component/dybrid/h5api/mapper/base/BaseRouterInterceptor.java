/*
 * Abstract interceptor base whose only addition is a tag field for subclasses.
 */
package com.norriren.component.dybrid.h5api.mapper.base;

public abstract class BaseRouterInterceptor implements IRouteInterceptor {
    protected String tag;
}
