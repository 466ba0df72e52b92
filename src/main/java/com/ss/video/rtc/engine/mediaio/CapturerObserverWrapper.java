/*
 * Pairs one capturer observer with a mutable paused flag that defaults to false. BaseVideoCapturer
 * reads the flag when delivering frames and sets it through setPaused.
 */
package com.ss.video.rtc.engine.mediaio;

import org.webrtc.CapturerObserver;

public class CapturerObserverWrapper {
    private CapturerObserver observer;
    private boolean paused = false;

    public CapturerObserverWrapper(CapturerObserver observer) {
        this.observer = observer;
    }

    public CapturerObserverWrapper(CapturerObserver observer, boolean paused) {
        this.observer = observer;
        this.paused = paused;
    }

    public CapturerObserver getObserver() {
        return this.observer;
    }

    public boolean isPaused() {
        return this.paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
