/*
 * Wraps an object so that call can look up a method by name and exact parameter types and invoke
 * it; the result is wrapped again, allowing chained calls. get unwraps the value with an unchecked
 * cast, so a wrong type fails at the caller's assignment. Wrapping null fails with a
 * NullPointerException on the first call.
 */
package com.ss.android.vc.irtc.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls a method of an object by name through reflection, looking in the object's class and its
 * superclasses (private methods included). Failures surface as a RuntimeException.
 */
public class Reflect {
    private final Object object;

    private Reflect(Object object) {
        this.object = object;
    }

    public static Reflect on(Object object) {
        return new Reflect(object);
    }

    public Reflect call(String name) {
        return call(name, new Class[0]);
    }

    public Reflect call(String name, Class<?>[] types, Object... args) {
        // Null types or null args count as an empty list.
        Class<?>[] paramTypes = types == null ? new Class[0] : types;
        Object[] params = args == null ? new Object[0] : args;
        Method method = findMethod(object.getClass(), name, paramTypes);
        try {
            method.setAccessible(true);
            return new Reflect(method.invoke(object, params));
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            // The method's own exception is rethrown as the cause, not the reflection wrapper.
            throw new RuntimeException(e.getCause());
        }
    }

    public <T> T get() {
        return (T) object;
    }

    private static Method findMethod(Class<?> type, String name, Class<?>[] paramTypes) {
        Class<?> t = type;
        while (t != null) {
            try {
                // getDeclaredMethod needs exact parameter types, so a subtype argument type will
                // not match. Walking up with getSuperclass never searches interfaces.
                return t.getDeclaredMethod(name, paramTypes);
            } catch (NoSuchMethodException e) {
                t = t.getSuperclass();
            }
        }
        throw new RuntimeException(new NoSuchMethodException(type.getName() + "." + name));
    }
}
