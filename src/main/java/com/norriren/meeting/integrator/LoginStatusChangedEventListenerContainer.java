/*
 * Passes a login or logout out to the app. dispatchLoginStatusChanged first resets the
 * session-expiry processor's pause count, then calls each registered listener in registration
 * order, on login starts offline push for the region, and finally notifies NeoLoginStatusObserver.
 * The listener list is static and shared by all callers.
 */
package com.norriren.meeting.integrator;

import com.norriren.meeting.NeoAppContext;
import com.norriren.meeting.integrator.app.Env;
import com.norriren.meeting.neologin.NeoLoginStatusObserver;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.lark.log.Log;
import com.ss.lark.android.module.offlinepush.OfflinePush;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginStatusChangedEventListenerContainer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copy-on-write, so a listener added during a dispatch does not disturb the running loop.
     * Adding the same listener twice makes it get called twice.
     */
    private static final List<ILoginStatusChangedEventListener> listeners
            = new CopyOnWriteArrayList<>();

    public interface ILoginStatusChangedEventListener {
        void onLoginStatusChangedEvent(boolean isLogin);
    }

    public static void addListener(ILoginStatusChangedEventListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 9268).isSupported) {
            return;
        }
        // Null listeners are dropped here, so the dispatch loop never meets one.
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    public static void dispatchLoginStatusChanged(boolean isLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isLogin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 9270).isSupported) {
            return;
        }
        Log.d("LoginStatusChangedEventListenerContainer", "onLoginStatusChangedEvent " + isLogin);
        SessionExpiredProcessor.getInstance().resume();
        for (ILoginStatusChangedEventListener listener : listeners) {
            listener.onLoginStatusChangedEvent(isLogin);
        }
        if (isLogin) {
            String flavor = Env.isOverseas() ? "US" : "CN";
            OfflinePush.init(NeoAppContext.getAppContext(), flavor, Env.isOverseas());
        }
        NeoLoginStatusObserver.notifyLoginStatus(isLogin);
    }
}
