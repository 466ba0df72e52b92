package com.bytedance.platform.godzilla.utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Wraps an object in a dynamic proxy of all the interfaces its class and superclasses implement.
 */
public class ProxyHelper {
    public static Object createProxy(Object origin, InvocationHandler handler) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = origin.getClass(); c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        return Proxy.newProxyInstance(origin.getClass().getClassLoader(), interfaces.toArray(new Class<?>[0]), handler);
    }
}
