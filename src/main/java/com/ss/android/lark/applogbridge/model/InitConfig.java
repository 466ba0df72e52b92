package com.ss.android.lark.applogbridge.model;

import com.bytedance.common.utility.NetworkClient;

/**
 * What the event log starts with: the app id, the channel, the network client for its requests
 * (may be null) and how many device facts go on its request urls (0: all).
 */
public class InitConfig {
    private final String appId;
    private final String channel;
    private final NetworkClient networkClient;
    private final int urlParamLevel;

    public InitConfig(int appId, String channel, NetworkClient networkClient, int urlParamLevel) {
        this.appId = String.valueOf(appId);
        this.channel = channel;
        this.networkClient = networkClient;
        this.urlParamLevel = urlParamLevel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public NetworkClient getNetworkClient() {
        return networkClient;
    }

    public int getUrlParamLevel() {
        return urlParamLevel;
    }
}
