package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  lists cameras and makes capturers. */
public interface CameraEnumerator {
    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
