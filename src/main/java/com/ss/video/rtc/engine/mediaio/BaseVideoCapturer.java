/*
 * Fans out capturer events to the observers registered on it. Subclasses implement starting and
 * stopping capture, pushing external frames, switching camera and release, and report events
 * through the protected capturerObserver. That sink forwards each start, stop and frame callback
 * to the registered wrappers in the order they were added. Each wrapper carries a paused flag that
 * blocks frames but not start or stop notices. The observer list is created on the first add and
 * set back to null by clearObservers, so every delivery path checks for null before it iterates.
 */
package com.ss.video.rtc.engine.mediaio;

import com.ss.video.rtc.engine.utils.ExtVideoFrame;
import com.ss.video.rtc.engine.video.VideoPreset;

import java.util.ArrayList;

import org.webrtc.CapturerObserver;
import org.webrtc.VideoFrame;

public abstract class BaseVideoCapturer {
    private final Object observerLock = new Object();

    protected boolean started = false;
    public boolean muted = false;
    protected int width = 0;
    protected int height = 0;

    protected ArrayList<CapturerObserverWrapper> observers = null;
    /**
     * Sink for the capture source: each of its callbacks calls the matching deliver method, which
     * takes both the instance monitor and observerLock before walking the list.
     */
    protected CapturerObserver capturerObserver = new CapturerObserver() {
        @Override
        public void onCapturerStarted(boolean success) {
            deliverCapturerStarted(success);
        }

        @Override
        public void onCapturerStopped() {
            deliverCapturerStopped();
        }

        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            deliverFrame(videoFrame);
        }
    };

    /**
     * Adds the observer unpaused unless a wrapper already holds an observer that equals it. On a
     * match nothing changes, so an existing paused state is kept. Wrappers whose observer is null
     * are skipped when matching.
     */
    public synchronized void addObserver(CapturerObserver observer) {
        if (observers == null) {
            observers = new ArrayList<>();
        }

        boolean found = false;
        synchronized (observerLock) {
            for (CapturerObserverWrapper item : observers) {
                if (item.getObserver() != null) {
                    if (item.getObserver().equals(observer)) {
                        found = true;
                        break;
                    }
                }
            }

            if (!found) {
                observers.add(new CapturerObserverWrapper(observer));
            }
        }
    }

    /**
     * Same matching as the single-argument overload, but a newly added wrapper starts in the given
     * paused state. A repeat call for an observer that is already registered does not change its
     * flag; use setObserverPaused for that.
     */
    public synchronized void addObserver(CapturerObserver observer, boolean paused) {
        if (observers == null) {
            observers = new ArrayList<>();
        }

        boolean found = false;
        for (CapturerObserverWrapper item : observers) {
            if (item.getObserver() != null) {
                if (item.getObserver().equals(observer)) {
                    found = true;
                    break;
                }
            }
        }

        if (!found) {
            observers.add(new CapturerObserverWrapper(observer, paused));
        }
    }

    /**
     * Drops the list itself, so the deliver methods return early until the next addObserver
     * creates a new list.
     */
    public synchronized void clearObservers() {
        if (observers != null) {
            observers.clear();
            observers = null;
        }
    }

    private synchronized void deliverFrame(VideoFrame frame) {
        synchronized (observerLock) {
            if (observers == null || observers.size() == 0) {
                return;
            }

            // Paused observers still get start/stop callbacks, but no frames.
            for (CapturerObserverWrapper item : observers) {
                // Frames are skipped for null wrappers, null observers and paused wrappers; all
                // other observers get the same VideoFrame instance.
                if (item != null && !item.isPaused() && item.getObserver() != null) {
                    item.getObserver().onFrameCaptured(frame);
                }
            }
        }
    }

    private synchronized void deliverCapturerStarted(boolean success) {
        synchronized (observerLock) {
            if (observers == null || observers.size() == 0) {
                return;
            }

            for (CapturerObserverWrapper item : observers) {
                if (item != null && item.getObserver() != null) {
                    item.getObserver().onCapturerStarted(success);
                }
            }
        }
    }

    private synchronized void deliverCapturerStopped() {
        synchronized (observerLock) {
            if (observers == null || observers.size() == 0) {
                return;
            }

            for (CapturerObserverWrapper item : observers) {
                if (item != null && item.getObserver() != null) {
                    item.getObserver().onCapturerStopped();
                }
            }
        }
    }

    public abstract void release();

    public abstract void startCapture(int fps, VideoPreset preset);

    public abstract void pushExtFrame(ExtVideoFrame frame);

    public abstract void stopCapture();

    public abstract void switchCamera();

    /**
     * Updates the first wrapper whose observer equals the argument and stops there. A null,
     * unregistered or unknown observer is ignored and is never added, so it must be registered
     * before it can be paused.
     */
    public synchronized void setObserverPaused(CapturerObserver observer, boolean paused) {
        if (observer == null || observers == null || observers.size() == 0) {
            return;
        }

        synchronized (observerLock) {
            for (CapturerObserverWrapper item : observers) {
                if (item != null && item.getObserver() != null) {
                    if (item.getObserver().equals(observer)) {
                        item.setPaused(paused);
                        return;
                    }
                }
            }
        }
    }

}
