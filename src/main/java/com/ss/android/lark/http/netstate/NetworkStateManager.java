/*
 * Holds one process-wide network type and passes changes on to registered listeners. Callers
 * register with addListener and push new readings through updateNetworkType. That method stores
 * the type first and then calls every listener in the set, on the calling thread. Types are
 * compared by getValue rather than by identity.
 */
package com.ss.android.lark.http.netstate;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkStateManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The set is backed by a concurrent map, so listeners may be added while updateNetworkType
     * iterates over it. Adding the same listener twice keeps a single entry.
     */
    private Set<NetworkStateListener> listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
    private NetworkUtils.NetworkType networkType = NetworkUtils.NetworkType.UNKNOWN;

    public static class SingleHolder {
        public static final NetworkStateManager instance = new NetworkStateManager();

        private SingleHolder() {
        }
    }

    private NetworkStateManager() {
    }

    /**
     * The holder class is initialised on the first call, which creates one instance lazily without
     * explicit locking.
     */
    public static NetworkStateManager getInstance() {
        return SingleHolder.instance;
    }

    public void addListener(NetworkStateListener networkStateListener) {
        // A null listener is silently dropped.
        if (!PatchProxy.proxy(new Object[]{networkStateListener}, this, changeQuickRedirect, false, 12851).isSupported && networkStateListener != null) {
            this.listeners.add(networkStateListener);
        }
    }

    // Listeners are notified on a changed type, and always while the current type is still UNKNOWN.
    public void updateNetworkType(NetworkUtils.NetworkType newNetworkType) {
        if (!PatchProxy.proxy(new Object[]{newNetworkType}, this, changeQuickRedirect, false, 12853).isSupported && (this.networkType.getValue() != newNetworkType.getValue() || this.networkType == NetworkUtils.NetworkType.UNKNOWN)) {
            this.networkType = newNetworkType;
            for (NetworkStateListener networkStateListener : this.listeners) {
                if (networkStateListener != null) {
                    networkStateListener.onNetworkStateChange(newNetworkType);
                }
            }
        }
    }
}
