/*
 * Dispatches each call made on a dynamic proxy to the origin object. The delegate registered under
 * the method's name may answer before the call, or rewrite the result after it.
 */
package com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Forwards calls to the origin object, through the delegate registered under the method's name.
 */
public class MethodProxy implements InvocationHandler {
    /**
     * Keyed by method name only, so every overload of a name shares one delegate.
     */
    protected final Map<String, MethodDelegate> delegates = new HashMap<>();
    private volatile Object origin;

    public Object getOrigin() {
        return origin;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        MethodDelegate delegate = delegates.get(method.getName());
        if (delegate != null) {
            Object before = delegate.beforeCall(origin, method, args);
            // A null from beforeCall means the call goes on to the origin, so a delegate cannot
            // answer null in its place.
            if (before != null) {
                return before;
            }
        }
        Object result;
        try {
            result = method.invoke(origin, args);
        } catch (InvocationTargetException e) {
            // Rethrows the origin's own exception rather than the reflection wrapper, so callers
            // of the proxy see what the real object threw.
            throw e.getCause();
        }
        return delegate != null ? delegate.afterCall(origin, method, args, result) : result;
    }
}
