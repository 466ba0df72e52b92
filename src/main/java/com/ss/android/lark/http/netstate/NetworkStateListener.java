/*
 * Receives the new network type whenever NetworkStateManager decides to notify.
 */
package com.ss.android.lark.http.netstate;

public interface NetworkStateListener {
    void onNetworkStateChange(NetworkUtils.NetworkType networkType);
}
