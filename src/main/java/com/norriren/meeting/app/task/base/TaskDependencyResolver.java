package com.norriren.meeting.app.task.base;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lets a launch task wait for the tasks it depends on. Every registered task counts as pending
 * under its class until it finishes; markStarted blocks while any task of a class that the
 * starting task names in getDependencies is still pending. A class never registered is not waited
 * for.
 */
public class TaskDependencyResolver {
    private final Map<Class<?>, Integer> pending = new HashMap<>();

    public synchronized void register(ILaunchTask task) {
        Class<?> cls = task.getClass();
        Integer count = pending.get(cls);
        pending.put(cls, count == null ? 1 : count + 1);
    }

    public synchronized void markStarted(ILaunchTask task) {
        List<Class<? extends ILaunchTask>> dependencies = task.getDependencies();
        if (dependencies == null) {
            return;
        }
        for (Class<? extends ILaunchTask> dependency : dependencies) {
            while (isPending(dependency)) {
                try {
                    wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }
    }

    public synchronized void markFinished(ILaunchTask task) {
        Class<?> cls = task.getClass();
        Integer count = pending.get(cls);
        if (count == null) {
            return;
        }
        if (count <= 1) {
            pending.remove(cls);
        } else {
            pending.put(cls, count - 1);
        }
        notifyAll();
    }

    private boolean isPending(Class<?> cls) {
        Integer count = pending.get(cls);
        return count != null && count > 0;
    }
}
