/*
 * Base class for tasks passed to TTExecutor. Each task gets a priority, defaulting to NORMAL, and
 * a generated id, and compareTo orders tasks by priority with larger values first.
 */
package com.bytedance.frameworks.core.thread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.UUID;

public abstract class TTRunnable implements TTPriority, Comparable, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Priority priority;
    private String taskId;

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked, so comparing with an object that is not a TTRunnable throws
        // ClassCastException.
        return comparePriority((TTRunnable) o);
    }

    public TTRunnable(Priority priority) {
        this.priority = priority == null ? Priority.NORMAL : priority;
        this.taskId = UUID.randomUUID().toString() + "-" + String.valueOf(System.nanoTime());
    }

    public TTRunnable() {
        this.priority = Priority.NORMAL;
        this.taskId = UUID.randomUUID().toString() + "-" + String.valueOf(System.nanoTime());
    }

    public Priority getPriority() {
        return this.priority;
    }

    public int comparePriority(TTRunnable other) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{other}, this, changeQuickRedirect, false, 4857);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // A lower value yields 1, a higher value yields -1 and an equal value yields 0, so an
        // ascending sort puts larger priority values first.
        if (getPriority().getValue() < other.getPriority().getValue()) {
            return 1;
        }
        if (getPriority().getValue() > other.getPriority().getValue()) {
            return -1;
        }
        return 0;
    }
}
