package com.ss.video.rtc.engine.mediaio;

import org.webrtc.VideoFrame;

/**
 * Anything a render proxy hands decoded or captured frames to.
 */
public interface IFrameRender {
    void renderFrame(VideoFrame frame);
}
