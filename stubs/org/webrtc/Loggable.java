package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  the engine's log sink interface. */
public interface Loggable {
    void onLogMessage(String message, Logging.Severity severity, String tag);
}
