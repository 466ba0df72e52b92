/*
 * Feeds frames pushed in by the application into the capturer observer inherited from
 * BaseVideoCapturer. startCapture records the target size from the preset and sets muted, which
 * here gates delivery: pushFrame converts frames only while muted is true, and stopCapture and
 * release clear it. A frame that already wraps a VideoFrame is forwarded as is. Texture frames are
 * wrapped through a TextureHelper built for the frame's EGL context, and NV21 or I420 buffers are
 * converted directly; each is scaled to the target size when one is set.
 */
package com.ss.video.rtc.engine.client;

import android.content.Context;
import android.opengl.EGLContext;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.mediaio.BaseVideoCapturer;
import com.ss.video.rtc.engine.utils.ExtVideoFrame;
import com.ss.video.rtc.engine.utils.TextureHelper;
import com.ss.video.rtc.engine.video.VideoPreset;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.webrtc.VideoFrame;

public class ExternalVideoCapturer extends BaseVideoCapturer {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held weakly so the capturer does not keep the caller's Context alive.
     */
    private WeakReference<Context> contextRef = null;
    private TextureHelper textureHelper;
    /**
     * Typed Object because it holds either an EGL14 or an EGL10 context; it is compared by
     * identity to decide when the helper must be rebuilt.
     */
    private Object eglContext;
    private long lastFrameTs = -1;
    private boolean textureHelperStale = false;

    public ExternalVideoCapturer(Context context) {
        contextRef = new WeakReference<>(context);
        observers = new ArrayList<>();
    }

    @Override
    public void startCapture(int framerate, VideoPreset resolution) {
        if (PatchProxy.proxy(new Object[]{new Integer(framerate), resolution}, this, changeQuickRedirect, false, 40706).isSupported) {
            return;
        }

        // A null preset keeps the previous width and height; pushFrame reads a zero side as no
        // scaling.
        if (resolution != null) {
            width = resolution.getWidth();
            height = resolution.getHeight();
        }

        started = true;
        muted = true;
        capturerObserver.onCapturerStarted(true);
    }

    @Override
    public void stopCapture() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40707).isSupported) {
            return;
        }

        capturerObserver.onCapturerStopped();
        muted = false;
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40708).isSupported) {
            return;
        }

        // stopCapture runs only while frames are being accepted, so a second release does not
        // notify observers again.
        if (muted) {
            stopCapture();
        }

        if (observers != null) {
            observers.clear();
            observers = null;
        }

        if (textureHelper != null) {
            textureHelper.release();
            textureHelper = null;
        }
        eglContext = null;

        muted = false;
        started = false;
    }

    @Override
    public void switchCamera() {
    }

    /**
     * Entry for PushExternalVideoFrame
     */
    @Override
    public void pushExtFrame(ExtVideoFrame frame) {
        if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 40709).isSupported) {
            return;
        }

        // A ready VideoFrame bypasses the muted check, the scaling and the texture helper.
        if (frame.videoFrame != null) {
            if (capturerObserver != null) {
                capturerObserver.onFrameCaptured(frame.videoFrame);
            }
            return;
        }

        pushFrame(frame);
    }

    private boolean pushFrame(ExtVideoFrame frame) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 40710);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (!muted || frame == null) {
            return false;
        }
        lastFrameTs = frame.timestamp;

        // the texture types carry a GL texture, NV21 and I420 a buffer
        if (frame.type == ExtVideoFrame.TYPE_TEXTURE_2D
                || frame.type == ExtVideoFrame.TYPE_TEXTURE_OES) {

            // The primary context wins when both are set. With neither, an existing helper is
            // reused, and with no helper the frame is dropped.
            if (frame.eglContext != null) {
                updateEglContext(frame.eglContext);
            } else if (frame.secondaryEglContext != null) {
                updateEglContext(frame.secondaryEglContext);
            }

            VideoFrame newFrame = null;
            if (textureHelper != null) {
                if (width > 0 && height > 0) {
                    // Scaling applies only when both target sides are positive.
                    newFrame = frame.toScaledTextureFrame(textureHelper, width, height);
                } else {
                    newFrame = frame.toTextureFrame(textureHelper);
                }
            }

            if (newFrame != null) {
                capturerObserver.onFrameCaptured(newFrame);
                // The observer has had the frame by now, so the capturer drops its own reference
                // to it.
                newFrame.release();
                return true;
            }

            return false;
        }

        if (frame.type == ExtVideoFrame.TYPE_NV21
                || frame.type == ExtVideoFrame.TYPE_I420) {

            VideoFrame newFrame;
            // Rescales only when a target size is set and differs from the frame. For example, a
            // 640x360 preset turns a 1280x720 NV21 frame into 640x360, while a 640x360 frame is
            // wrapped unchanged.
            if (width != 0 && height != 0 && (width != frame.width || height != frame.height)) {
                newFrame = frame.toScaledVideoFrame(width, height);
            } else {
                newFrame = frame.toVideoFrame();
            }

            if (newFrame != null) {
                capturerObserver.onFrameCaptured(newFrame);
                newFrame.release();
                return true;
            }

            return false;
        }

        LogUtil.warn("ExternalVideoCapturer", "pushExternalVideoFrame ExtVideoFrame type is not available");
        return false;
    }

    private void updateEglContext(EGLContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40711).isSupported) {
            return;
        }

        if (textureHelper == null) {
            textureHelper = TextureHelper.create("EGL14TextureHelper", context);
            eglContext = context;

            LogUtil.info("ExternalVideoCapturer", "create  egl14 texture helper");
        } else if (eglContext != context || textureHelperStale) {
            eglContext = context;
            textureHelper.release();
            textureHelper = TextureHelper.create("EGL14TextureHelper", context);
            textureHelperStale = false;

            LogUtil.info("ExternalVideoCapturer", "update egl14Context");
        }
    }

    /**
     * Follows the same rule as the EGL14 overload, for frames that carry a javax EGL10 context.
     */
    private void updateEglContext(javax.microedition.khronos.egl.EGLContext context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40712).isSupported) {
            return;
        }


        if (textureHelper == null) {
            textureHelper = TextureHelper.create("EGL10TextureHelper", context);
            eglContext = context;

            LogUtil.info("ExternalVideoCapturer", "create  egl10 texture helper");
        } else if (eglContext != context || textureHelperStale) {
            eglContext = context;
            textureHelper.release();
            textureHelper = TextureHelper.create("EGL10TextureHelper", context);
            textureHelperStale = false;

            LogUtil.info("ExternalVideoCapturer", "update egl10Context");
        }
    }

}
