package com.ss.android.lark.applogbridge.listener;

/**
 * Told when the event log has loaded its device ids, and when they change.
 */
public interface IDeviceIdListener {
    void onIdLoaded(String did, String iid, String ssid);

    void onDeviceIdChanged(boolean isDidChanged, boolean isIidChanged, String oldDid, String newDid,
                           String oldIid, String newIid, String oldSsid, String newSsid);
}
