package org.webrtc;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  told whether the native library loaded. */
public interface NativeLibraryLoadListener {
    void onLoadAlready(String libName);

    void onLoadSuccess(String libName);

    void onLoadError(String libName);
}
