/*
 * Notifies registered listeners of guest login changes, with every list change and every callback
 * done inside tasks passed to ThreadUtils.runOnMainThread. notifyGuestStatus posts
 * dispatchGuestStatus, which calls each listener in the order it was added. NeoLoginModule calls
 * notifyGuestStatus with true after a guest login succeeds.
 */
package com.norriren.meeting.neologin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Static registry of guest-status listeners. Adding, removing and dispatching are posted to the
 * main thread.
 */
public class NeoGuestStatusObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds distinct, non-null listeners in insertion order.
     */
    private static List<INeoGuestStatusListener> listeners = new ArrayList<>();

    public static void addListener(final INeoGuestStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10019).isSupported) {
            ThreadUtils.runOnMainThread(() -> NeoGuestStatusObserver.postAddListener(listener));
        }
    }

    private static void postAddListener(INeoGuestStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10024).isSupported) {
            if (listener != null) {
                // A listener already present is not added again, so it gets one callback per
                // notification.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public static void removeListener(final INeoGuestStatusListener listener) {
        // Removal posts directly without consulting the patch proxy, and a null or unregistered
        // listener leaves the list as it is.
        ThreadUtils.runOnMainThread(() -> listeners.remove(listener));
    }

    public static void notifyGuestStatus(final boolean isLogin) {
        // The flag is boxed as a Byte, 1 for true and 0 for false, so it fits the proxy's Object
        // argument array.
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(isLogin ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 10021).isSupported) {
            ThreadUtils.runOnMainThread(() -> NeoGuestStatusObserver.dispatchGuestStatus(isLogin));
        }
    }

    private static void dispatchGuestStatus(boolean isLogin) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(isLogin ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 10022).isSupported) {
            for (INeoGuestStatusListener l : listeners) {
                l.onGuestStatusChanged(isLogin);
            }
        }
    }
}
