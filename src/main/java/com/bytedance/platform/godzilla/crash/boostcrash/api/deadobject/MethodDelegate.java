package com.bytedance.platform.godzilla.crash.boostcrash.api.deadobject;

import java.lang.reflect.Method;

/**
 * Steps around one proxied method: beforeCall may answer in place of the original (non-null),
 * afterCall may replace the original's result.
 */
public class MethodDelegate {
    public Object beforeCall(Object who, Method method, Object[] args) {
        return null;
    }

    public Object afterCall(Object who, Method method, Object[] args, Object originReturn) {
        return originReturn;
    }
}
