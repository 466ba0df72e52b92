/*
 * Notified at render begin and end and on frame size change.
 */
package com.ss.android.vc.irtc;

public interface IRtcEglRenderListener {
    void onBeginRender();

    void onEndRender();

    void onVideoFrameSizeChanged();
}
