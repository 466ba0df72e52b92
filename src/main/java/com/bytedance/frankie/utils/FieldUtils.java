/*
 * Writes values into fields through reflection and makes a non-public field accessible before
 * writing. The static variant reuses the private setter with a null target.
 */
package com.bytedance.frankie.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Field;

public class FieldUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置成员属性值
     */
    private static void setFieldValue(Field field, Object target, Object value)
            throws IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{field, target, value}, null, changeQuickRedirect, true, 5156).isSupported) {
            return;
        }
        // setAccessible changes the Field object itself, so a later call with the same Field skips
        // this step.
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        field.set(target, value);
    }

    /**
     * 设置静态属性值
     */
    public static void setStaticFieldValue(Field field, Object value)
            throws IllegalAccessException {
        if (PatchProxy.proxy(new Object[]{field, value}, null, changeQuickRedirect, true, 5157).isSupported) {
            return;
        }
        // A null target works only for static fields; for an instance field, Field.set throws
        // NullPointerException.
        setFieldValue(field, null, value);
    }
}
