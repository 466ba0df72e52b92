/*
 * Keeps a static list of app-state listeners and fans state changes out to them. The public add,
 * remove and notify methods only hand a task to ThreadUtils.runOnMainThread. The private post and
 * dispatch methods run inside those tasks and do the actual list changes and listener calls. Each
 * method first lets the patch proxy handle the call, with a null target because the methods are
 * static.
 */
package com.norriren.meeting.neolife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.thread.ThreadUtils;

import java.util.LinkedList;
import java.util.List;

public final class NeoLifecycleObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds distinct, non-null listeners in the order they were added.
     */
    private static List<INeoLifecycleListener> listeners = new LinkedList<>();

    public static void addListener(final INeoLifecycleListener listener) {
        // When the proxy reports isSupported, nothing is posted and the listener is not added.
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 9993).isSupported) {
            ThreadUtils.runOnMainThread(() -> NeoLifecycleObserver.postAddListener(listener));
        }
    }

    private static void postAddListener(INeoLifecycleListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 9998).isSupported) {
            if (listener != null) {
                // Duplicates are ignored, so a listener registered twice is still called once per
                // change and is dropped by a single remove.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public static void removeListener(final INeoLifecycleListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 9994).isSupported) {
            ThreadUtils.runOnMainThread(() -> NeoLifecycleObserver.postRemoveListener(listener));
        }
    }

    private static void postRemoveListener(INeoLifecycleListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 9997).isSupported) {
            // Removing a null or absent listener leaves the list unchanged.
            listeners.remove(listener);
        }
    }

    public static void notifyAppStateChanged(final NeoAppStateInfo oldState, final NeoAppStateInfo newState) {
        if (!PatchProxy.proxy(new Object[]{oldState, newState}, (Object)null, changeQuickRedirect, true, 9995).isSupported) {
            // The posted task captures both states and passes them unchanged to the dispatch.
            ThreadUtils.runOnMainThread(() -> NeoLifecycleObserver.dispatchAppStateChanged(oldState, newState));
        }
    }

    private static void dispatchAppStateChanged(NeoAppStateInfo oldState, NeoAppStateInfo newState) {
        if (!PatchProxy.proxy(new Object[]{oldState, newState}, (Object)null, changeQuickRedirect, true, 9996).isSupported) {
            // Each listener is called in registration order with the same two state objects.
            for (INeoLifecycleListener l : listeners) {
                l.onAppStateChanged(oldState, newState);
            }
        }
    }
}
