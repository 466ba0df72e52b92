/*
 * Wraps a named system service's binder in a MethodProxy whose one registered delegate intercepts
 * queryLocalInterface, so callers get a proxy instead of the real local interface.
 * hookServiceManager hands this object to ServiceManagerHook, which sets this object's origin and
 * swaps it into the service cache. The inner delegate reads its origin from the separate
 * MethodProxy given to the constructor, not from this object.
 */
package com.bytedance.platform.godzilla.crash.boostcrash.impl.deadobject;

import com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject.MethodDelegate;
import com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject.MethodProxy;
import com.bytedance.platform.godzilla.utils.ProxyHelper;

import java.lang.reflect.Method;

public class IBinderProxy extends MethodProxy {
    private String serviceName;

    public IBinderProxy(String serviceName, MethodProxy methodProxy) {
        this.serviceName = serviceName;
        delegates.put("queryLocalInterface", new QueryLocalInterface(methodProxy));
    }

    public void hookServiceManager() {
        // The hook reads the binder registered at this moment, so it must run after the service
        // exists.
        new ServiceManagerHook(serviceName, this).install();
    }


    public static class QueryLocalInterface extends MethodDelegate {
        private MethodProxy proxy;

        public QueryLocalInterface(MethodProxy proxy) {
            this.proxy = proxy;
        }

        @Override
        public Object beforeCall(Object who, Method method, Object[] args) {
            return super.beforeCall(who, method, args);
        }

        // Returns a proxy around the proxied object instead of the original local interface
        @Override
        public Object afterCall(Object who, Method method, Object[] args, Object originReturn) {
            // originReturn is discarded; the result wraps proxy.getOrigin() with proxy as its
            // handler.
            return ProxyHelper.createProxy(proxy.getOrigin(), proxy);
        }
    }

}
