/*
 * Broadcasts the full login status to registered listeners. The public add, remove and notify
 * calls each post a task through ThreadUtils.runOnMainThread. The private methods run inside those
 * tasks, where they change the list or call the listeners in order. NeoLoginModule registers here
 * and reacts by clearing or renewing the guest login.
 */
package com.norriren.meeting.neologin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.thread.ThreadUtils;

import java.util.LinkedList;
import java.util.List;

public final class NeoLoginStatusObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds distinct, non-null listeners in registration order.
     */
    private static List<INeoLoginStatusListener> listeners = new LinkedList<>();

    public static void addListener(final INeoLoginStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10034).isSupported) {
            ThreadUtils.runOnMainThread(() -> NeoLoginStatusObserver.postAddListener(listener));
        }
    }

    private static void postAddListener(INeoLoginStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10039).isSupported) {
            if (listener != null) {
                // A listener already registered is skipped, so each listener appears at most once.
                if (!listeners.contains(listener)) {
                    listeners.add(listener);
                }
            }
        }
    }

    public static void removeListener(final INeoLoginStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10035).isSupported) {
            ThreadUtils.runOnMainThread(() -> NeoLoginStatusObserver.postRemoveListener(listener));
        }
    }

    private static void postRemoveListener(INeoLoginStatusListener listener) {
        if (!PatchProxy.proxy(new Object[]{listener}, (Object)null, changeQuickRedirect, true, 10038).isSupported) {
            // Null is ignored here; otherwise remove drops the single matching entry, since
            // postAddListener is the only place entries are added and it rejects duplicates.
            if (listener != null) {
                listeners.remove(listener);
            }
        }
    }

    public static void notifyLoginStatus(final boolean isLogin) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(isLogin ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 10036).isSupported) {
            // The posted task captures isLogin, and several quick notifications each post their
            // own dispatch.
            ThreadUtils.runOnMainThread(() -> NeoLoginStatusObserver.dispatchLoginStatus(isLogin));
        }
    }

    private static void dispatchLoginStatus(boolean isLogin) {
        if (!PatchProxy.proxy(new Object[]{new Byte((byte)(isLogin ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 10037).isSupported) {
            // Every listener receives the same flag, one after another in registration order.
            for (INeoLoginStatusListener l : listeners) {
                l.onLoginStatusChanged(isLogin);
            }
        }
    }
}
