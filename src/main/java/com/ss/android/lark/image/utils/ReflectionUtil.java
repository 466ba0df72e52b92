/*
 * Reads a field's value by name through reflection, including private and inherited fields.
 * getFieldValue locates the field with findField, makes it accessible and reads it, returning null
 * both when nothing matches and when the read fails.
 */
package com.ss.android.lark.image.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.reflect.Field;

public class ReflectionUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    // Walks up the class hierarchy until a declared field with the given name is found
    private static Field findField(Object target, String fieldName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, fieldName}, null, changeQuickRedirect, true, 13245);
        if (proxy.isSupported) {
            return (Field) proxy.result;
        }
        Class<?> cls = target.getClass();
        // Object.class itself is never searched, and because the search starts at the runtime
        // class, a subclass field hides a same-named superclass field.
        while (cls != Object.class) {
            try {
                return cls.getDeclaredField(fieldName);
            } catch (Exception e) {
                // getDeclaredField throws NoSuchFieldException when this class lacks the field,
                // which moves the search one level up.
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    public static Object getFieldValue(Object target, String fieldName) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{target, fieldName}, null, changeQuickRedirect, true, 13244);
        if (proxy.isSupported) {
            return proxy.result;
        }
        Field field = findField(target, fieldName);
        if (field == null) {
            return null;
        }
        field.setAccessible(true);
        try {
            return field.get(target);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
