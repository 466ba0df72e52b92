/*
 * The kinds of media device a MediaDeviceInfo can describe.
 */
package com.ss.video.rtc.engine.event.device;

public enum DeviceType {
    MICROPHONE,
    SPEAKER,
    CAMERA
}
