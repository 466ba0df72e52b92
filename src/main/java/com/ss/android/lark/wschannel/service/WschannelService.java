/*
 * A process-wide singleton. The first call to start registers a default-network callback, and
 * onNetworkCapabilities turns each capability report into a connection state and a network level.
 * updateState stores that pair and posts one main-thread task that calls the listeners for
 * whichever parts changed. Both states can be read from any thread, and calls to start after the
 * first do nothing.
 */
package com.ss.android.lark.wschannel.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push channel. Pushes reach the app through the SDK transport (PushDispatcher), so the channel
 * itself follows the device network: connected with a validated default network, disconnected
 * without one; a network without validated internet access counts as the service being
 * unavailable. Listeners are called on the main thread, only on a change.
 */
public class WschannelService implements IWschannelService {
    private static final WschannelService INSTANCE = new WschannelService();

    private final CopyOnWriteArrayList<WSConnState.ConnStateListener> connStateListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<NetworkLevelListener> networkLevelListeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These fields are volatile so getters on other threads see the newest value. The initial pair
     * is Disconnected and EVALUATING.
     */
    private volatile WSConnState.ConnState connState = WSConnState.ConnState.Disconnected;
    private volatile NetworkLevelListener.NetworkLevel networkLevel = NetworkLevelListener.NetworkLevel.EVALUATING;
    /**
     * Guarded by the lock of start, which is synchronized.
     */
    private boolean started;

    public static WschannelService getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void start(Context context) {
        if (started) {
            return;
        }
        started = true;
        // From the initial pair only the connection state changes here, so only the connection
        // listeners hear Connecting.
        updateState(WSConnState.ConnState.Connecting, NetworkLevelListener.NetworkLevel.EVALUATING);
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            updateState(WSConnState.ConnState.Disconnected, NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE);
            return;
        }
        cm.registerDefaultNetworkCallback(new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                onNetworkCapabilities(capabilities);
            }

            @Override
            public void onLost(Network network) {
                onNetworkCapabilities(null);
            }
        });
    }

    void onNetworkCapabilities(NetworkCapabilities capabilities) {
        // onLost passes null and lands here. With no internet capability the pair is Disconnected
        // and NET_UNAVAILABLE; with internet that is not validated it is Connecting and
        // SERVICE_UNAVAILABLE; once validated it is Connected and EXCELLENT.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            updateState(WSConnState.ConnState.Disconnected, NetworkLevelListener.NetworkLevel.NET_UNAVAILABLE);
        } else if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            updateState(WSConnState.ConnState.Connecting, NetworkLevelListener.NetworkLevel.SERVICE_UNAVAILABLE);
        } else {
            updateState(WSConnState.ConnState.Connected, NetworkLevelListener.NetworkLevel.EXCELLENT);
        }
    }

    void updateState(final WSConnState.ConnState newConnState, final NetworkLevelListener.NetworkLevel newLevel) {
        // Both changes are measured against the stored values before those values are replaced.
        final boolean connChanged = newConnState != connState;
        final boolean levelChanged = newLevel != networkLevel;
        connState = newConnState;
        networkLevel = newLevel;
        if (!connChanged && !levelChanged) {
            return;
        }
        // The task keeps this change's values, so listeners receive them rather than whatever is
        // stored when the task runs. Listeners added before the task runs are called too, because
        // the lists are read only when it runs.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (connChanged) {
                    for (WSConnState.ConnStateListener listener : connStateListeners) {
                        listener.onConnStateChanged(newConnState);
                    }
                }
                if (levelChanged) {
                    for (NetworkLevelListener listener : networkLevelListeners) {
                        listener.onNetworkLevelChanged(newLevel);
                    }
                }
            }
        });
    }

    public WSConnState.ConnState getConnState() {
        return connState;
    }

    @Override
    public void addConnStateListener(WSConnState.ConnStateListener listener) {
        if (listener != null) {
            // Null is ignored and a listener already present is not added twice, so each listener
            // is called once per change.
            connStateListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeConnStateListener(WSConnState.ConnStateListener listener) {
        connStateListeners.remove(listener);
    }

    @Override
    public NetworkLevelListener.NetworkLevel getNetworkLevel() {
        return networkLevel;
    }

    @Override
    public void addNetworkLevelListener(NetworkLevelListener listener) {
        if (listener != null) {
            networkLevelListeners.addIfAbsent(listener);
        }
    }

    @Override
    public void removeNetworkLevelListener(NetworkLevelListener listener) {
        networkLevelListeners.remove(listener);
    }
}
