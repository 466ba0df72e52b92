package com.ss.video.rtc.engine;

/**
 * Gives the byte arrays that frames for an app's video sink are copied into.
 */
public interface IByteArrayAllocator {
    byte[] allocate(int size);
}
