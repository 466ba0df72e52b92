/*
 * Routes a URL plus Bundle through a static chain of interceptors ordered by priority. Each public
 * entry point wraps its arguments in a RouterBean and hands it to DispatchRouter. DispatchRouter
 * offers the bean to each matching interceptor in turn, passing along whatever bean the previous
 * one returned. The first matching terminal interceptor ends dispatch with true. routeForResult
 * first tags the bundle with its request code.
 */
package com.norriren.component.dybrid.h5api.mapper;

import android.content.Context;
import android.os.Bundle;

import com.norriren.component.dybrid.h5api.mapper.base.BaseRouterInterceptor;
import com.norriren.component.dybrid.h5api.mapper.base.IRouteCallback;
import com.norriren.component.dybrid.h5api.mapper.base.PriorityInterceptorList;
import com.norriren.component.dybrid.h5api.mapper.bean.RouterBean;
import com.norriren.component.dybrid.h5api.mapper.interceptor.NativeRouterHandler;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DynamicRouter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by all callers and ordered by ascending priority. NativeRouterHandler sits at
     * priority 2, so an interceptor added with 0 or 1 runs before it. One added with 2 or more
     * runs after it, since ties go behind existing entries.
     */
    private final static PriorityInterceptorList<BaseRouterInterceptor> interceptors = new PriorityInterceptorList<>();

    static {
        interceptors.add(new NativeRouterHandler(), 2);
    }

    public static void addInterceptor(BaseRouterInterceptor interceptor, int priority) {
        // When the Robust PatchProxy reports the call as supported, its result is used in place of
        // the body below. Every method here starts with this check under its own numeric id.
        if (PatchProxy.proxy(new Object[]{interceptor, new Integer(priority)}, null, changeQuickRedirect, true, 6398).isSupported) {
            return;
        }
        interceptors.add(interceptor, priority);
    }

    public static boolean route(Context context, String url, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, bundle}, null, changeQuickRedirect, true, 6399);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Same dispatch as routeUrl; no callback is passed, so interceptors receive null for it.
        return DispatchRouter(context, new RouterBean(url, bundle), null);
    }

    public static boolean routeUrl(Context context, String url, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, bundle}, null, changeQuickRedirect, true, 6400);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return DispatchRouter(context, new RouterBean(url, bundle), null);
    }

    /**
     * Returns true only if a matching interceptor is terminal. If only non-terminal interceptors
     * matched, or none did, the result is false even though those interceptors may already have
     * run.
     */
    private static boolean DispatchRouter(Context context, RouterBean url, IRouteCallback callback) {
        RouterBean needShowUrl = url;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, needShowUrl, callback}, null, changeQuickRedirect, true, 6401);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        for (int i = 0; i < interceptors.size(); i++) {
            BaseRouterInterceptor interceptor = interceptors.get(i);
            // Matching uses the current bean's URL, so a URL rewritten by an earlier non-terminal
            // interceptor decides which later ones match; null entries are skipped.
            if (interceptor != null && interceptor.matches(needShowUrl.getUrl())) {
                needShowUrl = interceptor.intercept(context, needShowUrl, callback);
                if (interceptor.isTerminal()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean routeForResult(Context context, String url, Bundle bundle, int requestCode) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, bundle, new Integer(requestCode)}, null, changeQuickRedirect, true, 6402);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return dispatchForResult(context, new RouterBean(url, bundle), requestCode, null);
    }

    public static boolean dispatchForResult(Context context, RouterBean url, int requestCode, IRouteCallback callback) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, new Integer(requestCode), callback}, null, changeQuickRedirect, true, 6403);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // getBundle creates a Bundle if none was given; otherwise the caller's own Bundle object
        // receives these two keys.
        url.getBundle().putBoolean("for_result", true);
        url.getBundle().putInt("for_result_code", requestCode);
        return DispatchRouter(context, url, callback);
    }
}
