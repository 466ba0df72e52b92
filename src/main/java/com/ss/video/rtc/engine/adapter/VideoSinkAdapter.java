/*
 * Every frame goes through renderFrame. The frame is turned into an I420 buffer, then either
 * copied plane by plane with stride padding or packed without padding, and handed to the wrapped
 * sink. The sink's getPixelFormat picks which of the two paths a frame takes. All other IVideoSink
 * calls are forwarded unchanged. uid and screenShare are only stored and returned by the getters.
 */
package com.ss.video.rtc.engine.adapter;

import android.opengl.EGLContext;

import com.ss.video.rtc.engine.IByteArrayAllocator;
import com.ss.video.rtc.engine.mediaio.IFrameRender;
import com.ss.video.rtc.engine.mediaio.IVideoSink;

import org.webrtc.VideoFrame;

import java.nio.ByteBuffer;

/**
 * Puts an app's IVideoSink behind a render proxy: the sink's start and stop pass through, and each
 * frame is copied out of its I420 buffer into byte arrays (from the app's allocator when it gave one)
 * and pushed as planar YUV, or as one packed I420 array when the sink asks for another pixel format.
 */
public class VideoSinkAdapter implements IFrameRender, IVideoSink {
    private final IVideoSink videoSink;
    private final String uid;
    private final boolean screenShare;
    private final IByteArrayAllocator allocator;

    public VideoSinkAdapter(IVideoSink videoSink, String uid, boolean screenShare, IByteArrayAllocator allocator) {
        this.videoSink = videoSink;
        this.uid = uid;
        this.screenShare = screenShare;
        this.allocator = allocator;
    }

    public IVideoSink getVideoSink() {
        return videoSink;
    }

    public String getUid() {
        return uid;
    }

    public boolean isScreenShare() {
        return screenShare;
    }

    /**
     * The app's array is used only when it is at least size bytes long; otherwise a fresh array is
     * made. An allocator array can be longer than size, and the sink gets it as it is.
     */
    private byte[] allocate(int size) {
        byte[] data = allocator != null ? allocator.allocate(size) : null;
        return data != null && data.length >= size ? data : new byte[size];
    }

    private byte[] copyPlane(ByteBuffer plane, int size) {
        byte[] out = allocate(size);
        // duplicate() has its own position, so the frame's buffer is not moved. Reading starts at
        // index 0 and stops at size or at the end of the buffer, whichever comes first.
        ByteBuffer src = plane.duplicate();
        src.position(0);
        src.get(out, 0, Math.min(size, src.remaining()));
        return out;
    }

    private static int packPlane(ByteBuffer plane, int stride, int rowWidth, int rows, byte[] out, int offset) {
        ByteBuffer src = plane.duplicate();
        // Rows start at the plane's current position and lie stride bytes apart. Only rowWidth
        // bytes of each row are kept, which drops the stride padding. The returned offset is where
        // the next plane starts.
        int base = plane.position();
        for (int row = 0; row < rows; row++) {
            src.position(base + row * stride);
            src.get(out, offset, rowWidth);
            offset += rowWidth;
        }
        return offset;
    }

    @Override
    public void renderFrame(VideoFrame frame) {
        // toI420 gives a buffer this method must release, and the finally below releases it even
        // when the sink throws.
        VideoFrame.I420Buffer i420 = frame.getBuffer().toI420();
        try {
            int width = i420.getWidth();
            int height = i420.getHeight();
            // Chroma rows round up for odd heights, so height 3 gives 2 chroma rows. Plane sizes
            // include stride padding; for example, stride 8 and height 3 gives sizeY 24.
            int chromaHeight = (height + 1) / 2;
            int sizeY = i420.getStrideY() * height;
            int sizeU = i420.getStrideU() * chromaHeight;
            int sizeV = i420.getStrideV() * chromaHeight;
            // On the I420 path the sink gets three separate planes with their strides, and mirror
            // is off.
            if (videoSink.getPixelFormat() == PIXEL_FORMAT_I420) {
                videoSink.consumeYUVByteArrayFrame(copyPlane(i420.getDataY(), sizeY), copyPlane(i420.getDataU(), sizeU),
                        copyPlane(i420.getDataV(), sizeV), width, height, i420.getStrideY(), i420.getStrideU(),
                        i420.getStrideV(), frame.getRotation(), frame.getTimestampNs(), false);
            } else {
                int chromaWidth = (width + 1) / 2;
                // The packed size is the luma plane plus two quarter-size chroma planes, laid out
                // Y, then U, then V. For example, width 5 and height 3 give 3x2 chroma planes and
                // 15 + 2*6 = 27 bytes.
                byte[] packed = allocate(width * height + 2 * chromaWidth * chromaHeight);
                int offset = packPlane(i420.getDataY(), i420.getStrideY(), width, height, packed, 0);
                offset = packPlane(i420.getDataU(), i420.getStrideU(), chromaWidth, chromaHeight, packed, offset);
                packPlane(i420.getDataV(), i420.getStrideV(), chromaWidth, chromaHeight, packed, offset);
                videoSink.consumeByteArrayFrame(packed, PIXEL_FORMAT_I420, width, height, frame.getRotation(),
                        frame.getTimestampNs());
            }
        } finally {
            i420.release();
        }
    }

    /**
     * Lifecycle calls pass straight to the wrapped sink and return its answer.
     */
    @Override
    public boolean onInitialize() {
        return videoSink.onInitialize();
    }

    @Override
    public boolean onStart() {
        return videoSink.onStart();
    }

    @Override
    public void onStop() {
        videoSink.onStop();
    }

    @Override
    public void onDispose() {
        videoSink.onDispose();
    }

    @Override
    public EGLContext getEGLContextHandle() {
        return videoSink.getEGLContextHandle();
    }

    @Override
    public int getBufferType() {
        return videoSink.getBufferType();
    }

    @Override
    public int getPixelFormat() {
        return videoSink.getPixelFormat();
    }

    /**
     * Frames that arrive through these consume methods skip the copying in renderFrame and reach
     * the sink unchanged.
     */
    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation, long timeStampNs,
                                    float[] transformMatrix) {
        videoSink.consumeTextureFrame(textureId, format, width, height, rotation, timeStampNs, transformMatrix);
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation, long timeStampNs) {
        videoSink.consumeByteArrayFrame(data, format, width, height, rotation, timeStampNs);
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer data, int format, int width, int height, int rotation, long timeStampNs) {
        videoSink.consumeByteBufferFrame(data, format, width, height, rotation, timeStampNs);
    }

    @Override
    public void consumeYUVByteArrayFrame(byte[] bufferY, byte[] bufferU, byte[] bufferV, int width, int height, int strideY,
                                         int strideU, int strideV, int rotation, long timestamp, boolean mirror) {
        videoSink.consumeYUVByteArrayFrame(bufferY, bufferU, bufferV, width, height, strideY, strideU, strideV, rotation,
                timestamp, mirror);
    }
}
