/*
 * Keeps a static list of device-id listeners and sends each new id to them. Adding a listener,
 * removing one and dispatching an id are all passed to ThreadUtils.runOnMainThread rather than run
 * on the caller's thread. As a result, every read and write of the list goes through that same
 * helper. Each public method has a private partner that does the actual work on the list.
 */
package com.norriren.meeting.device;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

public class NeoDeviceObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The list is shared by all callers and held statically, so registered listeners stay
     * referenced until they are removed.
     */
    private static List<INeoDeviceIdChangeListener> sListeners = new ArrayList<>();


    public static void addListener(INeoDeviceIdChangeListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 9202).isSupported) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> addListenerInternal(l));
    }

    private static void addListenerInternal(INeoDeviceIdChangeListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 9207).isSupported) {
            return;
        }
        // Null listeners and listeners already in the list are ignored, so adding the same
        // listener twice still delivers each id to it once.
        if (l != null && !sListeners.contains(l))
            sListeners.add(l);
    }

    public static void removeListener(INeoDeviceIdChangeListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 9203).isSupported) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> removeListenerInternal(l));
    }

    private static void removeListenerInternal(INeoDeviceIdChangeListener l) {
        if (PatchProxy.proxy(new Object[]{l}, null, changeQuickRedirect, true, 9206).isSupported) {
            return;
        }
        // Removing a listener that is not registered, or null, leaves the list unchanged.
        sListeners.remove(l);
    }

    public static void notifyDeviceId(final String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, null, changeQuickRedirect, true, 9204).isSupported) {
            return;
        }
        ThreadUtils.runOnMainThread(() -> dispatchDeviceId(deviceId));
    }

    private static void dispatchDeviceId(final String deviceId) {
        if (PatchProxy.proxy(new Object[]{deviceId}, null, changeQuickRedirect, true, 9205).isSupported) {
            return;
        }
        // Listeners are called in registration order and all receive the same id; a null id is
        // passed on as it is.
        for (INeoDeviceIdChangeListener l : sListeners) {
            l.onDeviceIdChanged(deviceId);
        }
    }
}
