/*
 * Callback interface that receives a new device id string.
 */
package com.norriren.meeting.device;

public interface INeoDeviceIdChangeListener {
    void onDeviceIdChanged(String deviceId);
}
