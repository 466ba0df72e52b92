/*
 * Keeps a static list of session-expiry listeners and calls each of them when notifySessionExpired
 * is invoked. Registration and dispatch both go through ThreadUtils.runOnMainThread, so the list
 * is changed and read only from work run on the main thread.
 */
package com.norriren.meeting.sessionexpired;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * session失效后的统一处理
 */
public class NeoSessionExpiredObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static List<INeoSessionExpiredListener> listeners = new ArrayList<>();

    public static void addListener(final INeoSessionExpiredListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 10092).isSupported) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> addListenerInternal(listener));
    }

    private static void addListenerInternal(INeoSessionExpiredListener iNeoSessionExpiredListener) {
        // Null listeners are ignored. Because contains compares with equals, a listener equal to
        // one already registered is not added a second time.
        if (PatchProxy.proxy(new Object[]{iNeoSessionExpiredListener}, null, changeQuickRedirect, true, 10097).isSupported || iNeoSessionExpiredListener == null || listeners.contains(iNeoSessionExpiredListener)) {
            return;
        }
        listeners.add(iNeoSessionExpiredListener);
    }

    public static void notifySessionExpired() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10094).isSupported) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> dispatchSessionExpired());
    }

    private static void dispatchSessionExpired() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 10095).isSupported) {
            return;
        }
        // Listeners are called in the order they were registered, since the backing list is an
        // ArrayList and entries are only ever appended.
        for (INeoSessionExpiredListener iNeoSessionExpiredListener : listeners) {
            iNeoSessionExpiredListener.onSessionExpired();
        }
    }
}
