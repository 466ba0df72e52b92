package com.ss.android.lark.wschannel.service;

/**
 * Told when the network level seen by the push channel changes.
 */
public interface NetworkLevelListener {
    enum NetworkLevel {
        EVALUATING, NET_UNAVAILABLE, SERVICE_UNAVAILABLE, WEAK, EXCELLENT
    }

    void onNetworkLevelChanged(NetworkLevel networkLevel);
}
