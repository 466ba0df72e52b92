package com.ss.video.rtc.engine.mediaio;

import android.opengl.EGLContext;

import java.nio.ByteBuffer;

/**
 * An app's video sink: the engine starts and stops it and pushes frames in the form it asks for
 * (getBufferType, getPixelFormat; pixel format 3 is planar I420).
 */
public interface IVideoSink {
    int PIXEL_FORMAT_I420 = 3;

    boolean onInitialize();

    boolean onStart();

    void onStop();

    void onDispose();

    EGLContext getEGLContextHandle();

    int getBufferType();

    int getPixelFormat();

    void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timeStampNs,
                             float[] transformMatrix);

    void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timeStampNs);

    void consumeByteBufferFrame(ByteBuffer data, int format, int width, int height, int rotation, long timeStampNs);

    void consumeYUVByteArrayFrame(byte[] bufferY, byte[] bufferU, byte[] bufferV, int width, int height, int strideY,
                                  int strideU, int strideV, int rotation, long timestamp, boolean mirror);
}
