/*
 * Calls a static method picked at runtime by class name, method name and argument values.
 * invokeStaticMethod loads the class, then findMethod checks its declared methods and each
 * superclass in turn for the first name match whose parameters accept the arguments per
 * areArgsAssignable. The match is made accessible and invoked with a null receiver, and any
 * failure is logged as a warning and returns null.
 */
package com.ss.android.ttve.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vesdk.VELogUtil;

import java.lang.reflect.Method;

public class ReflectUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static boolean areArgsAssignable(Class<?>[] parameterTypes, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parameterTypes, args}, null, changeQuickRedirect, true, 23903);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (parameterTypes == null || parameterTypes.length == 0) {
            // A parameterless method matches only a null or empty argument array.
            return args == null || args.length == 0;
        } else if (args == null || parameterTypes.length != args.length) {
            return false;
        } else {
            // null arguments match any parameter type
            for (int i = 0; i < parameterTypes.length; i++) {
                // The check uses the argument's runtime class, so a primitive parameter such as
                // int is not assignable from an Integer argument.
                if (args[i] != null && !parameterTypes[i].isAssignableFrom(args[i].getClass())) {
                    return false;
                }
            }
            return true;
        }
    }

    private static Method findMethod(Class<? extends Object> cls, String methodName, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{cls, methodName, args}, null, changeQuickRedirect, true, 23904);
        if (proxy.isSupported) {
            return (Method) proxy.result;
        }
        // Declared methods include private ones, which is why the match is later made accessible.
        for (Method method : cls.getDeclaredMethods()) {
            if (method.getName().equals(methodName) && areArgsAssignable(method.getParameterTypes(), args)) {
                return method;
            }
        }
        // walk up the class hierarchy
        Class<?> superclass = cls.getSuperclass();
        if (superclass != null) {
            return findMethod(superclass, methodName, args);
        }
        return null;
    }

    public static <T> T invokeStaticMethod(String className, String methodName, Object[] args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className, methodName, args}, null, changeQuickRedirect, true, 23906);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        try {
            Method findMethod = findMethod(Class.forName(className), methodName, args);
            // When nothing matched, findMethod is null here, and the resulting
            // NullPointerException ends in the catch below as a logged warning and null.
            findMethod.setAccessible(true);
            return (T) findMethod.invoke(null, args);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder();
            sb.append("couldn't invoke ");
            sb.append(methodName);
            sb.append(", ");
            sb.append(e);
            VELogUtil.logWarn("ReflectUtil", sb.toString());
            return null;
        }
    }
}
