/*
 * Reads a static field by name from exactly the given class, not its superclasses, making it
 * accessible first.
 */
package com.bytedance.platform.godzilla.utils;

import java.lang.reflect.Field;

/**
 * Reads hidden fields by reflection.
 */
public class FieldUtils {
    public static Object readStaticField(Class<?> clazz, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = clazz.getDeclaredField(fieldName);
        field.setAccessible(true);
        // A null receiver works only for static fields; an instance field makes get throw
        // NullPointerException.
        return field.get(null);
    }
}
