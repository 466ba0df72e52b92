/*
 * Keeps values sorted by ascending priority, with equal priorities kept in insertion order, and
 * exposes them by index for a caller that walks the list front to back. add finds the insertion
 * point, while get and size only read the list and tolerate a null backing list.
 */
package com.norriren.component.dybrid.h5api.mapper.base;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 优先级处理队列
 */
public class PriorityInterceptorList<T> {

    public static class PriorityBean<T> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public T value;
        /**
         * Read only by add to find where a new entry goes; it cannot change after creation.
         */
        private int priority;

        private PriorityBean(T value, int priority) {
            this.value = value;
            this.priority = priority;
        }
    }

    List<PriorityBean<T>> beans = new ArrayList();
    public static ChangeQuickRedirect changeQuickRedirect;

    public void add(T value, int priority) {
        int i = 0;
        if (PatchProxy.proxy(new Object[]{value, new Integer(priority)}, this, changeQuickRedirect, false, 6405).isSupported) {
            return;
        }
        if (this.beans == null) {
            this.beans = new ArrayList();
        }
        // Inserts before the first entry whose priority is strictly greater, so ties land after
        // existing ones. With priorities [1, 2, 5], adding 2 stops at index 2 and yields [1, 2, 2,
        // 5].
        while (true) {
            if (i >= this.beans.size()) {
                break;
            } else if (this.beans.get(i) != null && priority < this.beans.get(i).priority) {
                this.beans.add(i, new PriorityBean(value, priority));
                return;
            } else {
                i++;
            }
        }
        // Reached when the list is empty or no entry has a larger priority, so the value goes
        // last.
        this.beans.add(new PriorityBean(value, priority));
    }

    public T get(int index) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 6406);
        if (proxy.isSupported) {
            return (T) proxy.result;
        }
        if (this.beans == null) {
            this.beans = new ArrayList();
        }
        // An index outside 0 to size-1 yields null instead of throwing.
        if (index >= 0 && index <= this.beans.size() - 1) {
            return this.beans.get(index).value;
        }
        return null;
    }

    public int size() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6407);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.beans == null) {
            return 0;
        }
        return this.beans.size();
    }
}
