/*
 * Keeps items in a list sorted by ascending priority number, inserting each new item before the
 * first entry whose number is larger.
 */
package com.norriren.component.dybrid.h5container.mapper.base;

import java.util.ArrayList;
import java.util.List;

/**
 * 优先级链
 *
 */
public class PriorityInterceptorList<T> {

    List<PriorityBean<T>> beans = new ArrayList<>();

    /**
     * @param t        元素
     * @param priority 优先级，数字越小，优先级越高
     */
    public void add(T t, int priority) {
        if (beans == null) {
            beans = new ArrayList<>();
        }
        for (int i = 0; i < beans.size(); i++) {
            PriorityBean<T> bean = beans.get(i);
            if (bean == null) {
                continue;
            }
            // Strict comparison puts a new item after existing ones of equal priority, so adding A
            // at 2 then B at 2 gives A, B.
            if (priority < bean.priority) {
                beans.add(i, new PriorityBean<>(t, priority));
                return;
            }
        }
        beans.add(new PriorityBean<>(t, priority));
    }

    public static class PriorityBean<T> {
        public T item;
        private int priority;

        private PriorityBean(T item, int priority) {
            this.item = item;
            this.priority = priority;
        }
    }
}
