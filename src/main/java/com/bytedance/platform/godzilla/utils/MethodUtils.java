package com.bytedance.platform.godzilla.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls hidden methods by reflection.
 */
public class MethodUtils {
    /**
     * Calls the first declared static method of that name and argument count, made accessible.
     */
    public static Object invokeStaticMethod(Class<?> clazz, String methodName, Object... args)
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        int count = args == null ? 0 : args.length;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.getName().equals(methodName) && method.getParameterTypes().length == count) {
                    method.setAccessible(true);
                    return method.invoke(null, args);
                }
            }
        }
        throw new NoSuchMethodException(clazz.getName() + "." + methodName);
    }
}
