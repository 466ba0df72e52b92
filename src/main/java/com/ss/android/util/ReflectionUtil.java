package com.ss.android.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Reaches declared (also private) fields and methods of an object's class or its superclasses.
 */
public class ReflectionUtil {

    /**
     * The no-argument method of that name, made accessible; null when there is none.
     */
    public static Method findMethod(Object target, String methodName) {
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Method method = cls.getDeclaredMethod(methodName);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }

    /**
     * The value of the field of that name; null when there is none.
     */
    public static Object getFieldValue(Object target, String fieldName) {
        if (target == null) {
            return null;
        }
        for (Class<?> cls = target.getClass(); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(target);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
