/*
 * Keeps the process-wide current network type and local IP address, and notifies registered
 * listeners when the type changes. The singleton returned by getInstance starts at UNKNOWN and
 * receives types through setNetworkType. Listeners sit in a set backed by a ConcurrentHashMap, so
 * they can be added or removed while a notification loop is iterating. Each accepted change
 * re-reads the local IP and tells every listener the new type and whether the IP differs from the
 * last stored one.
 */
package com.ss.video.rtc.base.netstate;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.base.utils.NetworkUtils;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkStateManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public interface NetworkStateListener {
        void onNetworkStateChange(NetworkUtils.NetworkType networkType, boolean ipChanged);
    }

    private Set<NetworkStateListener> listeners =
            Collections.newSetFromMap(new ConcurrentHashMap<NetworkStateListener, Boolean>());
    private String localIp = "";
    private NetworkUtils.NetworkType networkType;

    private NetworkStateManager() {
        networkType = NetworkUtils.NetworkType.UNKNOWN;
    }

    public static NetworkStateManager getInstance() {
        return SingleHolder.INSTANCE;
    }

    public void addListener(NetworkStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 39976).isSupported) {
            return;
        }
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 39977).isSupported) {
            return;
        }
        if (listener != null && listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    public NetworkUtils.NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkUtils.NetworkType networkType) {
        if (PatchProxy.proxy(new Object[]{networkType}, this, changeQuickRedirect, false, 39978).isSupported) {
            return;
        }
        // An update is accepted when the numeric value differs or while the stored type is still
        // UNKNOWN. So the first report after start always notifies, repeated UNKNOWN reports keep
        // notifying, and a second report with an unchanged value is dropped.
        if (this.networkType.getValue() != networkType.getValue() ||
                this.networkType == NetworkUtils.NetworkType.UNKNOWN) {
            this.networkType = networkType;
            LogUtil.i("netstate", "setNetworkType " + networkType);

            boolean localIpChanged = false;
            // For NONE no IP is read, so localIp keeps its old value, and reconnecting on the same
            // address later reports ipChanged as false.
            if (this.networkType != NetworkUtils.NetworkType.NONE) {
                String ip = NetworkUtils.getLocalIpAddress();
                // An empty lookup result never replaces the stored IP, so a failed read does not
                // count as a change.
                if (!TextUtils.isEmpty(ip) && !ip.equals(localIp)) {
                    LogUtil.i("netstate", "local ip changed, old local ip empty = "
                            + TextUtils.isEmpty(localIp));
                    localIpChanged = true;
                    localIp = ip;
                }
            }

            for (NetworkStateListener listener : listeners) {
                if (listener != null) {
                    listener.onNetworkStateChange(networkType, localIpChanged);
                }
            }
        }
    }

    public static class SingleHolder {
        public static final NetworkStateManager INSTANCE = new NetworkStateManager();

        private SingleHolder() {
        }
    }
}
