package org.webrtc;

import android.content.Context;

import com.bytedance.webrtc.ConfigMessage;

import org.webrtc.audio.AudioDeviceModule;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  the factory makes the stand-in connections, sources and tracks, keeps the
 * volume and local-audio settings and the last config message the engine sent. */
public class PeerConnectionFactory {
    private static NativeLibraryLoadListener loadListener;
    private static volatile boolean initialized;
    private static volatile ConfigMessage lastConfigMessage;

    public static class InitializationOptions {
        final Context applicationContext;
        final NativeLibraryLoader nativeLibraryLoader;
        final Loggable loggable;
        final Logging.Severity loggableSeverity;

        private InitializationOptions(Builder builder) {
            this.applicationContext = builder.applicationContext;
            this.nativeLibraryLoader = builder.nativeLibraryLoader;
            this.loggable = builder.loggable;
            this.loggableSeverity = builder.loggableSeverity;
        }

        public static Builder builder(Context applicationContext) {
            return new Builder(applicationContext);
        }

        public static class Builder {
            private final Context applicationContext;
            private boolean enableInternalTracer;
            private NativeLibraryLoader nativeLibraryLoader;
            private Loggable loggable;
            private Logging.Severity loggableSeverity = Logging.Severity.LS_NONE;

            Builder(Context applicationContext) {
                this.applicationContext = applicationContext;
            }

            public Builder setEnableInternalTracer(boolean enable) {
                this.enableInternalTracer = enable;
                return this;
            }

            public Builder setNativeLibraryLoader(NativeLibraryLoader loader) {
                this.nativeLibraryLoader = loader;
                return this;
            }

            public Builder setInjectableLogger(Loggable loggable, Logging.Severity severity) {
                this.loggable = loggable;
                this.loggableSeverity = severity;
                return this;
            }

            public InitializationOptions createInitializationOptions() {
                return new InitializationOptions(this);
            }
        }
    }

    public static class Options {
        public int networkIgnoreMask;
        public boolean disableEncryption;
        public boolean disableNetworkMonitor;
    }

    public static class ByteCapabilities {
        private final List<String> videoCodecs;

        ByteCapabilities(List<String> videoCodecs) {
            this.videoCodecs = videoCodecs;
        }

        public List<String> getSupportedVideoCodecs() {
            return videoCodecs;
        }
    }

    public static class Builder {
        private Options options;
        private EglBase.Context hwEncodeContext;
        private AudioDeviceModule audioDeviceModule;

        public Builder setOptions(Options options) {
            this.options = options;
            return this;
        }

        public Builder setHwEncodeContext(EglBase.Context context) {
            this.hwEncodeContext = context;
            return this;
        }

        public Builder setAudioDeviceModule(AudioDeviceModule audioDeviceModule) {
            this.audioDeviceModule = audioDeviceModule;
            return this;
        }

        public PeerConnectionFactory createPeerConnectionFactory() {
            if (!initialized) {
                throw new IllegalStateException("PeerConnectionFactory.initialize was not called");
            }
            // Options and the audio device module are only stored, and the hardware encode context
            // is dropped.
            return new PeerConnectionFactory(options, audioDeviceModule);
        }
    }

    private final Options options;
    private final AudioDeviceModule audioDeviceModule;
    private boolean localAudioEnabled = true;
    private boolean mixLoopback;
    private int recordingVolume = 100;
    private int playbackVolume = 100;
    private boolean disposed;

    private PeerConnectionFactory(Options options, AudioDeviceModule audioDeviceModule) {
        this.options = options;
        this.audioDeviceModule = audioDeviceModule;
    }

    public static void setNativeLibLoadListener(NativeLibraryLoadListener listener) {
        loadListener = listener;
    }

    public static void initialize(InitializationOptions options) {
        if (options.loggable != null) {
            Logging.inject(options.loggable, options.loggableSeverity);
        }
        // The first call reports success without loading anything, and the given
        // NativeLibraryLoader is never called, whereas WebRTC loads the library through it.
        if (!initialized) {
            // This stand-in is the engine's native library (no .so on this host): it is loaded.
            initialized = true;
            if (loadListener != null) {
                loadListener.onLoadSuccess("jingle_peerconnection_so");
            }
        } else if (loadListener != null) {
            loadListener.onLoadAlready("jingle_peerconnection_so");
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    public static void onConfigMessage(ConfigMessage message) {
        lastConfigMessage = message;
    }

    public static ConfigMessage getLastConfigMessage() {
        return lastConfigMessage;
    }

    public static ByteCapabilities getByteCapabilities() {
        return new ByteCapabilities(Collections.unmodifiableList(new ArrayList<>(Arrays.asList("VP8", "H264"))));
    }

    public PeerConnection createPeerConnection(PeerConnection.RTCConfiguration configuration, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        if (disposed) {
            return null;
        }
        return new PeerConnection(configuration, constraints, observer);
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public VideoSource createVideoSource(boolean isScreencast) {
        return new VideoSource(isScreencast);
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        VideoTrack track = new VideoTrack(id);
        source.attach(track);
        return track;
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }

    public AudioTrack createAudioTrack(String id, AudioSource source) {
        // The source is ignored, unlike WebRTC, where the track carries the source's audio.
        return new AudioTrack(id);
    }

    public void enableLocalAudio(boolean enable) {
        localAudioEnabled = enable;
    }

    public boolean isLocalAudioEnabled() {
        return localAudioEnabled;
    }

    public void startMixAudioLoopback() {
        mixLoopback = true;
    }

    public void stopMixAudioLoopback() {
        mixLoopback = false;
    }

    public void adjustRecordingSignalVolume(int volume) {
        recordingVolume = volume;
    }

    public void adjustPlaybackSignalVolume(int volume) {
        playbackVolume = volume;
    }

    /**
     * Only marks the factory, whereas WebRTC frees its native factory here.
     */
    public void dispose() {
        disposed = true;
    }
}
