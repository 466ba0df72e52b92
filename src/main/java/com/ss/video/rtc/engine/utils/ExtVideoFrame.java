package com.ss.video.rtc.engine.utils;

import org.webrtc.JavaI420Buffer;
import org.webrtc.VideoFrame;

import java.nio.ByteBuffer;

/**
 * A frame an app pushes as an external video source: a ready VideoFrame, an I420 (type 1) or NV21
 * (type 3) byte array, or a texture (types 10 and 11, EGL14 / EGL10). Byte frames become I420 frames,
 * scaled by nearest sample when a size is asked for. Turning a texture into a frame needs the GL
 * renderer, which is the native side's part; texture frames give no frame here.
 */
public class ExtVideoFrame {
    public static final int TYPE_I420 = 1;
    public static final int TYPE_NV21 = 3;
    public static final int TYPE_TEXTURE_OES = 10;
    public static final int TYPE_TEXTURE_2D = 11;

    public int type;
    public int width;
    public int height;
    public int rotation;
    public long timestamp;
    public byte[] data;
    public int textureId;
    public float[] transformMatrix;
    public android.opengl.EGLContext eglContext;
    public javax.microedition.khronos.egl.EGLContext secondaryEglContext;
    public VideoFrame videoFrame;

    public VideoFrame toVideoFrame() {
        return toScaledVideoFrame(width, height);
    }

    public VideoFrame toScaledVideoFrame(int outWidth, int outHeight) {
        if (data == null || width <= 0 || height <= 0 || outWidth <= 0 || outHeight <= 0) {
            return null;
        }
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        if (data.length < width * height + 2 * cw * ch) {
            return null;
        }
        JavaI420Buffer out = JavaI420Buffer.allocate(outWidth, outHeight);
        ByteBuffer y = out.getDataY();
        ByteBuffer u = out.getDataU();
        ByteBuffer v = out.getDataV();
        for (int row = 0; row < outHeight; row++) {
            int srcRow = row * height / outHeight;
            for (int col = 0; col < outWidth; col++) {
                y.put(row * out.getStrideY() + col, data[srcRow * width + col * width / outWidth]);
            }
        }
        int ocw = (outWidth + 1) / 2;
        int och = (outHeight + 1) / 2;
        int ySize = width * height;
        for (int row = 0; row < och; row++) {
            int srcRow = row * ch / och;
            for (int col = 0; col < ocw; col++) {
                int srcCol = col * cw / ocw;
                byte ub;
                byte vb;
                if (type == TYPE_NV21) {
                    int at = ySize + srcRow * cw * 2 + srcCol * 2;
                    vb = data[at];
                    ub = data[at + 1];
                } else {
                    ub = data[ySize + srcRow * cw + srcCol];
                    vb = data[ySize + cw * ch + srcRow * cw + srcCol];
                }
                u.put(row * out.getStrideU() + col, ub);
                v.put(row * out.getStrideV() + col, vb);
            }
        }
        return new VideoFrame(out, rotation, timestamp);
    }

    public VideoFrame toTextureFrame(TextureHelper helper) {
        return null;
    }

    public VideoFrame toScaledTextureFrame(TextureHelper helper, int outWidth, int outHeight) {
        return null;
    }
}
