/*
 * Keeps the state of a render view without drawing anything. init stores the shared EGL context
 * once, and createSurface marks the surface ready only while a context is held. renderFrame keeps
 * the latest frame's size and rotation and counts frames. onDispose clears the context and the
 * surface flag, so later frames are dropped. Every method is synchronized on the view, so calls
 * from a render thread and from the UI thread see the same values.
 */
package com.ss.video.rtc.engine.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;
import org.webrtc.VideoFrame;

/**
 * The engine's render view. The GL drawing is the native renderer's part and is not rebuilt: the view
 * keeps the frame size, rotation and count, and the mirror and scaling settings, and refuses a
 * second init as the renderer does ("Already initialized").
 */
public class ByteSurfaceView extends SurfaceView implements RenderView, VideoFrameRender {
    private EglBase.Context eglContext;
    private boolean surfaceCreated;
    private boolean mirror;
    private RendererCommon.ScalingType scalingType = RendererCommon.ScalingType.SCALE_ASPECT_FIT;
    private int frameWidth;
    private int frameHeight;
    private int frameRotation;
    private long framesRendered;

    public ByteSurfaceView(Context context) {
        super(context);
    }

    public ByteSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ByteSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public synchronized void init(EglBase.Context sharedContext) {
        // A second init throws even when it passes the same context; init works again only after
        // onDispose has cleared the context.
        if (eglContext != null) {
            throw new IllegalStateException("Already initialized");
        }
        eglContext = sharedContext;
    }

    @Override
    public synchronized void createSurface() {
        // If createSurface is called before init, the flag stays false, and init does not set it
        // later.
        surfaceCreated = eglContext != null;
    }

    @Override
    public synchronized void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public synchronized boolean isMirror() {
        return mirror;
    }

    @Override
    public synchronized void setScalingType(RendererCommon.ScalingType scalingType) {
        this.scalingType = scalingType;
    }

    public synchronized RendererCommon.ScalingType getScalingType() {
        return scalingType;
    }

    /**
     * Frames before init or after onDispose are dropped.
     */
    @Override
    public synchronized void renderFrame(VideoFrame frame) {
        if (eglContext == null || frame == null) {
            return;
        }
        // The width and height come from the frame's buffer and do not take the rotation into
        // account.
        frameWidth = frame.getBuffer().getWidth();
        frameHeight = frame.getBuffer().getHeight();
        frameRotation = frame.getRotation();
        // The count is never reset, not even by onDispose, so it keeps growing across dispose and
        // re-init.
        framesRendered++;
    }

    public synchronized long getFramesRendered() {
        return framesRendered;
    }

    public synchronized int getFrameWidth() {
        return frameWidth;
    }

    public synchronized int getFrameHeight() {
        return frameHeight;
    }

    public synchronized int getFrameRotation() {
        return frameRotation;
    }

    @Override
    public synchronized void onDispose() {
        eglContext = null;
        surfaceCreated = false;
    }
}
