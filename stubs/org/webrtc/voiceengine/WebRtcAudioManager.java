package org.webrtc.voiceengine;

/* Stand-in for the native WebRTC voice engine (org.webrtc.voiceengine), written for this build: keeps the
 * OpenSL ES blacklist flag the engine sets. */
public class WebRtcAudioManager {
    private static volatile boolean blacklistDeviceForOpenSLESUsage;

    public static synchronized void setBlacklistDeviceForOpenSLESUsage(boolean enable) {
        blacklistDeviceForOpenSLESUsage = enable;
    }

    public static boolean isBlacklistDeviceForOpenSLESUsage() {
        return blacklistDeviceForOpenSLESUsage;
    }
}
