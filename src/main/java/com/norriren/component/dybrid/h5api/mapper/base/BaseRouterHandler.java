/*
 * Base for interceptors that end the chain: isTerminal always returns true, so DynamicRouter stops
 * at the first matching handler; the tag comes from the subclass's getTag.
 */
package com.norriren.component.dybrid.h5api.mapper.base;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 处理完路由后即终止拦截链的处理器。
 */
public abstract class BaseRouterHandler extends BaseRouterInterceptor {

    public static ChangeQuickRedirect changeQuickRedirect;

    public BaseRouterHandler() {
        this.tag = getTag();
    }

    @Override
    public boolean isTerminal() {
        return true;
    }

    public abstract String getTag();
}
