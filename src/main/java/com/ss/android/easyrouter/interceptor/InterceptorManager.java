/*
 * Keeps IInterceptor instances in a LinkedList, starting empty, next to a dedicated private lock
 * object.
 */
package com.ss.android.easyrouter.interceptor;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.LinkedList;
import java.util.List;

public class InterceptorManager {
    /** Patch-tool static field. */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Object lock = new Object();
    private List<IInterceptor> interceptors = new LinkedList<>();
}
