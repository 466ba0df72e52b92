package com.ss.video.rtc.engine.loader;

import org.webrtc.NativeLibraryLoader;

/**
 * Loads the engine's native library; an app may give its own (e.g. from a downloaded path).
 */
public interface RtcNativeLibraryLoader extends NativeLibraryLoader {
}
