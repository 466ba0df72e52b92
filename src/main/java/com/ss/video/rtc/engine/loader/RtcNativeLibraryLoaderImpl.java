package com.ss.video.rtc.engine.loader;

import com.ss.video.rtc.base.utils.LogUtil;

/**
 * Default loader: System.loadLibrary. A library that is not on the device is logged and reported as
 * not loaded.
 */
public class RtcNativeLibraryLoaderImpl implements RtcNativeLibraryLoader {
    @Override
    public boolean load(String name) {
        try {
            System.loadLibrary(name);
            return true;
        } catch (UnsatisfiedLinkError | SecurityException e) {
            LogUtil.e("RtcNativeLibraryLoaderImpl", "failed to load native library " + name + ": " + e.getMessage());
            return false;
        }
    }
}
