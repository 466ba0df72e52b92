package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  loads the engine's native library by name. */
public interface NativeLibraryLoader {
    boolean load(String name);
}
