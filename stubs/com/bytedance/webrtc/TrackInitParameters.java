package com.bytedance.webrtc;

import java.util.ArrayList;
import java.util.List;

/* Stand-in for the native engine's track parameters (com.bytedance.webrtc), written for this build: the
 * encodings a video track is sent with. */
public class TrackInitParameters {
    public enum ScaleMode { AUTO, STRETCH, FIT_WITH_FILLING, FIT_WITH_CROPPING }

    public static class Encoding {
        public int width;
        public int height;
        public int maxFramerate;
        public int maxBitrateBps;
        public ScaleMode scaleMode = ScaleMode.AUTO;
    }

    public final List<Encoding> encodings = new ArrayList<>();
}
