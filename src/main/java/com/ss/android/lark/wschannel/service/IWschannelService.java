package com.ss.android.lark.wschannel.service;

import android.content.Context;

/**
 * The push channel: started once, it reports its connection state and the network level.
 */
public interface IWschannelService {
    void start(Context context);

    void addConnStateListener(WSConnState.ConnStateListener listener);

    void removeConnStateListener(WSConnState.ConnStateListener listener);

    NetworkLevelListener.NetworkLevel getNetworkLevel();

    void addNetworkLevelListener(NetworkLevelListener listener);

    void removeNetworkLevelListener(NetworkLevelListener listener);
}
