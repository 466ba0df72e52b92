package com.ss.video.rtc.engine.ui;

/**
 * A render view that makes its drawing surface after it is initialised.
 */
public interface VideoFrameRender {
    void createSurface();
}
