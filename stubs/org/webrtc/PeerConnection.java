/*
 * Mimics a peer connection with no networking: descriptions are stored, SDP text is built from the
 * added senders, and tasks run on one shared daemon thread, skipped once the connection is
 * disposed.
 */
package org.webrtc;

import com.bytedance.webrtc.TrackInitParameters;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/* Stand-in for the native WebRTC media engine (org.webrtc), written for this build: no native code;  a connection keeps the tracks and SDPs it is given, answers offers with an SDP
 * built from its senders, announces each remote stream named by an msid in a remote SDP, and reports ICE as
 * connected once both descriptions are set. Callbacks come on one stand-in signaling thread, as the native
 * engine's do. While connected, each remote video track gets a black 320x240 I420 frame every 100 ms, as
 * decoded frames from the network would come. */
public class PeerConnection {
    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum CandidateNetworkPolicy { ALL, LOW_COST }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams);
    }

    public static class IceServer {
        public final String uri;

        public IceServer(String uri) {
            this.uri = uri;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public CandidateNetworkPolicy candidateNetworkPolicy = CandidateNetworkPolicy.ALL;
        public int iceConnectionReceivingTimeout = -1;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static final ExecutorService SIGNALING = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "webrtc-standin-signaling");
        t.setDaemon(true);
        return t;
    });

    private static final ScheduledExecutorService DECODER = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "webrtc-standin-decoder");
        t.setDaemon(true);
        return t;
    });

    private final Observer observer;
    private ScheduledFuture<?> remoteFrames;
    private final List<RtpSender> senders = new ArrayList<>();
    private final Set<String> announcedStreams = new HashSet<>();
    private final Map<String, MediaStream> remoteStreams = new HashMap<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private boolean audioPlayout;
    private boolean disposed;
    private int offerVersion;

    /**
     * Configuration and constraints are ignored here, while in WebRTC they set the ICE servers,
     * bundle policy and other settings.
     */
    PeerConnection(RTCConfiguration configuration, MediaConstraints constraints, Observer observer) {
        this.observer = observer;
    }

    private void post(Runnable r) {
        SIGNALING.execute(() -> {
            if (!disposed) {
                r.run();
            }
        });
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public synchronized RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpSender sender = new RtpSender(track, streamIds);
        senders.add(sender);
        return sender;
    }

    public RtpSender addTrack(MediaStreamTrack track, TrackInitParameters init, List<String> streamIds) {
        return addTrack(track, streamIds);
    }

    public synchronized boolean removeTrack(RtpSender sender) {
        return senders.remove(sender);
    }

    public synchronized boolean isTrackContain(RtpSender sender) {
        return sender != null && senders.contains(sender);
    }

    /**
     * Only stores the flag, while in WebRTC this turns remote audio playout on or off.
     */
    public void setAudioPlayout(boolean playout) {
        audioPlayout = playout;
    }

    private synchronized String buildOffer() {
        StringBuilder sdp = new StringBuilder();
        sdp.append("v=0\r\n");
        sdp.append("o=- ").append(System.identityHashCode(this)).append(' ').append(++offerVersion).append(" IN IP4 127.0.0.1\r\n");
        sdp.append("s=-\r\nt=0 0\r\n");
        boolean audio = false;
        boolean video = false;
        for (RtpSender sender : senders) {
            MediaStreamTrack track = sender.track();
            String kind = track.kind();
            sdp.append("m=").append(kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n");
            sdp.append("a=sendrecv\r\n");
            for (String streamId : sender.getStreamIds()) {
                sdp.append("a=msid:").append(streamId).append(' ').append(track.id()).append("\r\n");
            }
            audio |= "audio".equals(kind);
            video |= "video".equals(kind);
        }
        if (!audio) {
            sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111\r\na=recvonly\r\n");
        }
        if (!video) {
            sdp.append("m=video 9 UDP/TLS/RTP/SAVPF 96\r\na=recvonly\r\n");
        }
        return sdp.toString();
    }

    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, buildOffer())));
    }

    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        // Unlike WebRTC, which answers the remote offer, this builds the same SDP as createOffer,
        // only typed ANSWER, and needs no remote description.
        post(() -> sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, buildOffer())));
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        post(() -> {
            boolean first;
            synchronized (this) {
                first = localDescription == null;
                localDescription = sdp;
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER
                    ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
            if (first) {
                observer.onIceGatheringChange(IceGatheringState.GATHERING);
                // One fixed loopback host candidate stands in for real gathering, and it comes
                // only for the first local description.
                observer.onIceCandidate(new IceCandidate("0", 0, "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host"));
                observer.onIceGatheringChange(IceGatheringState.COMPLETE);
            }
            updateIce();
        });
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        setRemoteDescription(sdpObserver, sdp, "");
    }

    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp, String streamId) {
        post(() -> {
            if (sdp == null || sdp.description == null) {
                sdpObserver.onSetFailure("SessionDescription is NULL.");
                return;
            }
            synchronized (this) {
                remoteDescription = sdp;
            }
            sdpObserver.onSetSuccess();
            observer.onSignalingChange(SignalingState.STABLE);
            for (String id : msids(sdp.description)) {
                if (announcedStreams.add(id)) {
                    MediaStream stream = new MediaStream(id);
                    stream.addTrack(new AudioTrack(id + "a0"));
                    stream.addTrack(new VideoTrack(id + "v0"));
                    remoteStreams.put(id, stream);
                    observer.onAddStream(stream);
                    observer.onAddTrack(new RtpReceiver(stream.videoTracks.get(0)), new MediaStream[]{stream});
                }
            }
            updateIce();
        });
    }

    private static List<String> msids(String sdp) {
        List<String> ids = new ArrayList<>();
        for (String line : sdp.split("\r?\n")) {
            for (String word : line.split(" ")) {
                int at = word.indexOf("msid:");
                if (at >= 0) {
                    String id = word.substring(at + 5).trim();
                    if (!id.isEmpty() && !ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    private void updateIce() {
        boolean ready;
        synchronized (this) {
            ready = localDescription != null && remoteDescription != null;
        }
        // ICE goes straight to CONNECTED with no connectivity checks, unlike WebRTC.
        if (ready && iceState != IceConnectionState.CONNECTED) {
            iceState = IceConnectionState.CHECKING;
            observer.onIceConnectionChange(IceConnectionState.CHECKING);
            iceState = IceConnectionState.CONNECTED;
            observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            observer.onIceConnectionReceivingChange(true);
            synchronized (this) {
                if (remoteFrames == null && !disposed) {
                    remoteFrames = DECODER.scheduleAtFixedRate(this::deliverRemoteFrames, 100, 100, TimeUnit.MILLISECONDS);
                }
            }
        }
    }

    private void deliverRemoteFrames() {
        List<MediaStream> streams;
        synchronized (this) {
            streams = new ArrayList<>(remoteStreams.values());
        }
        for (MediaStream stream : streams) {
            for (VideoTrack track : stream.videoTracks) {
                track.deliver(new VideoFrame(JavaI420Buffer.allocate(320, 240), 0, System.nanoTime()));
            }
        }
    }

    public void getByteStats(String kind, RTCStatsCollectorCallback callback) {
        post(() -> {
            Map<String, RTCStats> stats = new HashMap<>();
            long now = System.currentTimeMillis() * 1000;
            if ("audio-level".equals(kind)) {
                List<RtpSender> local;
                synchronized (this) {
                    local = new ArrayList<>(senders);
                }
                for (RtpSender sender : local) {
                    if ("audio".equals(sender.track().kind())) {
                        Map<String, Object> members = new HashMap<>();
                        members.put("track_id", sender.track().id());
                        members.put("audio_level", 0L);
                        stats.put(sender.id(), new RTCStats(now, "audio-level", sender.id(), members));
                    }
                }
            }
            callback.onStatsDelivered(new RTCStatsReport(now, stats));
        });
    }

    public IceConnectionState iceConnectionState() {
        return iceState;
    }

    public void close() {
        // Unlike WebRTC, where close keeps the object and dispose also frees it, both do the same
        // here, and callbacks posted afterwards are dropped.
        dispose();
    }

    public void dispose() {
        disposed = true;
        synchronized (this) {
            if (remoteFrames != null) {
                remoteFrames.cancel(false);
                remoteFrames = null;
            }
        }
        iceState = IceConnectionState.CLOSED;
    }
}
