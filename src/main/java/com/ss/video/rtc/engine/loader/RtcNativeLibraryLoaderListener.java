package com.ss.video.rtc.engine.loader;

import org.webrtc.NativeLibraryLoadListener;

/**
 * Interface for callbacks around the WebRtc native library load.
 */
public interface RtcNativeLibraryLoaderListener extends NativeLibraryLoadListener {
}
