package com.ss.video.rtc.engine.ui;

import com.ss.video.rtc.engine.mediaio.IFrameRender;

import org.webrtc.EglBase;
import org.webrtc.RendererCommon;

/**
 * A view that video is drawn in: initialised with the engine's EGL context, then given frames.
 */
public interface RenderView extends IFrameRender {
    void init(EglBase.Context sharedContext);

    void setMirror(boolean mirror);

    void setScalingType(RendererCommon.ScalingType scalingType);

    void onDispose();
}
