/*
 * A mutable value object whose equals and hashCode compare field by field. Two configs with the
 * same audio flag, video flag and layer count as equal, including as map keys.
 */
package com.ss.video.rtc.engine;

/**
 * What to receive of a subscribed stream: audio, video and which simulcast layer.
 */
public class SubscribeConfig {
    /**
     * The no-argument constructor keeps these defaults: audio on, video on and layer 0.
     */
    public boolean audioEnabled = true;
    public boolean videoEnabled = true;
    public int spatialLayer = 0;

    public SubscribeConfig() {
    }

    public SubscribeConfig(boolean audioEnabled, boolean videoEnabled, int spatialLayer) {
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
        this.spatialLayer = spatialLayer;
    }

    /**
     * Copies the three primitive fields, so changing the copy leaves the source alone.
     */
    public SubscribeConfig(SubscribeConfig other) {
        this(other.audioEnabled, other.videoEnabled, other.spatialLayer);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SubscribeConfig)) {
            return false;
        }
        SubscribeConfig that = (SubscribeConfig) o;
        return audioEnabled == that.audioEnabled && videoEnabled == that.videoEnabled && spatialLayer == that.spatialLayer;
    }

    @Override
    public int hashCode() {
        // Packs the fields as audio*961 + video*31 + layer. For example, audio on, video off and
        // layer 2 gives 961 + 0 + 2 = 963.
        return (audioEnabled ? 1 : 0) * 31 * 31 + (videoEnabled ? 1 : 0) * 31 + spatialLayer;
    }

    @Override
    public String toString() {
        return "SubscribeConfig{audioEnabled=" + audioEnabled + ", videoEnabled=" + videoEnabled + ", spatialLayer=" + spatialLayer + "}";
    }
}
