/*
 * Reports once, through a callback, how long after a caller-set start time the first qualifying
 * audio frame arrived, tagged with a caller-set label. Frames arrive through the WebRTC AudioSink
 * onFrame method. The first frame fires the event if enabled is set, or if its speech type is
 * anything but 3.
 */
package com.ss.video.rtc.engine.client;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.webrtc.AudioFrame;
import org.webrtc.AudioSink;

public class AudioObserver implements AudioSink {

    public static ChangeQuickRedirect changeQuickRedirect;

    public interface AudioObserverEventCallback {
        void onSpeakingStarted(String peer, long ts);
    }

    private AudioObserverEventCallback callback;
    private boolean enabled;
    /**
     * Starts true and is cleared after the one callback, and nothing in this class sets it back,
     * so each instance reports at most once.
     */
    private boolean pending = true;
    private String label = null;
    private long startTime = -1;
    private long elapsed = -1;

    public AudioObserver(AudioObserverEventCallback callback) {
        this.callback = callback;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void onFrame(AudioFrame audioFrame) {
        if (PatchProxy.proxy(new Object[]{audioFrame}, this, changeQuickRedirect, false, 40697).isSupported) {
            return;
        }

        if (enabled && pending) {
            // Example: a start time of 1000 and a frame arriving at 1450 ms give an elapsed value
            // of 450.
            elapsed = System.currentTimeMillis() - startTime;
            callback.onSpeakingStarted(label, elapsed);
            pending = false;
        } else if (pending && audioFrame.getSpeechType() != 3) {
            elapsed = System.currentTimeMillis() - startTime;
            callback.onSpeakingStarted(label, elapsed);
            pending = false;
        }
    }

    public void setLabel(String tag) {
        this.label = tag;
    }

    public void setStartTime(long timestamp) {
        this.startTime = timestamp;
    }


}
