/*
 * Defines one step of DynamicRouter's chain: match a URI, transform the route bean, and say
 * whether dispatch stops there.
 */
package com.norriren.component.dybrid.h5api.mapper.base;

import android.content.Context;

import com.norriren.component.dybrid.h5api.mapper.bean.RouterBean;

public interface IRouteInterceptor {
    boolean isTerminal();
    boolean matches(String uri);
    RouterBean intercept(Context context, RouterBean routeBean, IRouteCallback callback);
}
