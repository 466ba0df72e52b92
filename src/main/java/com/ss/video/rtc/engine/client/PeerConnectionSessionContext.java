/*
 * Wraps one WebRTC PeerConnection together with the session state kept around it: the last ICE
 * connection state, failure and reset flags, a retry counter and per-user network quality records.
 * createConnection builds the connection with PeerConnectionObserverWrapper as its sole native
 * observer, and that wrapper fans each callback out, via ThreadPool, to any number of registered
 * PeerConnection.Observer instances. The wrapper is an inner class, so it writes the outer
 * iceConnectionState and iceFailed fields and uses eventHandler to ask for a reconnect when ICE
 * fails. release tears down the connection and the wrapper, and recreate runs release then
 * createConnection to start over with a fresh pair.
 */
package com.ss.video.rtc.engine.client;

import android.text.TextUtils;

import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.base.utils.NetworkUtils;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.signaling.WebsocketMessage;
import com.ss.video.rtc.engine.statistics.NetworkQualityInfo;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpReceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

public class PeerConnectionSessionContext {
    private static final String TAG = "PeerConnectionSessionContext";
    /**
     * Per-user quality records keyed by user id, filled lazily by updateNetworkQuality and handed
     * out as the live map by getNetworkQualityInfoMap.
     */
    private Map<String, NetworkQualityInfo> networkQualityInfoMap = new HashMap<>();
    /**
     * Returned as is by getNetworkQualityScoreMap, so callers read and write this same map
     * instance.
     */
    private Map<String, Integer> networkQualityScores = new HashMap<>();

    /**
     * Null before a successful createConnection, after release, or when the factory is null or
     * returns no connection.
     */
    PeerConnection peerConnection;
    /**
     * Only native observer given to the factory; it outlives a connection only until release nulls
     * it.
     */
    PeerConnectionObserverWrapper observerWrapper;
    PeerConnectionFactory factory;

    /**
     * Reset to 0 by recreate.
     */
    int retryCount = 0;

    /**
     * Text form of the last ICE state delivered through notifyIceConnectionChange, compared by the
     * isIce* checks; null before the first change and after release.
     */
    public String iceConnectionState;
    public boolean running = true;
    /**
     * Set to true when ICE reaches FAILED; recreate does not clear it.
     */
    public boolean iceFailed = false;
    /**
     * Cleared by recreate after the new connection is built.
     */
    public boolean connectionReset = false;
    public DiffSdp diffSdp = new DiffSdp();
    public EventHandler eventHandler;
    /**
     * Receives ICE state changes on a background thread and network and join updates from the
     * public methods below.
     */
    private IceInterruptionDetector iceInterruptionDetector = new IceInterruptionDetector();

    /**
     * Builds the connection right away, so factory must already be set when createConnection runs.
     */
    public PeerConnectionSessionContext(PeerConnectionFactory factory, EventHandler eventHandler) {
        this.factory = factory;
        this.eventHandler = eventHandler;
        createConnection();
    }

    /**
     * Returns early while a connection exists, so repeated calls keep the first one; after a
     * failed build the field stays null and the next call tries again.
     */
    public void createConnection() {
        if (null != peerConnection) {
            return;
        }

        MediaConstraints mediaConstraints = new MediaConstraints();

        // Optional constraints passed to the factory together with the configuration below.
        mediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("RtpDataChannels", "true"));

        mediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("EnableDtlsSrtp", "true"));
        mediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair("DtlsSrtpKeyAgreement", "true"));

        // Keeps an existing wrapper and its registered observers; release nulls it, so a
        // connection built after release gets a new, empty wrapper and observers must be added
        // again.
        if (null == observerWrapper) {
            observerWrapper = new PeerConnectionObserverWrapper();
        }

        // The configuration starts from an empty ICE server list.
        ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();

        PeerConnection.RTCConfiguration configuration = new PeerConnection.RTCConfiguration(iceServers);
        configuration.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        configuration.candidateNetworkPolicy = PeerConnection.CandidateNetworkPolicy.LOW_COST;
        // Value is in milliseconds: 10 * 1000 = 10000 ms.
        configuration.iceConnectionReceivingTimeout = 10 * 1000;

        // Local variable shadows the field so the field is assigned once, at the end, with the
        // final result or null.
        PeerConnection peerConnection = null;
        if (null != factory) {
            peerConnection = factory.createPeerConnection(
                    configuration,
                    mediaConstraints, observerWrapper);
        }
        if (null != peerConnection) {
            // Audio playout is only turned on when a connection was actually created.
            peerConnection.setAudioPlayout(true);
        }
        this.peerConnection = peerConnection;
    }

    /**
     * Disposes the connection before clearing the wrapper, and resets iceConnectionState so every
     * isIce* check returns false until a new state arrives.
     */
    public void release() {
        if (null != this.peerConnection) {
            this.peerConnection.dispose();
            this.peerConnection = null;
        }

        if (null != this.observerWrapper) {
            // Also empties the wrapper's stream cache, so takeStream on it returns null
            // afterwards.
            this.observerWrapper.clearObservers();
            this.observerWrapper = null;
        }

        iceConnectionState = null;
    }

    /**
     * Order matters: release must null peerConnection first, or createConnection would return
     * early and keep the old one.
     */
    public void recreate() {
        LogUtil.info(TAG, "recreate");
        release();
        createConnection();
        retryCount = 0;
        connectionReset = false;
    }

    /**
     * Forwards the flag to the detector's setJoinedRoom.
     */
    public void setIceInterrupted(boolean isInterrupted) {
        iceInterruptionDetector.setJoinedRoom(isInterrupted);
    }

    public void onNetworkChanged(NetworkUtils.NetworkType networkType, boolean connected) {
        iceInterruptionDetector.updateNetworkState(networkType, connected);
    }

    /**
     * Each isIce* check matches the stored text against the enum's toString; a null state, as
     * before the first callback or after release, gives false.
     */
    public boolean isIceCompleted() {
        if (null != iceConnectionState && iceConnectionState.equals(PeerConnection.IceConnectionState.COMPLETED.toString())) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isIceConnected() {
        if (null != iceConnectionState && iceConnectionState.equals(PeerConnection.IceConnectionState.CONNECTED.toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True for either CONNECTED or COMPLETED, the two states in which ICE has a working pair.
     */
    public boolean isIceConnectedOrCompleted() {
        if (null != iceConnectionState &&
                (iceConnectionState.equals(PeerConnection.IceConnectionState.CONNECTED.toString()) ||
                        iceConnectionState.equals(PeerConnection.IceConnectionState.COMPLETED.toString())) ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isIceDisconnected() {
        if (null != iceConnectionState && iceConnectionState.equals(PeerConnection.IceConnectionState.DISCONNECTED.toString())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ignores null or empty ids; otherwise finds or creates the user's record and stores
     * qualityValue in one of four slots picked by isVideo and isScreen, e.g. isVideo=true,
     * isScreen=false, qualityValue=3 sets videoQuality to 3 and leaves the other slots alone.
     */
    public void updateNetworkQuality(String userId, boolean remote, boolean isVideo, boolean isScreen, int qualityValue) {
        if (userId == null || TextUtils.isEmpty(userId)) {
            return;
        }
        NetworkQualityInfo networkQualityInfo;
        // A new record is created only on first sight of a user id; later calls update the same
        // object.
        if (networkQualityInfoMap.containsKey(userId)) {
            networkQualityInfo = networkQualityInfoMap.get(userId);
        } else {
            networkQualityInfo = new NetworkQualityInfo(userId);
            networkQualityInfoMap.put(userId, networkQualityInfo);
        }

        // Guards against a null value stored under an existing key.
        if (networkQualityInfo == null) {
            return;
        }

        if (isVideo) {
            if (isScreen) {
                networkQualityInfo.screenVideoQuality = qualityValue;
            } else {
                networkQualityInfo.videoQuality = qualityValue;
            }
        } else {
            if (isScreen) {
                networkQualityInfo.screenAudioQuality = qualityValue;
            } else {
                networkQualityInfo.audioQuality = qualityValue;
            }
        }
        // published is overwritten on every call with the latest remote flag, whichever slot was
        // updated.
        networkQualityInfo.published = remote;
    }

    /**
     * Returns the live map, not a copy, so changes made here show through to callers.
     */
    public Map<String, NetworkQualityInfo> getNetworkQualityInfoMap() {
        LogUtil.debug(TAG, "getNetworkQualityInfoMap " + networkQualityInfoMap.toString());
        return networkQualityInfoMap;
    }

    public Map<String, Integer> getNetworkQualityScoreMap() {
        return networkQualityScores;
    }

    /**
     * Stands in for a single SdpObserver and passes each SDP result on through
     * ThreadPool.runOnCallbackThread; the target is read when the task runs, so an observer
     * cleared before then gets nothing.
     */
    public static class SdpObserverWrapper implements SdpObserver {
        private AtomicReference<SdpObserver> observerRef;

        public SdpObserverWrapper() {
        }

        private SdpObserver getObserver() {
            if (null == observerRef) {
                return null;
            } else {
                return observerRef.get();
            }
        }

        /**
         * Swaps in a new AtomicReference rather than setting the old one, so a clearObserver on
         * the previous reference does not affect this observer.
         */
        public void setObserver(SdpObserver observer) {
            AtomicReference<SdpObserver> ref = new AtomicReference<>();
            ref.set(observer);

            observerRef = ref;
        }

        /**
         * Sets the reference to null only if it still holds the observer just read; with no
         * observer ever set it does nothing.
         */
        public void clearObserver() {
            if (null == observerRef) {
                return;
            } else {
                observerRef.compareAndSet(getObserver(), null);
            }
        }

        @Override
        public void onCreateSuccess(SessionDescription description) {
            ThreadPool.runOnCallbackThread(() -> { notifyCreateSuccess(description); });
        }
        private void notifyCreateSuccess(SessionDescription description) {
            SdpObserver observer = getObserver();
            if (null != observer) {
                observer.onCreateSuccess(description);
            }
        }

        @Override
        public void onSetSuccess() {
            ThreadPool.runOnCallbackThread(() -> { notifySetSuccess(); });

        }
        private void notifySetSuccess() {
            SdpObserver observer = getObserver();
            if (null != observer) {
                observer.onSetSuccess();
            }
        }

        @Override
        public void onCreateFailure(String error) {
            ThreadPool.runOnCallbackThread(() -> { notifyCreateFailure(error);});
        }
        private void notifyCreateFailure(String error) {
            SdpObserver observer = getObserver();
            if (null != observer) {
                observer.onCreateFailure(error);
            }
        }

        @Override
        public void onSetFailure(String error) {
            ThreadPool.runOnCallbackThread(() -> { notifySetFailure(error);});
        }
        private void notifySetFailure(String error) {
            SdpObserver observer = getObserver();
            if (null != observer) {
                observer.onSetFailure(error);
            }
        }
    }

    /**
     * Inner class so its callbacks can write the outer session's ICE state and flags; each native
     * callback is posted through ThreadPool, and the posted task then calls every observer whose
     * reference is still set.
     */
    public class PeerConnectionObserverWrapper implements PeerConnection.Observer {
        // Observers container
        private List<AtomicReference<PeerConnection.Observer>> observers = new CopyOnWriteArrayList<>();
        /**
         * Streams announced by onAddStream, keyed by stream id, held until an observer takes them
         * or they are removed.
         */
        private Map<String, MediaStream> streams = new HashMap<String, MediaStream>();

        public PeerConnectionObserverWrapper() {
        }

        /**
         * Null observers are skipped; the same observer added twice is stored twice and notified
         * twice.
         */
        public void addObserver(PeerConnection.Observer observer) {
            if (null != observer) {
                AtomicReference<PeerConnection.Observer> ref = new AtomicReference<>();
                ref.set(observer);

                observers.add(ref);
            }
        }

        /**
         * Nulls and drops every entry holding this exact instance; the CopyOnWriteArrayList loop
         * walks a snapshot, so removing inside it is allowed.
         */
        public void removeObserver(PeerConnection.Observer observer) {
            if (null == observer) {
                return;
            }

            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got && got == observer) {
                    ref.compareAndSet(got, null);
                    observers.remove(ref);
                }
            }
        }

        /**
         * Nulls and drops each entry that still holds an observer, then empties the stream cache.
         */
        public void clearObservers() {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    ref.compareAndSet(got, null);
                    observers.remove(ref);
                }
            }
            streams.clear();
        }

        /**
         * One-shot lookup: a stream is removed as it is returned, so a second take for the same id
         * gives null.
         */
        public MediaStream takeStream(String id) {
            if (streams.containsKey(id)) {
                return streams.remove(id);
            }

            return null;
        }

        /**
         * The first stream seen for an id is kept; a later stream with the same id is only logged,
         * not stored.
         */
        public void cacheStream(MediaStream stream) {
            String id = stream.getId();
            if (!streams.containsKey(id)) {
                streams.put(id, stream);
            } else {
                LogUtil.info(TAG, "onAddStream wrapper again msid = " + id);
            }
        }

        /**
         * Removes the first map entry whose value equals this stream, whatever its key.
         */
        public void forgetStream(MediaStream stream) {
            if (streams.containsValue(stream)) {
                streams.values().remove(stream);
            }
        }

        // observer callbacks
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
            // Each callback below uses the same pattern: post the notify method through ThreadPool
            // and log any exception thrown while posting.
            try {
                ThreadPool.runOnCallbackThread(() -> { notifySignalingChange(signalingState);});
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onSignalingChange, error: " + e.toString());
            }
        }

        private void notifySignalingChange(PeerConnection.SignalingState signalingState) {

            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onSignalingChange(signalingState);
                }
            }
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            LogUtil.info(TAG, "ice state: " + iceConnectionState.toString());

            // The detector update is posted on its own background task, so it does not wait for
            // observer delivery on the callback thread.
            ThreadPool.runOnBackgroundThread(() -> updateIceInterruptionDetector(iceConnectionState));

            try {
                ThreadPool.runOnCallbackThread(() -> { notifyIceConnectionChange(iceConnectionState); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onIceConnectionChange, error: " + e.toString());
            }
        }

        private void updateIceInterruptionDetector(PeerConnection.IceConnectionState iceConnectionState) {
            iceInterruptionDetector.onIceStateChanged(iceConnectionState);
        }

        /**
         * Stores the state before observers run, so isIce* checks made inside an observer already
         * see the new value.
         */
        private void notifyIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            PeerConnectionSessionContext.this.iceConnectionState = iceConnectionState.toString();
            switch (iceConnectionState) {
                case NEW:
                    LogUtil.info(TAG, "ice state: new");
                    break;
                case CHECKING:
                    LogUtil.info(TAG, "ice state: checking");
                    break;
                case CONNECTED:
                    LogUtil.info(TAG, "ice state: connected");
                    break;
                case DISCONNECTED:
                    LogUtil.info(TAG, "ice state: disconnected");
                    break;
                // A failed ICE state sets iceFailed and sends a RECONNECT message through
                // eventHandler before observers are told.
                case FAILED:
                    LogUtil.info(TAG, "ice state: failed");
                    iceFailed = true;
                    WebsocketMessage msg = WebsocketMessage.builder().setType(WebsocketMessage.Type.RECONNECT).build();
                    eventHandler.onWebsocketMessage(msg);
                    break;
                case COMPLETED:
                    LogUtil.info(TAG, "ice state: completed");
                    break;
                case CLOSED:
                    LogUtil.info(TAG, "ice state: closed");
                    break;
            }
            // Observers are notified for every state, including the logged-only ones above.
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onIceConnectionChange(iceConnectionState);
                }
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyIceConnectionReceivingChange(receiving);});
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onIceConnectionReceivingChange, error: " + e.toString());
            }
        }

        private void notifyIceConnectionReceivingChange(boolean receiving) {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onIceConnectionReceivingChange(receiving);
                }
            }
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyIceGatheringChange(iceGatheringState); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onIceGatheringChange, error: " + e.toString());
            }
        }

        private void notifyIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
            LogUtil.info(TAG, "onIceGatheringChange:" + iceGatheringState);
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onIceGatheringChange(iceGatheringState);
                }
            }
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyIceCandidate(iceCandidate);});
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onIceCandidate, error: " + e.toString());
            }
        }

        private void notifyIceCandidate(IceCandidate iceCandidate) {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onIceCandidate(iceCandidate);
                }
            }
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyIceCandidatesRemoved(iceCandidates); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onIceCandidatesRemoved, error: " + e.toString());
            }
        }

        private void notifyIceCandidatesRemoved(IceCandidate[] iceCandidates) {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onIceCandidatesRemoved(iceCandidates);
                }
            }
        }

        @Override
        public void onAddStream(MediaStream mediaStream) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyAddStream(mediaStream); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onAddStream, error: " + e.toString());
            }
        }

        /**
         * Caches the stream before notifying, so an observer can claim it with takeStream from
         * inside onAddStream.
         */
        private void notifyAddStream(MediaStream mediaStream) {
            long startTimeMillis = System.currentTimeMillis();
            cacheStream(mediaStream);

            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onAddStream(mediaStream);
                }
            }
            // Logs how long caching and all observers took together, in milliseconds.
            long endTimeMillis = System.currentTimeMillis();
            LogUtil.info(TAG, "onAddStream wrapper msid = " + mediaStream.getId() + ", used time = " + (endTimeMillis - startTimeMillis) + "ms");
        }

        @Override
        public void onRemoveStream(MediaStream mediaStream) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyRemoveStream(mediaStream); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onRemoveStream, error: " + e.toString());
            }
        }

        /**
         * Observers are told before the stream is forgotten, so one can still take it while
         * handling the removal.
         */
        private void notifyRemoveStream(MediaStream mediaStream) {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onRemoveStream(mediaStream);
                }
            }

            forgetStream(mediaStream);
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyDataChannel(dataChannel); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onDataChannel, error: " + e.toString());
            }
        }

        private void notifyDataChannel(DataChannel dataChannel) {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onDataChannel(dataChannel);
                }
            }
        }

        @Override
        public void onRenegotiationNeeded() {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyRenegotiationNeeded(); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onRenegotiationNeeded, error: " + e.toString());
            }
        }

        private void notifyRenegotiationNeeded() {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onRenegotiationNeeded();
                }
            }
        }

        @Override
        public void onAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            try {
                ThreadPool.runOnCallbackThread(() -> { notifyAddTrack(rtpReceiver, mediaStreams); });
            } catch (Exception e) {
                LogUtil.error(TAG, "Catch exception when JNI call PeerConnectionObserverWrapper onAddTrack, error: " + e.toString());
            }
        }

        /**
         * Passes the receiver and its stream array to each observer as received, without caching
         * either.
         */
        private void notifyAddTrack(RtpReceiver rtpReceiver, MediaStream[] mediaStreams) {
            for (AtomicReference<PeerConnection.Observer> ref : observers) {
                PeerConnection.Observer got = ref.get();
                if (null != got) {
                    got.onAddTrack(rtpReceiver, mediaStreams);
                }
            }
        }

    }
}
