/*
 * A FutureTask that carries a priority and a thread type so that a priority-ordered queue can sort
 * it. compareTo delegates to comparePriority, which places higher priority values first.
 */
package com.bytedance.frameworks.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class TTFutureTask<V> extends FutureTask<V> implements TTPriority, Comparable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Priority priority;
    private ThreadType threadType;

    @Override
    public int compareTo(Object o) {
        return comparePriority((TTFutureTask) o);
    }

    public TTFutureTask(Callable<V> callable, Priority priority, ThreadType type) {
        super(callable);
        // A null priority falls back to NORMAL, so getPriority never returns null when tasks are
        // compared.
        this.priority = priority == null ? Priority.NORMAL : priority;
        this.threadType = type;
    }

    public int comparePriority(TTFutureTask other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 4852);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The order is reversed: if this value is 2 and the other's is 5, the result is 1, which
        // places this task after the other in an ascending sort.
        if (getPriority().getValue() < other.getPriority().getValue()) {
            return 1;
        }
        if (getPriority().getValue() > other.getPriority().getValue()) {
            return -1;
        }
        return 0;
    }

    public Priority getPriority() {
        return this.priority;
    }

    public ThreadType getThreadType() {
        return this.threadType;
    }
}
