/*
 * The states a media device reports in a MediaDeviceInfo.
 */
package com.ss.video.rtc.engine.event.device;

public enum DeviceState {
    INIT,
    START,
    STOP,
    REMOVE
}
