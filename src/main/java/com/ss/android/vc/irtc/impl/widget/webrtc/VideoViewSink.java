/*
 * Feeds decoded video from the RTC engine to a set of on-screen renderers that share one EGL
 * context. Renderers are registered with add and remove. onInitialize creates the shared EglBase14
 * and initializes every renderer registered at that moment. consumeYUVByteArrayFrame hands each
 * YUV frame to all renderers, and onDispose releases the renderers and then the EGL base. Each
 * method with a PatchProxy check returns the patch result instead of running its body when the
 * proxy reports the call as supported.
 */
package com.ss.android.vc.irtc.impl.widget.webrtc;

import android.opengl.EGLContext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.vc.irtc.Logger;
import com.ss.android.vc.irtc.impl.widget.VideoViewRenderer;
import com.ss.video.rtc.engine.mediaio.IVideoSink;

import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoViewSink implements IVideoSink {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A copy-on-write list lets the frame callback iterate while renderers are added or removed
     * from another thread without a ConcurrentModificationException; each add or remove copies the
     * backing array.
     */
    private List<VideoViewRenderer> mRendererList;
    private static final String TAG = "VideoViewSink";
    private EglBase14 mMainEglBase;
    /**
     * Set and read only through the synchronized setReleased and released; nothing inside this
     * class consults it, so it only records state for callers.
     */
    private volatile boolean hasReleased = false;

    /**
     * Created only when YuvRecorder.DEBUG is true during onInitialize; it then gets the planes of
     * every incoming YUV frame.
     */
    private YuvRecorder mRecorder;

    public VideoViewSink() {
        mRendererList = new CopyOnWriteArrayList<>();
    }

    /**
     * A renderer added after onInitialize is not initialized here; only renderers in the list when
     * onInitialize runs get init with the shared EGL base.
     */
    public void add(VideoViewRenderer videoViewRenderer) {
        if (PatchProxy.proxy(new Object[]{videoViewRenderer}, this, changeQuickRedirect, false, 27162).isSupported) {
            return;
        }
        mRendererList.add(videoViewRenderer);
    }

    public void remove(VideoViewRenderer videoViewRenderer) {
        if (PatchProxy.proxy(new Object[]{videoViewRenderer}, this, changeQuickRedirect, false, 27163).isSupported) {
            return;
        }
        mRendererList.remove(videoViewRenderer);
    }

    public int indexOf(VideoViewRenderer videoViewRenderer) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{videoViewRenderer}, this, changeQuickRedirect, false, 27164);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return mRendererList.indexOf(videoViewRenderer);
    }

    @Override
    public boolean onInitialize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27165);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        Logger.d(TAG, "[onInitialize], renderList = " + mRendererList.size());
        // The cast assumes EglBase.create returns an EglBase14; any other type would throw
        // ClassCastException here.
        mMainEglBase = (EglBase14) EglBase.create();
        for (VideoViewRenderer r : mRendererList) {
            r.init(mMainEglBase);
        }

        if (YuvRecorder.DEBUG) {
            // The hash code keeps the files of different sinks apart, for example
            // texture_render_12345.dat for a sink whose hashCode is 12345.
            mRecorder = new YuvRecorder("texture_render_" + hashCode() + ".dat");
        }
        return true;
    }

    public EglBase14 getEglBase14() {
        return mMainEglBase;
    }

    public synchronized void setReleased(boolean hasReleased) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasReleased ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27166).isSupported) {
            return;
        }
        Logger.d(TAG, "[setReleased] released = " + hasReleased);
        this.hasReleased = hasReleased;
    }

    public synchronized boolean released() {
        return hasReleased;
    }

    public List<VideoViewRenderer> getRenderList() {
        return mRendererList;
    }

    @Override
    public void onDispose() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27167).isSupported) {
            return;
        }
        if (YuvRecorder.DEBUG && mRecorder != null) {
            mRecorder.release();
        }
        Logger.d(TAG, "[onDispose] mRender = " + mRendererList.size());
        // Renderers are released before the EGL base they were initialized with. The field is then
        // nulled, so getEGLContextHandle returns null and later frames are dropped.
        for (VideoViewRenderer r : mRendererList) {
            r.release();
        }
        if (mMainEglBase != null) {
            mMainEglBase.release();
            mMainEglBase = null;
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public EGLContext getEGLContextHandle() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27168);
        if (proxyResult.isSupported) {
            return (EGLContext) proxyResult.result;
        }
        // Null before onInitialize and after onDispose.
        return mMainEglBase == null ? null : mMainEglBase.getEglBaseContext().getEglContext();
    }

    @Override
    public int getBufferType() {
        return 0;
    }

    /**
     * Texture, byte-array and byte-buffer frames are ignored; only the separate-plane YUV callback
     * reaches the renderers.
     */
    @Override
    public void consumeTextureFrame(int textureId, int format, int width, int height, int rotation,
                                    long timeStampNs, float[] transformMatrix) {
    }

    @Override
    public void consumeByteArrayFrame(byte[] data, int format, int width, int height, int rotation,
                                      long timeStampNs) {
    }

    @Override
    public void consumeByteBufferFrame(ByteBuffer data, int format, int width, int height, int mirrored,
                                       long timeStampNs) {
    }

    @Override
    public void consumeYUVByteArrayFrame(byte[] bufferY, byte[] bufferU, byte[] bufferV,
                                         int width, int height, int strideY, int strideU, int strideV, int rotation, long timestamp, boolean mirror) {
        if (PatchProxy.proxy(new Object[]{bufferY, bufferU, bufferV, width, height, strideY, strideU, strideV, rotation, timestamp, new Byte(mirror ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 27169).isSupported) {
            return;
        }
        if (YuvRecorder.DEBUG && mRecorder != null) {
            mRecorder.write(bufferY, bufferU, bufferV, width, height, strideY, strideU, strideV);
        }

        // Frames that arrive before onInitialize or after onDispose are dropped, because the EGL
        // base is null then.
        if (mMainEglBase != null) {
            for (VideoViewRenderer r : mRendererList) {
                // A separate VideoFrame object is built for each renderer from the same plane
                // arrays, strides, rotation, timestamp and mirror flag.
                r.renderFrame(new VideoFrame(bufferY, bufferU, bufferV, width, height, strideY, strideU, strideV, rotation, timestamp, mirror));
            }
        }
    }

    @Override
    public boolean onStart() {
        return true;
    }

    @Override
    public int getPixelFormat() {
        return 3;
    }
}
