// Stand-in for the hot-patch runtime's dispatcher (outside code, not served by any registry).
// No patch ships with the app: a call is "not supported" unless a redirect is set on the class
// and says that it supports the call, in which case the redirect runs it instead.
package com.meituan.robust;

public class PatchProxy {
    public static boolean isSupport(Object[] params, Object current, ChangeQuickRedirect redirect,
                                    boolean isStatic, int methodNumber) {
        return redirect != null && redirect.isSupport(methodName(current, isStatic, methodNumber), params(params, current, isStatic));
    }

    public static PatchProxyResult accessDispatch(Object[] params, Object current, ChangeQuickRedirect redirect,
                                                  boolean isStatic, int methodNumber) {
        PatchProxyResult proxyResult = new PatchProxyResult();
        proxyResult.isSupported = true;
        proxyResult.result = redirect.accessDispatch(methodName(current, isStatic, methodNumber), params(params, current, isStatic));
        return proxyResult;
    }

    public static PatchProxyResult proxy(Object[] params, Object current, ChangeQuickRedirect redirect,
                                         boolean isStatic, int methodNumber) {
        if (isSupport(params, current, redirect, isStatic, methodNumber)) {
            return accessDispatch(params, current, redirect, isStatic, methodNumber);
        }
        return new PatchProxyResult();
    }

    private static String methodName(Object current, boolean isStatic, int methodNumber) {
        return (isStatic ? "static:" : "") + methodNumber;
    }

    // An instance call hands the patch its receiver as the last parameter.
    private static Object[] params(Object[] params, Object current, boolean isStatic) {
        if (isStatic || current == null) {
            return params;
        }
        Object[] all = new Object[params.length + 1];
        System.arraycopy(params, 0, all, 0, params.length);
        all[params.length] = current;
        return all;
    }
}
