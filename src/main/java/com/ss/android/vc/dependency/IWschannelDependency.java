/*
 * Host-app connection hooks: add or remove connection-state listeners, read the current
 * VCNetworkLevel, and register or unregister network-level listeners.
 */
package com.ss.android.vc.dependency;

public interface IWschannelDependency {

    void addConnStateListener(IConnStateListener listener);

    void removeConnStateListener(IConnStateListener listener);

    /**
     * 获取当前网络质量
     */
    VCNetworkLevel getCurNetWorkLevel();

    void registerNetworkLevelListener(VCNetworkLevelListener listener);

    void unRegisterNetworkLevelListener(VCNetworkLevelListener listener);
}
