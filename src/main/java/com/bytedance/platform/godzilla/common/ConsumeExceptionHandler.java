/*
 * Installs itself as the default uncaught-exception handler and lets registered consumers claim a
 * crash before it reaches the previously installed handler. A throwable whose cause chain holds an
 * OutOfMemoryError is never offered to consumers. If a consumer claims a throwable on the thread
 * named "main", that thread is kept alive by running Looper.loop again, and each later exception
 * goes through the same steps. Anything unclaimed, or thrown by the handling itself, goes to the
 * saved handler. Consumer-list changes and dispatch share one monitor.
 */
package com.bytedance.platform.godzilla.common;

import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.LinkedList;
import java.util.List;

public class ConsumeExceptionHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean installed;
    private final List<UncaughtExceptionConsumer> consumers = new LinkedList<>();
    private Thread.UncaughtExceptionHandler defaultHandler;

    public boolean addConsumer(UncaughtExceptionConsumer consumer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{consumer}, this, changeQuickRedirect, false, 5806);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (consumers) {
            return consumers.add(consumer);
        }
    }

    public boolean removeConsumer(UncaughtExceptionConsumer consumer) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{consumer}, this, changeQuickRedirect, false, 5807);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (consumers) {
            return consumers.remove(consumer);
        }

    }

    public void clearConsumers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5808).isSupported) {
            return;
        }
        synchronized (consumers) {
            consumers.clear();
        }
    }

    private void delegateUncaughtException(Thread t, Throwable e) {
        if (PatchProxy.proxy(new Object[]{t, e}, this, changeQuickRedirect, false, 5809).isSupported) {
            return;
        }
        // Skipping when the saved handler is this object avoids recursion; with no saved handler
        // the throwable is dropped.
        Thread.UncaughtExceptionHandler handler = defaultHandler;
        if (handler != null && handler != this) {
            handler.uncaughtException(t, e);
        }
    }

    public void install() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5810).isSupported) {
            return;
        }
        if (installed) {
            return;
        }

        // Remembers the existing default so that unclaimed exceptions can be chained to it. If
        // this object is already the default, nothing is saved, which keeps delegation from
        // looping. Repeat calls return at once.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        if (defaultHandler != this) {
            Thread.setDefaultUncaughtExceptionHandler(this);
        } else {
            defaultHandler = null;
        }
        installed = true;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        if (PatchProxy.proxy(new Object[]{t, e}, this, changeQuickRedirect, false, 5805).isSupported) {
            return;
        }
        try {
            final boolean isOom = isOutOfMemoryCause(e);
            // An out-of-memory cause short-circuits the && so consumers are never called.
            boolean dispatched = !isOom && dispatchToConsumers(t, e);
            if (!dispatched) {
                delegateUncaughtException(t, e);
                return;
            }

            // Off the main thread, a claimed exception simply lets the thread end.
            if (t == null || !t.getName().equals("main")) {
                return;
            }

            // The exception was consumed on the main thread: keep its message loop running.
            while (true) {
                try {
                    Looper.loop();
                } catch (Exception e1) {
                    final boolean is_oom = isOutOfMemoryCause(e1);
                    dispatched = !is_oom && dispatchToConsumers(t, e1);
                    if (!dispatched) {
                        delegateUncaughtException(t, e1);
                        return;
                    }
                }
            }
        } catch (Throwable e2) {
            delegateUncaughtException(t, e2);
        }
    }

    private boolean dispatchToConsumers(Thread t, Throwable e) throws Throwable {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t, e}, this, changeQuickRedirect, false, 5811);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean dispatched = false;
        try {
            synchronized (consumers) {
                // Consumers are asked in the order they were added, and the first to return true
                // stops the search. A consumer that throws ends the search with false, so the
                // exception is delegated.
                for (UncaughtExceptionConsumer consumer : consumers) {
                    if (consumer.handleException(t, e)) {
                        dispatched = true;
                        break;
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        return dispatched;
    }

    private boolean isOutOfMemoryCause(Throwable e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 5812);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (e == null) {
            return false;
        }

        // Worked bound: after throwable k is checked, k is compared with 20, so at most 22
        // throwables (indices 0 to 21) are examined. This also stops a cyclic cause chain from
        // looping forever.
        int depth = 0;
        boolean found = false;

        try {
            do {
                if (e instanceof OutOfMemoryError) {
                    found = true;
                    break;
                }
                if (depth++ > 20) {
                    return found;
                }
                e = e.getCause();
            } while (e != null);
        } catch (Throwable ignored) {
        }
        return found;
    }
}
