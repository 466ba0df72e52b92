/*
 * Runs one media stream's side of a WebRTC peer connection held in a PeerConnectionSessionContext,
 * either publishing local camera or screen video with microphone audio, or subscribing to a remote
 * stream. start() registers this session's connection observer; a publisher then adds its tracks
 * and creates an offer, and the publish request is sent once that offer is set as the local
 * description, while a subscriber sends a subscribe request carrying the connection's current
 * local description. Answers come back through handleSignalingMessage, may be base64 and zlib
 * encoded or split into per-stream diffs, and are applied as the remote description. The context's
 * peer connection, running flag, retryCount, diffSdp store and connectionReset flag are read and
 * written here, so the order of offer, local description and answer matters. Signaling acks are
 * handed to ThreadPool and 5xx replies are retried for up to three sends, while restarts back off
 * from 100 ms, doubling up to 5000 ms.
 */
package com.ss.video.rtc.engine.client;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import com.bytedance.webrtc.TrackInitParameters;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.base.utils.ZLibUtils;
import com.ss.video.rtc.engine.SubscribeConfig;
import com.ss.video.rtc.engine.SubscribeState;
import com.ss.video.rtc.engine.VideoStreamDescription;
import com.ss.video.rtc.engine.data.ByteRtcData;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.event.report.FirstFrameReportEvent;
import com.ss.video.rtc.engine.event.report.StreamStateChangedReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnStreamStateChangedEvent;
import com.ss.video.rtc.engine.event.stream.OnStreamPublishEvent;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.signaling.SignalingMessage;
import com.ss.video.rtc.engine.statistics.ByteRtcConnectionStats;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.statistics.WebRTCStatsCollector;
import com.ss.video.rtc.engine.utils.ThreadPool;
import com.ss.video.rtc.engine.video.VideoPreset;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CapturerObserver;
import org.webrtc.DataChannel;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RtpReceiver;
import org.webrtc.RtpSender;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.VideoFrame;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

/**
 * A peer connection session associated with a single stream
 */
@SuppressLint("DefaultLocale")
public class PeerConnectionSession implements AudioObserver.AudioObserverEventCallback {
    /**
     * Passed into the PatchProxy.proxy guard at the top of most methods; when that guard reports
     * isSupported the method returns at once, using the guard's result as its return value where
     * the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
	private static final Integer defaultBufferBytes = 50 * 1024;

    /**
     * Delay used by the next scheduleRestart call; it doubles after every scheduled restart and is
     * capped at 5000, so repeated calls wait 100, 200, 400, 800, 1600, 3200, 5000, 5000 ms.
     * scheduleRestart(true) and onIceCompleted put it back to 100.
     */
    private int restartDelayMs = 100;

    /**
     * Callbacks from a peer connection session.
     */
    public interface IRTCStatsObserver {
        /**
         * Called when the session of the given user and stream is closed.
         *
         * @param userId    user Id
         * @param streamId  stream Id
         */
        public void onStreamClosed(String userId, String streamId);
    }

    /**
     * Offer/answer progress: None at construction, in scheduleRestart and in closeSession;
     * OfferCreated in createOffer; OfferSent when a publish or subscribe request goes out;
     * AnswerReceived once an answer passes the eventSessionId check. Subscribers go straight from
     * None to OfferSent, since they never call createOffer.
     */
    public enum ClientStatus
    {
        ClientStatusNone,
        ClientStatusOfferCreated,
        ClientStatusOfferSent,
        ClientStatusAnswerReceived,
    }

    /**
     * Requests handled by updateSubscribeStream: StartSubscribe sends a subscribe request,
     * StopSubscribe sends an unsubscribe, and UpdateMediaSubscribe sends an updateSubscribe or,
     * before any subscription, starts the session.
     */
    public enum PeerConnectionUpdateSubscribeEvent
    {
        StartSubscribe,
        StopSubscribe,
        UpdateMediaSubscribe,
    }

    /**
     * Random UUID made once per session object; it is the request id of publish and subscribe
     * messages and the trace id of every statistics report, and it stays the same across restarts,
     * which get their own reconnectSessionId.
     */
    private String traceId;
    /**
     * For a publisher this is the stream built by createLocalMedia; for a subscriber
     * addRemoteStream stores the received remote stream here. closeSession disposes it only for
     * publishers.
     */
    private MediaStream localStream;
    /**
     * Offer produced by localSdpObserver.onCreateSuccess; sendPublishRequest copies its SDP text
     * into the publish request.
     */
    public SessionDescription localDescription;
    /**
     * Replaced with a new wrapper on every start(); createOffer attaches localSdpObserver to it,
     * the answer path re-sets the local description through it, and closeSession clears its
     * observer.
     */
    public PeerConnectionSessionContext.SdpObserverWrapper localSdpWrapper;

    /**
     * Forwards capturer callbacks to whatever videoSource is current. Each call runs under lock,
     * the same lock closeSession holds while disposing and nulling videoSource, so a callback
     * arriving after teardown finds null and is dropped instead of reaching a disposed source. The
     * private constructor leaves getCapturerObserver as the place instances come from.
     */
    public class SessionCapturerObserver implements CapturerObserver {
        private SessionCapturerObserver() {
        }

        @Override
        public void onCapturerStarted(boolean success) {
            synchronized (lock) {
                if (videoSource != null && videoSource.getCapturerObserver() != null) {
                    videoSource.getCapturerObserver().onCapturerStarted(success);
                }
            }

        }

        @Override
        public void onCapturerStopped() {
            synchronized (lock) {
                if (videoSource != null && videoSource.getCapturerObserver() != null) {
                    videoSource.getCapturerObserver().onCapturerStopped();
                }
            }
        }

        @Override
        public void onFrameCaptured(VideoFrame videoFrame) {
            synchronized (lock) {
                if (videoSource != null && videoSource.getCapturerObserver() != null) {
                    videoSource.getCapturerObserver().onFrameCaptured(videoFrame);
                }
            }
        }
    }
    /**
     * Created lazily by getCapturerObserver for publishers and handed out again on later calls.
     */
    private SessionCapturerObserver capturerObserver;

    private IRTCStatsObserver statsObserver;            //notified when the session is closed
    /**
     * Direction is set to "up" by startPublish, ICE state comes from peerConnectionObserver, and
     * every remote frame in localFrameSink records a stall timestamp.
     */
    private ByteRtcConnectionStats connectionStats;
    /**
     * Supplies the peer connection, the observer wrapper, the event handler and the diff SDP store
     * that every signaling and teardown step goes through.
     */
    private PeerConnectionSessionContext context = null;
    private PeerConnectionFactory peerConnectionFactory = null;

    /**
     * Read only by applySubscribeConfig, which uses its size as the upper bound for spatialLayer;
     * when null no upper bound is applied.
     */
    private List<VideoStreamDescription> videoStreamDescriptions;

    // MediaManager passes the room's session id here (and the room id as tag); subscribe reports
    // carry it as their session.
    private String roomId = null;
    private String userId = null;
    private String tag = null;
    private String streamId = null;             //stream id
    /**
     * Stream id (msid) named by the last answer; it is matched against ids in onAddStream, used
     * with takeStream, and is the key in context.diffSdp.
     */
    private String remoteStreamId = null;
    /**
     * Id of the publisher's generated local stream; the video and audio track ids are this value
     * followed by "v0" and "a0".
     */
    private String localStreamId = null;
    /**
     * Set only by startPublish; every branch between publish and subscribe behaviour reads it.
     */
    private boolean isPublisher = false;
    private boolean dataEnabled = true;
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    private boolean isScreen = false;
    private boolean videoMuted = false;
    private boolean audioMuted = false;
    /**
     * Set when a video mute call arrives while started; from then on start() copies the video mute
     * state into subscribeConfig before subscribing.
     */
    private boolean videoMuteChanged = false;
    private boolean audioMuteChanged = false;
    /**
     * Set by updateSubscribe when it is called before the subscription succeeded;
     * handleInitMessage sends the deferred update and clears it.
     */
    private boolean subscribeUpdatePending = false;
    /**
     * Publisher-side flags sent as "localvideo" and "localaudio"; localAudioEnabled also decides
     * whether checkMicrophonePermission runs its check.
     */
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    /**
     * True only after setVideoPreset got a non-null preset with non-zero size; createLocalMedia
     * then adapts the camera source to it.
     */
    private boolean videoPresetSet = false;
    private VideoPreset videoPreset;
    private int presetWidth;
    private int presetHeight;

    /**
     * Media and spatial layer the subscriber asks for; both audio and video start enabled because
     * the mute flags are still false when the constructor fills them in.
     */
    private SubscribeConfig subscribeConfig;
    /**
     * When non-null it is sent as the "customData" object of the publish request.
     */
    private Map<String, Object> customData = null;

    private ClientStatus clientStatus = ClientStatus.ClientStatusNone;
    /**
     * True once a subscribe was sent through StartSubscribe or arranged through
     * UpdateMediaSubscribe; StopSubscribe only sends an unsubscribe while it is true.
     */
    private boolean subscribeStarted = false;
    /**
     * Set by the "initializing" signaling message and cleared on close; media updates are only
     * sent while it is true.
     */
    private boolean subscribeSuccess = false;
    private long startTime;
    private long localSdpTime;
    private long remoteSdpTime;
    private long offerStartTime;
    private long publishStartTime;
    private long subscribeStartTime;
    private long updateSubscribeStartTime;
    private long unsubscribeStartTime;
    private long lastRequestTime;
    /**
     * Stays 0 until the first reconnect; onIceCompleted reports a reconnected event only when it
     * is above 0, with the time since this value.
     */
    private long lastRestartTime = 0L;
    /**
     * True when the last applied answer SDP contains "a=pli-relay".
     */
    private boolean pliRelayEnabled;
	/**
	 * Set by every start() call, even ones that return early, and cleared by release(); reconnect
	 * uses it to decide whether a stopped session is started again.
	 */
	private boolean startRequested = false;
    private boolean connectionReported = false;   //the connection is reported only once

    /**
     * New wrapper for every remote description applied, carrying remoteSdpObserver; closeSession
     * clears its observer.
     */
    private PeerConnectionSessionContext.SdpObserverWrapper remoteSdpWrapper;
    /**
     * Guarded by lock, because capturer callbacks read it on the capture side while closeSession
     * disposes it.
     */
    private VideoSource videoSource;
    private AudioTrack audioTrack;
    private VideoTrack videoTrack;
    private RtpSender audioSender;
    private RtpSender videoSender;
    /**
     * Renderer of a subscriber's remote video; set only while not a publisher, fed by
     * localFrameSink, and given the subscribe start time.
     */
    private VideoRenderProxy renderProxy;
    /**
     * Audio sink whose callbacks arrive in onSpeakingStarted; it is attached to the first live
     * audio track and removed again after the first speaking event.
     */
    private AudioObserver audioObserver;

    private boolean started = false;
    /**
     * New UUID per reconnect, tying the reconnecting report to the later reconnected report.
     */
    private String reconnectSessionId = null;
    /**
     * New UUID for every publish or subscribe request; answers carrying a different id are
     * ignored, and closeSession clears it after the unpublish or unsubscribe message has used it.
     */
    private String eventSessionId;
    /**
     * -1 until an answer names a FEC type; 0 for "bdfec-type:ulpfec", 1 for "bdfec-type:rsfec",
     * and left unchanged by answers naming neither.
     */
    private int fecType = -1;

    private long lastStartMillis;
    /**
     * Count of consecutive answers whose SDP failed to decode; the first three failures schedule a
     * restart, later ones raise a warning. A successful decode or scheduleRestart(true) resets it.
     */
    private int decodeRetryCount = 0;

    /**
     * Held weakly so the session does not keep the Android Context alive; hasPermission treats a
     * missing or collected context as no permission.
     */
    private WeakReference<Context> contextRef = null;
    /**
     * Defaults to true; while it is false the subscribe path posts extra signaling-event reports
     * and SUBSCRIBED state reports, and reconnect starts only sessions that are already started.
     */
    private boolean reportEnabled = true;
    /**
     * True once the server accepted the current subscribeConfig; any local config change clears
     * it, and handleInitMessage and updateSubscribeOnReconnect resend the config while it is
     * false.
     */
    private boolean subConfigSynced = false;

    /**
     * Serialises access to videoSource between the capturer observer, createLocalMedia in start(),
     * and closeSession.
     */
    private final Object lock = new Object();

    /**
     * Only stores its inputs; nothing is sent and no connection is touched until start(). Each new
     * session gets a fresh traceId, audio observer and connection stats.
     */
    PeerConnectionSession(PeerConnectionFactory factory, String userId, String tag, String roomId, PeerConnectionSessionContext context)
    {
        this.context = context;
        this.peerConnectionFactory = factory;
        this.roomId = roomId;
        this.traceId = UUID.randomUUID().toString();
        this.userId = userId;
        this.tag = tag;
        this.audioObserver = new AudioObserver(this);
        this.subscribeConfig = new SubscribeConfig();
        this.subscribeConfig.audioEnabled = !audioMuted;
        this.subscribeConfig.videoEnabled = !videoMuted;
        this.connectionStats = new ByteRtcConnectionStats();
    }

    public String getUserId() {
        return userId;
    }

    public void setStatsObserver(IRTCStatsObserver statsObserver) {
        this.statsObserver = statsObserver;
    }

    /**
     * Kept as a weak reference; see contextRef.
     */
    public void setContext(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 40928).isSupported) {
            return;
        }

        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Ignored when the preset is null or either dimension is 0, so an earlier preset stays. Note
     * the parameter order is height before width, while createLocalMedia passes width first to
     * adaptOutputFormat.
     */
    public void setVideoPreset(VideoPreset videoPreset, int presetHeight, int presetWidth) {
        if (videoPreset == null || presetHeight == 0 || presetWidth == 0) {
            return;
        }
        this.videoPresetSet = true;
        this.videoPreset = videoPreset;
        this.presetHeight = presetHeight;
        this.presetWidth = presetWidth;
    }

    /**
     * Turns the session into a publisher and stores which media the publish request announces; it
     * does not connect. Call it before start(), which picks the publisher branch from isPublisher.
     */
    public void startPublish(boolean enableVideo, boolean enableAudio, boolean enableData)
    {
        if (PatchProxy.proxy(new Object[]{new Byte(enableVideo ? (byte) 1 : 0), new Byte(enableAudio ? (byte) 1 : 0), new Byte(enableData ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40929).isSupported) {
            return;
        }
        videoEnabled = enableVideo;
        audioEnabled = enableAudio;
        dataEnabled = enableData;
        isPublisher = true;
        connectionStats.setDirection("up");
        audioObserver.setEnabled(true);
    }

    public String getMsid()
    {
        return isPublisher ? this.localStreamId : this.remoteStreamId;
    }

    public String getStreamId()
    {
        return streamId;
    }

    public boolean isScreen()
    {
        return isScreen;
    }

    public void setScreen(boolean isScreen) {
        this.isScreen = isScreen;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Entry point for both roles; a call on a started session only marks startRequested. A
     * subscriber whose config ends up with neither audio nor video enabled returns before being
     * marked started, so nothing is sent; for example muting both while started and then
     * restarting leaves the session stopped until media is enabled again.
     */
    public void start()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40930).isSupported) {
            return;
        }
        LogUtil.info("PeerConnectionSession", "start peerconnection session. stream:" + streamId + ", uid:" + userId + ", start = " + started);
        startRequested = true;

        if (started) {
            return;
        }

        if (!isPublisher) {
            if (videoMuteChanged && subscribeConfig.videoEnabled != !videoMuted) {
                subscribeConfig.videoEnabled = !videoMuted;
            }
            if (audioMuteChanged && subscribeConfig.audioEnabled != !audioMuted) {
                subscribeConfig.audioEnabled = !audioMuted;
            }

            if (!subscribeConfig.audioEnabled && !subscribeConfig.videoEnabled) {
                return;
            }
        }
		
        // register peer connection observer first
        context.observerWrapper.addObserver(peerConnectionObserver);
        lastStartMillis = System.currentTimeMillis();
        startTime = System.currentTimeMillis();
        // Without a peer connection the method returns with started still false, so a later
        // start() or reconnect() makes a fresh attempt.
        if (context.peerConnection == null) {
            LogUtil.info("PeerConnectionSession", "start fail with peer connection is null");
            return;
        }
        try {
            if (isPublisher) {
                // createLocalMedia assigns videoSource, so it runs under the same lock as the
                // capturer callbacks.
                if (localStream == null) {
                    synchronized (lock) {
                        this.createLocalMedia();
                    }
                }
                // createLocalMedia adds one video and one audio track, which are the ones read at
                // index 0 here. The video track goes in with TrackInitParameters so each
                // configured encoding is set up on its sender. Any exception is logged and the
                // session still continues to the offer.
                List<String> streamIds = Arrays.asList(localStream.getId());

                audioSender = context.peerConnection.addTrack(localStream.audioTracks.get(0), streamIds);
                TrackInitParameters init = this.buildTrackInitParameters();
                videoSender = context.peerConnection.addTrack(localStream.videoTracks.get(0), init, streamIds);

                // The audio observer watches the first live local track only, to detect when local
                // speech first starts.
                if (isPublisher && localStream.audioTracks.size() > 0) {
                    for (AudioTrack audioTrack : localStream.audioTracks) {
                        if (MediaStreamTrack.State.LIVE == audioTrack.state()) {
                            audioTrack.addSink(audioObserver);
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtil.info("PeerConnectionSession", "add track fail for user = " + userId, e);
        }
        // Marked started even if adding tracks failed, so closeSession will still run its
        // teardown.
        this.started = true;

        this.localSdpWrapper = new PeerConnectionSessionContext.SdpObserverWrapper();
        // Camera publishers create the offer immediately, screen publishers may wait 100 ms first,
        // and subscribers go through startSubscriberSession.
        if (isPublisher) {
            if (isScreen) {
                startPublisherSession();
            } else {
                this.createOffer();
            }
        } else {
            startSubscriberSession();
        }
    }

    /**
     * Creates the offer at once only when context.connectionReset is set and the connection
     * already has a local description; otherwise it schedules a single retryCreateOffer after 100
     * ms, which creates the offer without checking again.
     */
    public void startPublisherSession(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40931).isSupported) {
            return;
        }

        if(context.connectionReset && context.peerConnection.getLocalDescription() != null){
            createOffer();
        } else {
            final PeerConnectionSession session = this;
            ThreadPool.schedule(() -> {
                session.retryCreateOffer();
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Scheduled target of startPublisherSession; it calls createOffer directly instead of
     * re-running the check.
     */
    private void retryCreateOffer() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40999).isSupported) {
            return;
        }
        createOffer();
    }

    /**
     * Sends the subscribe request only when context.connectionReset is set and a local description
     * exists, since the subscribe request carries that description. Otherwise it reschedules
     * itself every 100 ms until both hold; connectionReset is set by a publisher's
     * localSdpObserver.onSetSuccess.
     */
    public void startSubscriberSession(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40932).isSupported) {
            return;
        }
        if(context.connectionReset && context.peerConnection.getLocalDescription() != null){
            updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.StartSubscribe);
        } else {
            final PeerConnectionSession session = this;
            ThreadPool.schedule(() -> {
                session.retrySubscriberStart();
            }, 100, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Scheduled target of startSubscriberSession; it re-runs the full check, so the wait
     * continues.
     */
    private void retrySubscriberStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40998).isSupported) {
            return;
        }
        startSubscriberSession();
    }

    /**
     * Builds one encoding per entry of the global video stream descriptions, in the same order, so
     * the descriptions define the simulcast layers. maxKbps is multiplied by 1024, so 500 kbps
     * gives 512000 bps; scale modes map one to one and anything else becomes AUTO.
     */
    private TrackInitParameters buildTrackInitParameters()
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40933);
        if (proxyResult.isSupported) {
            return (TrackInitParameters) proxyResult.result;
        }
        
        TrackInitParameters ret = new TrackInitParameters();
        for (VideoStreamDescription videoStreamDescription : ByteRtcData.getInstance().getVideoStreamDescriptions()) {
            TrackInitParameters.Encoding encoding = new TrackInitParameters.Encoding();
            encoding.width = videoStreamDescription.resolution.first;
            encoding.height = videoStreamDescription.resolution.second;
            encoding.maxFramerate = videoStreamDescription.frameRate;
            encoding.maxBitrateBps = videoStreamDescription.maxKbps * 1024;
            switch (videoStreamDescription.scaleMode) {
                case Stretch:
                    encoding.scaleMode = TrackInitParameters.ScaleMode.STRETCH;
                    break;
                case FitWithFilling:
                    encoding.scaleMode = TrackInitParameters.ScaleMode.FIT_WITH_FILLING;
                    break;
                case FitWithCropping:
                    encoding.scaleMode = TrackInitParameters.ScaleMode.FIT_WITH_CROPPING;
                    break;
                default:
                    encoding.scaleMode = TrackInitParameters.ScaleMode.AUTO;
            }
            ret.encodings.add(encoding);
        }
        return ret;
    }

    /**
     * Resets the offer status, then schedules restart() after the current delay and doubles the
     * delay for next time. Three calls with cleanDelay false starting from 100 wait 100, 200 and
     * 400 ms and leave 800 stored; cleanDelay true also zeroes decodeRetryCount and starts again
     * from 100 ms.
     */
    public void scheduleRestart(boolean cleanDelay) {
        if (PatchProxy.proxy(new Object[]{new Byte(cleanDelay ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40934).isSupported) {
            return;
        }

        clientStatus = ClientStatus.ClientStatusNone;

        LogUtil.info("PeerConnectionSession", "restartDelayed user = " + this.userId
                + ", stream = " + this.streamId + ", delay = " + restartDelayMs + "ms, allRetry = " + cleanDelay);
        if (cleanDelay) {
            restartDelayMs = 100;
            decodeRetryCount = 0;
        }

        ThreadPool.schedule(() -> {
            retryRestart();
        }, restartDelayMs, TimeUnit.MILLISECONDS);
        restartDelayMs *= 2;
        if (restartDelayMs > 5000) {
            restartDelayMs = 5000;
        }
    }

    /**
     * Scheduled target of scheduleRestart.
     */
    private void retryRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40997).isSupported) {
            return;
        }
        restart();
    }

    /**
     * Clearing localDescriptionSet lets the next local-description success send a new publish
     * request.
     */
    public void restart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40935).isSupported) {
            return;
        }

        LogUtil.info("PeerConnectionSession", "restart peerconnection session. stream:" + streamId + ", uid:" + userId);
        localDescriptionSet = false;
        reconnect();
    }

    /**
     * Tears the session down with stop() and starts it again when allowed. lastRestartTime is
     * stamped here so onIceCompleted can report how long reconnecting took.
     */
    public void reconnect() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40936).isSupported) {
            return;
        }

        reconnectSessionId = UUID.randomUUID().toString();
        StatisticsReport.reportReconnect(8541002, "peerconnection reconnecting", traceId, reconnectSessionId,
                "peerconnection", streamId, userId);
        lastRestartTime = System.currentTimeMillis();


        // Computed before stop(), because stop() clears started. reportEnabled defaults to true,
        // so a stopped session is started here as well unless reporting has been turned off; one
        // that was never started, or has been released, is not.
        boolean internalRestart = started || reportEnabled && startRequested;

        stop();

        if (internalRestart) {
            start();
        }
    }
	
	/**
	 * Adopts a received remote stream: its first video track feeds localFrameSink, which passes
	 * frames to renderProxy, and the first live audio track gets the audio observer so the first
	 * remote speech can be reported.
	 */
	private void addRemoteStream(MediaStream stream)
    {
        if (PatchProxy.proxy(new Object[]{stream}, this, changeQuickRedirect, false, 40937).isSupported) {
            return;
        }
        LogUtil.debug("PeerConnectionSession", "addStream stream = " + streamId);
        localStream = stream;

        if (localStream.videoTracks.size() > 0) {
            LogUtil.debug("PeerConnectionSession", "addStream addVideoSink stream = " + streamId);
            videoTrack = localStream.videoTracks.get(0);
            videoTrack.addSink(localFrameSink);
        }

        if (localStream.audioTracks.size() > 0) {
            for (AudioTrack audioTrack : localStream.audioTracks) {
                if (MediaStreamTrack.State.LIVE != audioTrack.state()) {
                    continue;
                }
                audioTrack.addSink(audioObserver);
                break;
            }
        }
    }

    /**
     * Runs each time ICE reaches COMPLETED; the restart delay is reset every time, but the reports
     * below are sent at most once per start, since closeSession clears connectionReported. Only
     * camera publishers report here.
     */
    private void onIceCompleted()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40938).isSupported) {
            return;
        }
        restartDelayMs = 100;
        if (connectionReported) return;
        this.connectionReported = true;

        if (isPublisher && !isScreen) {
            StatisticsReport.reportPublish(0, null, traceId, streamId, userId, "up", System.currentTimeMillis() - publishStartTime);
            StatisticsReport.reportIce(0, null, traceId, streamId, userId, isPublisher ? "up" : "down", System.currentTimeMillis() - remoteSdpTime);

            if(lastRestartTime > 0L){
                StatisticsReport.reportReconnected(0, "peerconnection connected", traceId, reconnectSessionId,
                        "peerconnection", streamId, userId, System.currentTimeMillis() - lastRestartTime, true);
            }
        }
    }

    /**
     * The JSON is built on the calling thread and handed to the report executor, so the upload
     * does not block the stats callback. Direction is always "up".
     */
    public void reportTransportStats(RTCStats rtcStats)
    {
        if (PatchProxy.proxy(new Object[]{rtcStats}, this, changeQuickRedirect, false, 40939).isSupported) {
            return;
        }
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("stream_user_id", userId);
            eventData.put("stream_id", streamId);
            eventData.put("direction", "up");
            statsToJson(rtcStats, eventData);
            ThreadPool.executeReport(() -> {
                uploadTransportStats(eventData);
            });
        } catch (JSONException e) {
            LogUtil.info("PeerConnectionSession", "reportTransportStats error ", e);
        }

    }

    /**
     * Runs on the report executor.
     */
    private static void uploadTransportStats(JSONObject eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, null, changeQuickRedirect, true, 40996).isSupported) {
            return;
        }
        StatisticsReport.reportTransportStatistics(eventData);
    }

    /**
     * Network quality is updated first, so it is updated even for stats ids that are then
     * rejected. The id substring chooses direction and media type, checked in the order video
     * down, audio down, video up, audio up; for example a screen session's "stream_audio_up" stats
     * get media_from "screen-audio". Unknown ids are logged and nothing is uploaded.
     */
    public void reportLarkMediaStats(RTCStats rtcStats)
    {
        if (PatchProxy.proxy(new Object[]{rtcStats}, this, changeQuickRedirect, false, 40940).isSupported) {
            return;
        }

        updateNetworkQuality(rtcStats);
        try {
            JSONObject eventData = new JSONObject();
            eventData.put("stream_user_id", userId);
            eventData.put("stream_id", streamId);
            eventData.put("codec_preset", "medium");
            eventData.put("stats_interval", 4000);
            if (rtcStats.getId().contains("stream_video_down")) {
                eventData.put("direction", "down");
                eventData.put("media_type", "video");
                eventData.put("mime_type", "H264");
            } else if (rtcStats.getId().contains("stream_audio_down")) {
                eventData.put("direction", "down");
                eventData.put("media_type", "audio");
                eventData.put("mime_type", "opus");
            } else if (rtcStats.getId().contains("stream_video_up")) {
                eventData.put("direction", "up");
                eventData.put("media_type", "video");
                eventData.put("mime_type", "H264");
                eventData.put("media_from", isScreen ? "screen" : "camera");
            } else if (rtcStats.getId().contains("stream_audio_up")) {
                eventData.put("direction", "up");
                eventData.put("media_type", "audio");
                eventData.put("mime_type", "opus");
                eventData.put("media_from", isScreen ? "screen-audio" : "microphone");
            } else {
                LogUtil.warn("PeerConnectionSession", "should not be here, stats id: " + rtcStats.getId());
                return;
            }
            JSONObject rtcJSON = new JSONObject();
            statsToJson(rtcStats, rtcJSON);
            eventData.put("lark_stats", rtcJSON);
            ThreadPool.executeReport(() -> {
                uploadLarkMediaStats(eventData);
            });

        } catch (JSONException e) {
            LogUtil.info("PeerConnectionSession", "reportLarkMediaStats error", e);
        }
    }

    /**
     * Runs on the report executor.
     */
    private static void uploadLarkMediaStats(JSONObject eventData) {
        if (PatchProxy.proxy(new Object[]{eventData}, null, changeQuickRedirect, true, 40995).isSupported) {
            return;
        }
        StatisticsReport.reportLarkMediaStatistics(eventData);
    }

    /**
     * Copies every stats member into the given object; a JSONException stops the copy, keeping the
     * members already put.
     */
    private void statsToJson(RTCStats rtcStats, JSONObject jGroup) {
        if (PatchProxy.proxy(new Object[]{rtcStats, jGroup}, this, changeQuickRedirect, false, 40941).isSupported) {
            return;
        }

        Map<String, Object> membersMap =rtcStats.getMembers();
        Iterator<Map.Entry<String, Object>> it = membersMap.entrySet().iterator();
        try {
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                jGroup.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            LogUtil.info("PeerConnectionSession", "stats: " + rtcStats.toString() + ", ToJson error: ", e);
        }
    }

    /**
     * A missing "netWorkQuality" member is passed on as -2. Ids containing "stream_video" report
     * video quality and ids containing "stream_audio" report audio quality, together with the
     * session's role and screen flag.
     */
    private void updateNetworkQuality(RTCStats rtcStats)
    {
        if (PatchProxy.proxy(new Object[]{rtcStats}, this, changeQuickRedirect, false, 40942).isSupported) {
            return;
        }
        String statsId = rtcStats.getId();
        int netWorkQuality = (int) WebRTCStatsCollector.getLong(rtcStats.getMembers(),"netWorkQuality", -2L);
        if (statsId.contains("stream_video")) {
            context.updateNetworkQuality(userId, isPublisher, true, isScreen, netWorkQuality);
        } else if (statsId.contains("stream_audio")) {
            context.updateNetworkQuality(userId, isPublisher, false ,isScreen, netWorkQuality);
        } else {
            LogUtil.warn("PeerConnectionSession", "updateNetworkQuality should not be here, stats id: " + statsId);
        }
    }

    /**
     * Turns the 0..1 levels from the stats into 0..255 by truncation, so 0.5 becomes 127. A level
     * outside that range leaves the speaker out and returns the sum unchanged. A muted session is
     * still listed but with both levels 0. For example, sum 100 and smooth level 0.4 gives 102 and
     * returns 202.
     */
    public int collectAudioVolume(int audioVolumeSum, List<IRtcEngineEventHandler.AudioVolumeInfo> speakers, RTCStats rtcStats)
    {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(audioVolumeSum), speakers, rtcStats}, this, changeQuickRedirect, false, 40943);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int audioLevel = (int) (WebRTCStatsCollector.getDouble(rtcStats.getMembers(), "audio_level") * 255.0);
        if (audioLevel < 0 || audioLevel > 255) {
            //Unreasonable audio level, ignore speaker
            return audioVolumeSum;
        }
        int smoothAudioLevel = (int) (WebRTCStatsCollector.getDouble(rtcStats.getMembers(), "smooth_audio_level") * 255.0);
        if (smoothAudioLevel < 0 || smoothAudioLevel > 255){
            //Unreasonable smooth level, ignore speaker
            return audioVolumeSum;
        }
        if (this.audioMuted) {
            smoothAudioLevel = 0;
            audioLevel = 0;
        }
        speakers.add(new IRtcEngineEventHandler.AudioVolumeInfo(userId, audioLevel, smoothAudioLevel));
        return audioVolumeSum + smoothAudioLevel;
    }

    /**
     * Dispatches on the "type" field; only "answer" and "initializing" are acted on. A
     * JSONException from the handlers, such as an answer without "sdp", is logged here and the
     * message is dropped.
     */
    public void handleSignalingMessage(JSONObject jsonObject)
    {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40949).isSupported) {
            return;
        }
        try {
            String messageType = jsonObject.optString("type");
            if ("answer".equals(messageType)) {
                handleAnswer(jsonObject);
            } else if("initializing".equals(messageType)){
                handleInitMessage(jsonObject);
            } else {
                LogUtil.info("PeerConnectionSession", "message type:" + jsonObject.opt("type") + " is ignore");

            }
        } catch (JSONException e) {
            LogUtil.debug("PeerConnectionSession", "handle bad signaling message", e);
            return;
        }


    }

    /**
     * When "compress" is present it holds the decoded length, and the SDP is base64 then zlib
     * decoded; the result is used only if its length matches, so "compress" 1200 with 1180 decoded
     * bytes counts as a failure. A failed decode is never applied: the first three consecutive
     * failures schedule a restart with backoff, the fourth and later raise a warning (-2002
     * publish, -2004 subscribe) while the session is started, and each failure reports a publish
     * error. "supportDiff" then chooses between a whole answer and a per-stream diff.
     */
    private void handleAnswer(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40950).isSupported) {
            return;
        }

        LogUtil.info("PeerConnectionSession", String.format("receive answer. stream:%s user:%s screen:%s publish:%s" +
                        "message:%s", streamId, userId, isScreen ? "true" : "false", isPublisher?"true":"false",
                       jsonObject.toString()));
        long timeInMillis = System.currentTimeMillis() - lastRequestTime;
        StatisticsReport.reportRecvAnswer(0,
                null, this.traceId, this.streamId, this.userId, isPublisher ? "up" : "down", timeInMillis, isPublisher);
        String sdp = jsonObject.getString("sdp");

        if (jsonObject.has("compress")) {
            boolean compressSuccess = false;
            int sourceLen = jsonObject.optInt("compress");
            try {
                byte[] desBytes = Base64.decode(sdp, Base64.NO_WRAP);
                byte[] decodeBytes = ZLibUtils.decompress(desBytes);
                if (decodeBytes.length == sourceLen) {
                    sdp = new String(decodeBytes);
                    compressSuccess = true;
                } else {
                    LogUtil.error("PeerConnectionSession", "decode answer sdp fail user = " + userId + ", stream = " + streamId
                            + ", decodeLen = " + decodeBytes.length + ", sourceLen = " + sourceLen);
                }
            } catch (Exception e) {
                LogUtil.info("PeerConnectionSession", "decode answer sdp fail user = " + userId + ", stream = " + streamId, e);
            }

            if (!compressSuccess){
                if (decodeRetryCount++ < 3) {
                    SessionDescription localDescription = context.peerConnection.getLocalDescription();
                    boolean localSdpValid = localDescription!= null;
                    LogUtil.info("PeerConnectionSession", "retry subscribeOnLocalSet when decode sdp fail, times = "
                            + decodeRetryCount + ", user = " + userId + ", stream = " + streamId + ", localSdpValid = " + localSdpValid);
                    scheduleRestart(false);
                } else {

                    if (started && context.peerConnection != null) {
                        if (isPublisher) {
                            context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                                    -2002,
                                    userId, "publish stream failed decode sdp"));
                        } else {
                            context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                                    -2004,
                                    userId, "subscribe stream failed decode sdp"));
                        }
                    }
                }
                StatisticsReport.reportPublish(8261002,
                        "sdp decompression error",
                        traceId,
                        streamId,
                        userId,
                        isPublisher ? "up" : "down",
                        System.currentTimeMillis() - lastRequestTime);
                return;
            } else {
                decodeRetryCount = 0;
            }
        }

        boolean diffSdp = jsonObject.optBoolean("supportDiff", false);
        if (diffSdp) {
            applyAnswerDiffSdp(jsonObject, sdp);
        } else {
            applyAnswerSdp(jsonObject, sdp);
        }

    }

    /**
     * Drops an answer whose eventSessionId differs from this session's current request. Without an
     * "msid" field, the first SDP line containing "msid:" is split on spaces, so "a=ssrc:1
     * msid:abc track" yields "abc". A subscriber claims a stream that arrived before the answer
     * through takeStream.
     */
    private void applyAnswerSdp(JSONObject jsonObject, String sdp){
        if (PatchProxy.proxy(new Object[]{jsonObject, sdp}, this, changeQuickRedirect, false, 40951).isSupported) {
            return;
        }

        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
        String evSessionId = jsonObject.optString("eventSessionId", null);
        if (evSessionId != null && eventSessionId != null && !evSessionId.equals(eventSessionId)) {
            LogUtil.info("PeerConnectionSession", "event session id:" + evSessionId + " not equals to local: " + eventSessionId);
            return;
        }

        this.clientStatus = ClientStatus.ClientStatusAnswerReceived;

        if (sessionDescription.description.contains("bdfec-type:ulpfec")) {
            fecType = 0;
        } else if (sessionDescription.description.contains("bdfec-type:rsfec")){
            fecType = 1;
        }
        pliRelayEnabled = sessionDescription.description.contains("a=pli-relay");

        if (!jsonObject.has("msid")) {
            for (String line : sdp.split("\n")) {
                if (line.contains("msid:")) {
                    for (String word : line.split(" ")) {
                        if (word.startsWith("msid:")) {
                            remoteStreamId = word.substring(5);
                            LogUtil.debug("PeerConnectionSession", "handle answer from sdp msid = " + remoteStreamId);
                        }
                    }
                    break;
                }
            }
        } else {
            remoteStreamId = jsonObject.optString("msid");
            LogUtil.debug("PeerConnectionSession", "handle answer from message msid = " + remoteStreamId);
        }

        if (TextUtils.isEmpty(remoteStreamId)) {
            LogUtil.error("PeerConnectionSession", "can't find msid from sdp, stream = " + streamId + ", user = " + userId);
        }

        if (!isPublisher && !TextUtils.isEmpty(remoteStreamId)) {
            MediaStream mediaStream = context.observerWrapper.takeStream(remoteStreamId);
            if (mediaStream != null) {
                LogUtil.debug("PeerConnectionSession", "process streamId = " + remoteStreamId + ", mediaStreamId = " + mediaStream.getId());
                addRemoteStream(mediaStream);
                context.observerWrapper.forgetStream(mediaStream);
            }
        }
        // sdpSeq defaults to 0. An answer at least as new as context.retryCount, or the first
        // answer, becomes the remote description. A stale one re-applies the connection's current
        // remote SDP instead, e.g. retryCount 5 and sdpSeq 3. When running, the local offer is
        // re-set first, since an answer can only be applied after its offer. Setting running true
        // marks an answer as applied since the last offer.
        int sdpSeq = jsonObject.optInt("sdpSeq");
        LogUtil.debug("PeerConnectionSession", "handleAnswer msid = " + remoteStreamId + ", mStreamId = " + streamId + ", sdpSeq = " + sdpSeq + ", current = " + context.retryCount);
        if (sdpSeq >= context.retryCount || context.peerConnection.getRemoteDescription() == null) {
            context.retryCount = sdpSeq;
            if(context.peerConnection != null) {
                if (context.running && context.peerConnection.getLocalDescription() != null) {
                    context.peerConnection.setLocalDescription(this.localSdpWrapper, context.peerConnection.getLocalDescription());
                }
                remoteSdpTime = System.currentTimeMillis();
                remoteSdpWrapper = new PeerConnectionSessionContext.SdpObserverWrapper();
                remoteSdpWrapper.setObserver(remoteSdpObserver);
                context.peerConnection.setRemoteDescription(remoteSdpWrapper, sessionDescription, "");
                context.running = true;
            }else{
                LogUtil.info("PeerConnectionSession", String.format("receive answer but peerconnection is NULL. stream:%s user:%s ", streamId, userId));
            }
        } else if (context.peerConnection.getRemoteDescription() != null) {
            String initSdp = context.peerConnection.getRemoteDescription().description;
            SessionDescription initSession = new SessionDescription(SessionDescription.Type.ANSWER, initSdp);
            if (context.running && context.peerConnection.getLocalDescription() != null) {
                context.peerConnection.setLocalDescription(localSdpWrapper, context.peerConnection.getLocalDescription());
            }
            remoteSdpTime = System.currentTimeMillis();
            remoteSdpWrapper = new PeerConnectionSessionContext.SdpObserverWrapper();
            remoteSdpWrapper.setObserver(remoteSdpObserver);
            context.peerConnection.setRemoteDescription(remoteSdpWrapper, initSession, "");
            context.running = true;
        } else {
            LogUtil.error("PeerConnectionSession", "handle answer error, stream = " + streamId + ", user = " + userId);
        }
    }

    /**
     * The diff store collects pieces for all streams: "diffSdp" true adds a diff, otherwise the
     * full SDP is split. Until the store reports ready the answer is not applied and the status
     * stays unchanged. No sdpSeq check is made here.
     */
    private void applyAnswerDiffSdp(JSONObject jsonObject, String sdp){
        if (PatchProxy.proxy(new Object[]{jsonObject, sdp}, this, changeQuickRedirect, false, 40952).isSupported) {
            return;
        }

        remoteStreamId = jsonObject.optString("msid");
        LogUtil.debug("PeerConnectionSession", "handle answer from message msid = " + remoteStreamId);

        boolean mix = jsonObject.optBoolean("diffSdp", false);

        if (mix) {
            context.diffSdp.addDiff(remoteStreamId, sdp);
        } else {
            context.diffSdp.splitSdp(remoteStreamId, sdp);
        }

        if (!context.diffSdp.isReady()) {
            return;
        }

        sdp = context.diffSdp.getSdp(remoteStreamId);

        SessionDescription sessionDescription = new SessionDescription(SessionDescription.Type.ANSWER, sdp);
        String evSessionId = jsonObject.optString("eventSessionId", null);
        if (evSessionId != null && eventSessionId != null && !evSessionId.equals(eventSessionId)) {
            LogUtil.info("PeerConnectionSession", "event session id:" + evSessionId + " not equals to local: " + eventSessionId);
            return;
        }

        this.clientStatus = ClientStatus.ClientStatusAnswerReceived;

        if (sessionDescription.description.contains("bdfec-type:ulpfec")) {
            fecType = 0;
        } else if (sessionDescription.description.contains("bdfec-type:rsfec")){
            fecType = 1;
        }
        pliRelayEnabled = sessionDescription.description.contains("a=pli-relay");

        // From here on the steps match applyAnswerSdp, except that the assembled SDP is used and
        // the msid comes only from the message.
        if (TextUtils.isEmpty(remoteStreamId)) {
            LogUtil.error("PeerConnectionSession", "can't find msid from sdp, stream = " + streamId + ", user = " + userId);
        }

        if (!isPublisher && !TextUtils.isEmpty(remoteStreamId)) {
            MediaStream mediaStream = context.observerWrapper.takeStream(remoteStreamId);
            if (mediaStream != null) {
                LogUtil.debug("PeerConnectionSession", "process streamId = " + remoteStreamId + ", mediaStreamId = " + mediaStream.getId());
                addRemoteStream(mediaStream);
                context.observerWrapper.forgetStream(mediaStream);
            }
        }

        // In full-SDP mode the remote description is applied with an empty stream id, otherwise
        // with this stream's id; full mode is turned off afterwards, so later answers are applied
        // per stream.
        if(context.peerConnection != null) {
            if (context.running && context.peerConnection.getLocalDescription() != null) {
                context.peerConnection.setLocalDescription(this.localSdpWrapper, context.peerConnection.getLocalDescription());
            }
            remoteSdpTime = System.currentTimeMillis();
            remoteSdpWrapper = new PeerConnectionSessionContext.SdpObserverWrapper();
            remoteSdpWrapper.setObserver(remoteSdpObserver);
            context.peerConnection.setRemoteDescription(remoteSdpWrapper, sessionDescription, context.diffSdp.getFullSdpMode() ? "" : remoteStreamId);
            context.running = true;
            context.diffSdp.setFullSdpMode(false);
        }else{
            LogUtil.error("PeerConnectionSession", String.format("receive answer but peerconnection is NULL. stream:%s user:%s ", streamId, userId));
        }
    }

    /**
     * For a subscriber this message marks the subscription as established; if the server has not
     * yet confirmed the current config, or an update was deferred before now, the media update is
     * sent at this point. Publishers ignore it.
     */
    private void handleInitMessage(JSONObject jsonObject) throws JSONException {
        if (PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 40953).isSupported) {
            return;
        }

        LogUtil.info("PeerConnectionSession", "handleInitMessage user = " + userId + ", stream = " + streamId + ", subSuccess = " + subscribeSuccess
            + ", subConfigSynced = " + subConfigSynced);
        if(!isPublisher){
            subscribeSuccess = true;
            if (!subConfigSynced || subscribeUpdatePending) {
                this.updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.UpdateMediaSubscribe);
                subscribeUpdatePending = false;
            }
        }

    }
    /**
     * Copies the signaled stream state into the session. Video counts as enabled only for a
     * publisher call, so for a subscriber videoEnabled is false, which makes muteVideoStream
     * return before touching subscribeConfig and sends "video": false in the subscribe request.
     */
    public void updateFromStreamState(OnStreamStateChangedEvent streamState, boolean isPublisher)
    {
        if (PatchProxy.proxy(new Object[]{streamState, new Byte(isPublisher ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40954).isSupported) {
            return;
        }

        streamId = streamState.streamId;
        userId = streamState.clientId;
        videoEnabled = isPublisher && streamState.video;
        dataEnabled = streamState.data;
        audioEnabled = streamState.audio;
        isScreen = streamState.screen;
        audioObserver.setLabel(userId);
    }

    /**
     * Same mapping as updateFromStreamState, taken from a room snapshot entry.
     */
    public void updateFromRoomStream(OnRoomStateChangedEvent.Stream state, boolean isPublisher) {
        if (PatchProxy.proxy(new Object[]{state, new Byte(isPublisher ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40955).isSupported) {
            return;
        }

        streamId = state.streamId;
        userId = state.clientId;
        videoEnabled = isPublisher && state.video;
        dataEnabled = state.data;
        audioEnabled = state.audio;
        isScreen = state.screen;
        audioObserver.setLabel(userId);

    }

    /**
     * Stored only to bound spatialLayer in applySubscribeConfig.
     */
    public void setVideoStreamDescriptions(List<VideoStreamDescription> videoStreamDescriptions)
    {
        this.videoStreamDescriptions = videoStreamDescriptions;
    }

    /**
     * Tears the session down through closeSession.
     */
    public void stop()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40956).isSupported) {
            return;
        }

        LogUtil.info("PeerConnectionSession", String.format("stop peer connection stream:%s user:%s isPublisher:%s", streamId, userId, String.valueOf(isPublisher)));
        closeSession();
    }



    /**
     * Does nothing unless started. The unpublish or unsubscribe message is sent before the
     * eventSessionId is cleared, because both messages carry that id. Afterwards the stream's diff
     * and the connection observer are removed; a publisher's own stream and the video source are
     * disposed, senders still on the connection are removed, and the SDP wrappers lose their
     * observers. Failures removing a sender are logged and teardown continues.
     */
    private void closeSession() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40957).isSupported) {
            return;
        }

        if (!started) {
            LogUtil.error("PeerConnectionSession", "close internal when start is false, stream = " + streamId + ", user = " + userId);
            return;
        }

        if (isPublisher) {
            this.unpublish();
        } else {
            this.updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.StopSubscribe);
            subscribeSuccess = false;
        }

        clearEventSessionId();



        context.diffSdp.removeDiff(remoteStreamId);
        context.observerWrapper.removeObserver(peerConnectionObserver);


        if(context.peerConnection != null) {

            if (localStream != null && isPublisher) {
                localStream.dispose();
                localStream = null;
            }

            synchronized (lock) {
                if (videoSource != null) {
                    videoSource.dispose();
                    videoSource = null;
                }
            }

            try {
                if (audioSender != null) {
                    if (context.peerConnection.isTrackContain(audioSender)) {
                        context.peerConnection.removeTrack(audioSender);
                    }
                    audioSender = null;
                }
            } catch (Exception e) {
                LogUtil.info("PeerConnectionSession", "remove audio track fail for user = " + userId, e);
            }

            try {
                if (videoSender != null) {
                    if (context.peerConnection.isTrackContain(videoSender)) {
                        context.peerConnection.removeTrack(videoSender);
                    }
                    videoSender = null;
                }
            } catch (Exception e) {
                 LogUtil.info("PeerConnectionSession", "remove video track fail for user = " + userId, e);
            }

            if (remoteSdpWrapper != null) {
                remoteSdpWrapper.clearObserver();
            }
            if (localSdpWrapper != null) {
                localSdpWrapper.clearObserver();
            }
        }
        // Resetting these lets the next start report ICE completion again, resend the config, and
        // begin from ClientStatusNone.
        connectionReported = false;
        subConfigSynced = false;
        startTime = 0L;
        clientStatus = ClientStatus.ClientStatusNone;
        started = false;
        statsObserver.onStreamClosed(this.userId, this.streamId);
        LogUtil.info("PeerConnectionSession", "close peer connection session user = " + this.userId + ", stream = " + this.streamId);
    }

    /**
     * Records the mute state, and while started marks it changed so a restart carries it into
     * subscribeConfig. Nothing else happens when the stream has no audio. A publisher enables or
     * disables its live local audio tracks. A subscriber flips the requested audio and marks the
     * config unsynced; before subscription succeeds the update waits for handleInitMessage.
     */
    public void muteAudioStream(final boolean mute)
    {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40958).isSupported) {
            return;
        }



        this.audioMuted = mute;
        if (started) {
            audioMuteChanged = true;
        }
        if (!audioEnabled) {
            return;
        }
        if (isPublisher) {
            if (context.peerConnection != null && localStream != null) {
                if (localStream.audioTracks.size() > 0) {
                    for (AudioTrack audioTrack : localStream.audioTracks) {
                        if (MediaStreamTrack.State.LIVE == audioTrack.state()) {
                            audioTrack.setEnabled(!mute);
                        }
                    }
                }
            }
            return;
        }

        if (subscribeConfig.audioEnabled != !mute) {
            subscribeConfig.audioEnabled = !mute;
            subConfigSynced = false;
            LogUtil.warn("PeerConnectionSession", "muteAudioStream changed sub audio mute = " + mute);
        }
        if (!subscribeSuccess) {
            return;
        }
        this.updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.UpdateMediaSubscribe);
    }

    /**
     * Same flow as muteAudioStream, except that a publisher's tracks are not touched here; the
     * publisher's video mute only reaches the server as "videostream" in the next publish request.
     */
    public void muteVideoStream(final boolean mute)
    {
        if (PatchProxy.proxy(new Object[]{new Byte(mute ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 40959).isSupported) {
            return;
        }



        this.videoMuted = mute;
        if (started) {
            videoMuteChanged = true;
        }
        if (!videoEnabled) {
            return;
        }

        if (isPublisher) {
            return;
        }

        if (subscribeConfig.videoEnabled != !mute) {
            subscribeConfig.videoEnabled = !mute;
            subConfigSynced = false;
            LogUtil.warn("PeerConnectionSession", "muteVideoStream changed sub video mute = " + mute);
        }
        if (!subscribeSuccess) {
            return;
        }

        this.updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.UpdateMediaSubscribe);
    }

    /**
     * Each publish gets a fresh eventSessionId, which later answers must match. Screen publishes
     * send an empty videoDescriptions list. The offer is attached as sdpInfo only when
     * localDescription exists, and streamId only when one is already known. If building the JSON
     * fails nothing is sent.
     */
    private void sendPublishRequest(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40960).isSupported) {
            return;
        }
        JSONObject jBody = new JSONObject();
        JSONObject jStatus = new JSONObject();
        JSONObject jMessage = new JSONObject();
        eventSessionId = UUID.randomUUID().toString();
        try {


            jStatus.put("audiostream", !audioMuted);
            jStatus.put("videostream", !videoMuted);
            jStatus.put("localaudio", localAudioEnabled);
            jStatus.put("localvideo", localVideoEnabled);
            jStatus.put("enablevideo", videoEnabled);
            jStatus.put("enableaudio", audioEnabled);

            VideoStreamDescription[] videos = ByteRtcData.getInstance().getVideoStreamDescriptions();
            if (videos == null){
                videos = new VideoStreamDescription[]{};
            }
            JSONArray jarray = new JSONArray();

            if (!isScreen) {

                for (VideoStreamDescription video : videos) {

                    JSONObject jvideo = new JSONObject();
                    jvideo.put("width", video.resolution.first);
                    jvideo.put("height",video.resolution.second);
                    jvideo.put("framerate",video.frameRate);
                    jvideo.put("maxkbps", video.maxKbps);
                    jarray.put(jvideo);
                }
            }
            jStatus.put("videoDescriptions", jarray);

            jBody.put("attributes", jStatus);
            jBody.put("state", "relay");
            jBody.put("data", dataEnabled);
            jBody.put("audio", audioEnabled);
            jBody.put("video", videoEnabled);
            jBody.put("screen", isScreen);
            jBody.put("eventSessionId",eventSessionId);
            if (customData != null) {
                jBody.put("customData", new JSONObject(customData));
            }
            if(this.localDescription != null){
                jMessage.put("sdp", this.localDescription.description);
                jMessage.put("type", "offer");
                jBody.put("sdpInfo", jMessage);
                jBody.put("singlePC", true);
                LogUtil.info("PeerConnectionSession", "publish request put sdp info");
            }else{
                LogUtil.warn("PeerConnectionSession", "publish request put sdp info is null");
            }

            if(streamId != null){
                jBody.put("streamId", streamId);
            }
            jBody.put("compress", true);
            jBody.put("diffSdp", true);
        } catch (JSONException e) {
            LogUtil.debug("PeerConnectionSession", "failed to build PeerConnectionSession json object", e);
            return;
        }
        this.publishStartTime = System.currentTimeMillis();
        this.lastRequestTime = this.publishStartTime;
        this.sendPublish(jBody, 0);
    }

    /**
     * The ack carries the same body and try count, so a retry resends the identical request,
     * including its eventSessionId.
     */
    private void sendPublish(final JSONObject jBody, final int tryTime)
    {
        if (PatchProxy.proxy(new Object[]{jBody, new Integer(tryTime)}, this, changeQuickRedirect, false, 40961).isSupported) {
            return;
        }
        this.clientStatus = ClientStatus.ClientStatusOfferSent;

        LogUtil.info("PeerConnectionSession", String.format("publish stream:%s uid:%s retry:%d", streamId, userId, tryTime));

        SignalingMessage message = SignalingMessage.builder()
                 .setSignaling("publish")
                 .setStreamUser(this.userId).setRequestId(traceId).setMessage(jBody)
                 .setAck((error, result) -> {
                     onPublishResponse(tryTime, jBody, error, result);
                 })
                 .build();
        context.eventHandler.onSignalingMessage(message);
    }

    /**
     * Moves response handling off the ack callback onto ThreadPool; only the response, body and
     * try count are passed on.
     */
    private void onPublishResponse(int tryTime, JSONObject jBody, String error, JSONObject jResponse)
    {
        if (PatchProxy.proxy(new Object[]{new Integer(tryTime), jBody, error, jResponse}, this, changeQuickRedirect, false, 40992).isSupported) {
            return;
        }
        final PeerConnectionSession session = this;
        ThreadPool.execute(() -> {
            session.handlePublishResponse(jResponse, tryTime, jBody);
        });
    }

    /**
     * On 200 the stream id comes from the response; if it is missing an error is reported and
     * nothing else happens, and if the session stopped meanwhile the new stream is unpublished at
     * once. 4xx replies are not retried, with 403 raising a permission error. 5xx replies are
     * resent after getRetryDelay: try 0 fails, 1 and 2 are resent after 1000 ms, and a third
     * failure raises -2002 instead. A missing code reads as 0 and is only logged.
     */
    private void handlePublishResponse(JSONObject jResponse, int tryTime, JSONObject jBody)
    {
        if (PatchProxy.proxy(new Object[]{jResponse, new Integer(tryTime), jBody}, this, changeQuickRedirect, false, 40993).isSupported) {
            return;
        }
        int code = -1;
        String message = null;

        LogUtil.info("PeerConnectionSession", String.format("publish response stream:%s uid:%s args:%s", streamId, userId, jResponse));

        if(context.peerConnection == null){
            LogUtil.info("PeerConnectionSession", String.format("PeerConnection is null. stream:%s uid:%s retry:%d request:%s",
                    streamId, userId, tryTime,jBody.toString()));
            return;
        }

        code = jResponse.optInt("code");
        message = jResponse.optString("message",null);
        if (code == 200) {
            streamId = jResponse.optString("streamId", null);
            if (streamId == null) {
                LogUtil.warn("PeerConnectionSession", "unable to find stream id in publish response:" + jResponse.toString());

                 StatisticsReport.reportPublish(8261001,
                     "pub ack response streamId is null. Response : " + jResponse.toString(),
                     traceId,
                     streamId,
                     userId,
                     "up",
                     System.currentTimeMillis() - publishStartTime);
                return;
            }
            if (!started) {
                LogUtil.warn("PeerConnectionSession", "publish success when pc stop stream = " + streamId + ", user = " + userId);
                unpublish();
                return;
            }
            LogUtil.info("PeerConnectionSession", String.format("publish success. create offer. uid:%s, streamId:%s", userId, streamId));
            OnStreamPublishEvent streamPublishEvent = new OnStreamPublishEvent();
            streamPublishEvent.subscribeState = "publish_succeed";
            streamPublishEvent.streamId = streamId;
            context.eventHandler.post(streamPublishEvent);

        } else if (code >= 400 && code < 500) {
            LogUtil.warn("PeerConnectionSession", String.format("failed to publish stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));

            if (code == 403) {
                context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_PERMISSION,
                        -1002,
                        userId, "no publish permisson"));
            }
            return;

        } else if (code >= 500 && code < 600) {
            LogUtil.warn("PeerConnectionSession", String.format("failed to publish stream:%s userId:%s code:%d message:%s retry:%d",
                    streamId, userId, code, message, tryTime + 1));

            if(tryTime + 1 >= 3){
                context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                        -2002,
                        userId, "publish stream failed"));
                return;
            }
            int retryTime = getRetryDelay(tryTime + 1);
            final PeerConnectionSession session = this;
            int newTryTime = tryTime + 1;
            ThreadPool.schedule(() -> {
                session.retryPublish(jBody, newTryTime);
            }, retryTime, TimeUnit.MILLISECONDS);
        } else {
            LogUtil.warn("PeerConnectionSession", String.format("failed to publish stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));
        }

    }

    /**
     * Scheduled target of handlePublishResponse; resends the stored body with the new try count.
     */
    private void retryPublish(JSONObject jBody, int tryTime) {
        if (PatchProxy.proxy(new Object[]{jBody, new Integer(tryTime)}, this, changeQuickRedirect, false, 40994).isSupported) {
            return;
        }
        sendPublish(jBody, tryTime);
    }

    /**
     * Skipped when no stream id is known, e.g. when the publish was never acknowledged. The reply
     * is only logged.
     */
    private void unpublish()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40962).isSupported) {
            return;
        }
        if(TextUtils.isEmpty(streamId)){
            LogUtil.warn("PeerConnectionSession", "unpublish ignore when stream = null, user = " + userId);
            return;
        }
        JSONObject jBody = new JSONObject();
        try {
            jBody.put("streamId", this.streamId);
            jBody.put("eventSessionId",eventSessionId);
        } catch (JSONException e) {
            LogUtil.debug("PeerConnectionSession", "failed to build PeerConnectionSession json object", e);
            return;
        }
        LogUtil.info("PeerConnectionSession", "send unpublish message ");

        SignalingMessage message = SignalingMessage.builder()
                .setSignaling("unpublish")
                .setMessage(jBody).setStreamId(this.streamId).setStreamUser(this.userId)
                .setAck((error, result) -> {
                    onUnpublishResponse(error, result);
                }).build();
        context.eventHandler.onSignalingMessage(message);
    }

    /**
     * Logs the reply on ThreadPool.
     */
    private static void onUnpublishResponse(String error, JSONObject jResponse)
    {
        if (PatchProxy.proxy(new Object[]{error, jResponse}, null, changeQuickRedirect, true, 40990).isSupported) {
            return;
        }
        ThreadPool.execute(() -> {
            logResponse(jResponse);
        });
    }

    private static void logResponse(JSONObject jResponse) {
        if (PatchProxy.proxy(new Object[]{jResponse}, null, changeQuickRedirect, true, 40991).isSupported) {
            return;
        }
        LogUtil.info("PeerConnectionSession", jResponse != null ? jResponse.toString() : null);
    }

    /**
     * Makes localSdpObserver.onSetSuccess send the publish request once: the answer path re-sets
     * the same local description through the same observer, and this flag stops those later
     * successes from publishing again. restart() clears it.
     */
    public boolean localDescriptionSet = false;
    /**
     * Asks to receive audio and video; a camera publisher also asks for as many simulcast layers
     * as there are video stream descriptions, matching the encodings from
     * buildTrackInitParameters. The result arrives in localSdpObserver.
     */
    private void createOffer(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40963).isSupported) {
            return;
        }

        LogUtil.info("PeerConnectionSession", String.format("uid:%s streamId:%s start create offer", userId, streamId));

        clientStatus = ClientStatus.ClientStatusOfferCreated;

        MediaConstraints sdpConstraints = new MediaConstraints();
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));

        if (ByteRtcData.getInstance().getVideoStreamDescriptions() != null) {
            if (isPublisher && !isScreen){
                sdpConstraints.mandatory.add(new MediaConstraints.KeyValuePair("googNumSimulcastLayers", String.valueOf(ByteRtcData.getInstance().getVideoStreamDescriptions().length)));
            }
        }
        offerStartTime = System.currentTimeMillis();

        this.localSdpWrapper.setObserver(localSdpObserver);
        context.peerConnection.createOffer(localSdpWrapper, sdpConstraints);
        audioObserver.setStartTime(System.currentTimeMillis());
    }

    /**
     * Applies the config on ThreadPool rather than on the caller's thread.
     */
    public void updateSubscribeConfig(SubscribeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 40964).isSupported) {
            return;
        }
        final PeerConnectionSession session = this;
        ThreadPool.execute(() -> {
            session.applySubscribeConfig(config);
        });
    }

    /**
     * A null or equal config changes nothing, but a stopped session is still started.
     */
    private void applySubscribeConfig(SubscribeConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 40989).isSupported) {
            return;
        }
        boolean changed = false;
        if (config != null && !config.equals(subscribeConfig)) {
            // A copy is stored so later changes by the caller do not alter it. Spatial layer -1
            // becomes 0, and 5 with three descriptions becomes 2.
            subscribeConfig = new SubscribeConfig(config);
            // keep the spatial layer within the known stream descriptions
            if (subscribeConfig.spatialLayer < 0) {
                subscribeConfig.spatialLayer = 0;
            } else if (videoStreamDescriptions != null && subscribeConfig.spatialLayer >= videoStreamDescriptions.size()) {
                subscribeConfig.spatialLayer = videoStreamDescriptions.size() - 1;
            }
            subConfigSynced = false;
            changed = true;
        }
        // A stopped session is started, which subscribes with the new config; a running one sends
        // an update only after subscription succeeded and only when something changed.
        if (!started) {
            start();
        } else if (subscribeSuccess && changed) {
            this.updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.UpdateMediaSubscribe);
        }
    }

    /**
     * Registered in start() and removed in closeSession; only ICE state and added streams are
     * acted on.
     */
    private PeerConnection.Observer peerConnectionObserver = new PeerConnection.Observer() {
        @Override
        public void onSignalingChange(PeerConnection.SignalingState signalingState) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState iceConnectionState) {
            connectionStats.updateIceState(iceConnectionState);
            // Only COMPLETED triggers the connection reports and the backoff reset.
            switch (iceConnectionState) {
            case COMPLETED:
                onIceCompleted();
                break;
            default:
                break;
            }
        }

        @Override
        public void onIceConnectionReceivingChange(boolean retrieving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState iceGatheringState) {
        }

        @Override
        public void onIceCandidate(IceCandidate iceCandidate) {
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] iceCandidates) { }

        // Publishers ignore added streams. A subscriber adopts only the stream whose id matches
        // the msid from its answer; a stream arriving before the answer is only logged here, and
        // applyAnswerSdp looks it up later with takeStream.
        @Override
        public void onAddStream(MediaStream stream) {
            if(isPublisher) {
                return;
            }

            if (!TextUtils.isEmpty(remoteStreamId) && remoteStreamId.equals(stream.getId())) {
                LogUtil.debug("PeerConnectionSession", "onAddStream find msid = " + remoteStreamId);
                addRemoteStream(stream);
                context.observerWrapper.forgetStream(stream);
            } else {
                LogUtil.debug("PeerConnectionSession", "addstream not find msid = " + stream.getId() + " " + remoteStreamId);
            }
        }

        @Override
        public void onRemoveStream(MediaStream stream) {
        }

        @Override
        public void onDataChannel(DataChannel dataChannel) { }

        @Override
        public void onRenegotiationNeeded() { }

        @Override
        public void onAddTrack(RtpReceiver receiver, MediaStream[] mediaStreams) { }
    };

    /**
     * Reports how long setting the remote description took, measured from remoteSdpTime;
     * exceptions are caught and logged so they do not escape the callback.
     */
    private SdpObserver remoteSdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(SessionDescription sessionDescription) {

        }

        @Override
        public void onSetSuccess() {
            try {
                LogUtil.info("PeerConnectionSession", "set remote sdp success uid:" + userId);
                StatisticsReport.reportSetDescription(0,
                        null,
                        traceId,
                        streamId,
                        userId,
                        isPublisher ? "up" : "down",
                        System.currentTimeMillis() - remoteSdpTime,
                        false);
            } catch (Exception e) {
                LogUtil.error("PeerConnectionSession", "Catch exception when JNI call mRemoteSdpObserver onSetSuccess, error: " + e.toString());
            }
        }

        @Override
        public void onCreateFailure(String error) {
        }

        @Override
        public void onSetFailure(String error) {
            try {
                LogUtil.warn("PeerConnectionSession", "set remote sdp failure. uid:" + userId + ", error:" + error);
                StatisticsReport.reportSetDescription(8469999, error,
                        traceId,
                        streamId,
                        userId,
                        isPublisher ? "up" : "down",
                        System.currentTimeMillis() - remoteSdpTime,
                        false);
            } catch (Exception e) {
                LogUtil.error("PeerConnectionSession", "Catch exception when JNI call mRemoteSdpObserver onSetFailure, error: " + e.toString());
            }
        }
    };

    /**
     * Handles the offer from createOffer: the offer is stored and set as the local description,
     * and running is cleared so the next answer is applied without re-setting this description
     * first.
     */
    private SdpObserver localSdpObserver = new SdpObserver() {
        @Override
        public void onCreateSuccess(final SessionDescription sdp) {
                try {
                    LogUtil.info("PeerConnectionSession", String.format("sdp create success. stream:%s user:%s is publish:%b",  streamId, userId, isPublisher));
                    StatisticsReport.reportCreateOffer(0,
                            null,
                            traceId,
                            streamId,
                            userId,
                            isPublisher ? "up" : "down",
                            System.currentTimeMillis() - offerStartTime);
                    localSdpTime = System.currentTimeMillis();
                    localDescription = sdp;
                    if (context.peerConnection != null) {
                        context.peerConnection.setLocalDescription(localSdpWrapper, localDescription);
                        context.running = false;
                    }
                } catch (Exception e) {
                    LogUtil.error("PeerConnectionSession", "Catch exception when JNI call mLocalSdpObserver onCreateSuccess, error: " + e.toString());
                }
        }

        // Also fires when the answer path re-sets the local description; for a publisher only the
        // first success after a start or restart reports, sends the publish request when a local
        // description exists, and sets context.connectionReset, which releases subscribers and
        // screen publishers waiting in their 100 ms checks.
        @Override
        public void onSetSuccess() {
            try {
                if (isPublisher && !localDescriptionSet) {
                        LogUtil.info("PeerConnectionSession", "set local sdp success uid:" + userId);
                    StatisticsReport.reportSetDescription(0,
                            null,
                            traceId,
                            streamId,
                            userId,
                            isPublisher ? "up" : "down",
                            System.currentTimeMillis() - localSdpTime,
                            true);

                            if (context.peerConnection.getLocalDescription() != null){
                                sendPublishRequest();
                            }
                            localDescriptionSet = true;
                            context.connectionReset = true;
                        }
            } catch (Exception e) {
                LogUtil.error("PeerConnectionSession", "Catch exception when JNI call mLocalSdpObserver onSetSuccess, error: " + e.toString());
            }
        }

        // A failed offer is reported as -1010 "invalid sdp"; there is no retry here.
        @Override
        public void onCreateFailure(final String error) {

                try {
                    LogUtil.warn("PeerConnectionSession", "create sdp offer failed. user:" + userId + ", reason:" + error);
                    StatisticsReport.reportCreateOffer(8449999,
                        error,
                        traceId,
                        streamId,
                        userId,
                            isPublisher ? "up" : "down",
                            System.currentTimeMillis() - offerStartTime);
                    context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_UNDEFINED,
                            -1010,
                            userId, "invalid sdp"));
                } catch (Exception e) {
                    LogUtil.error("PeerConnectionSession", "Catch exception when JNI call mLocalSdpObserver onCreateFailure, error: " + e.toString());
                }
        }

        @Override
        public void onSetFailure(final String error) {
                try {
                    LogUtil.warn("PeerConnectionSession", "set local sdp failure. uid:" + userId + " sdp, reason:" + error);
                    StatisticsReport.reportSetDescription(8469999,
                            error,
                            traceId,
                            streamId,
                            userId,
                            isPublisher ? "up" : "down",
                            System.currentTimeMillis() - localSdpTime,
                            true);
                } catch (Exception e) {
                    LogUtil.error("PeerConnectionSession", "Catch exception when JNI call mLocalSdpObserver onSetFailure, error: " + e.toString());
                }
        }
    };

    /**
     * Every remote frame records a stall timestamp and is forwarded to the renderer through its
     * capturer observer.
     */
    private VideoSink localFrameSink = new VideoSink() {
        @Override
        public void onFrame(VideoFrame frame) {
            if (PatchProxy.proxy(new Object[]{frame}, this, changeQuickRedirect, false, 41011).isSupported) {
                return;
            }
            connectionStats.getStreamStats().recordStall(System.currentTimeMillis());
            if (renderProxy != null) {
                renderProxy.getCapturerObserver().onFrameCaptured(frame);
            }
        }
    };

    /**
     * Works on a copy of subscribeConfig so the ack can tell whether the config changed while the
     * request was out. The offer is included only when the connection has a local description, the
     * temporal layer is always 0, and a new eventSessionId is made. The start time also seeds the
     * audio observer and renderer.
     */
    private void sendSubscribeRequest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40965).isSupported) {
            return;
        }
        JSONObject jBody = new JSONObject();
        JSONObject jMessage = new JSONObject();
        JSONObject jConfig = new JSONObject();
        eventSessionId = UUID.randomUUID().toString();
        SubscribeConfig config = new SubscribeConfig(subscribeConfig);
        try {
            jBody.put("data", dataEnabled);
            jBody.put("audio", audioEnabled);
            jBody.put("video", videoEnabled);
            jBody.put("streamId", streamId);
            jBody.put("eventSessionId", eventSessionId);
            if (context.peerConnection != null && context.peerConnection.getLocalDescription() != null) {
                jMessage.put("sdp", context.peerConnection.getLocalDescription().description);
                jMessage.put("type", "offer");
                jBody.put("sdpInfo", jMessage);
                jBody.put("singlePC", true);
                jBody.put("diffSdp", true);
            }

            JSONObject jEnableMediaType = new JSONObject();
            jEnableMediaType.put("video", config.videoEnabled);
            jEnableMediaType.put("audio", config.audioEnabled);
            jConfig.put("enableMediaType", jEnableMediaType);

            JSONObject jQualityLayer = new JSONObject();
            jQualityLayer.put("spatialLayer", config.spatialLayer);
            jQualityLayer.put("temporalLayer", 0);
            jConfig.put("qualityLayer", jQualityLayer);
            jBody.put("config", jConfig);
            jBody.put("compress", true);
        } catch (JSONException e) {
            LogUtil.debug("PeerConnectionSession", "failed to build PeerConnectionSession json object", e);
            return;
        }
        this.subscribeStartTime = System.currentTimeMillis();
        this.lastRequestTime = this.subscribeStartTime;
        audioObserver.setStartTime(this.lastRequestTime);
        if (renderProxy != null) {
            renderProxy.setStartTime(subscribeStartTime);
        }
        this.sendSubscribe(jBody, 0, config);
    }

    /**
     * The status becomes OfferSent before the started check, so a stopped session also changes
     * status without sending. While reportEnabled is false a signaling report is posted first.
     */
    private void sendSubscribe(final JSONObject jBody, final int tryTime, final SubscribeConfig config)
    {
        if (PatchProxy.proxy(new Object[]{jBody, new Integer(tryTime), config}, this, changeQuickRedirect, false, 40966).isSupported) {
            return;
        }
        this.clientStatus = ClientStatus.ClientStatusOfferSent;

        LogUtil.info("PeerConnectionSession", String.format("subscribe stream:%s uid:%s retry:%d", streamId, userId, tryTime));
        if (!started) {
            LogUtil.info("PeerConnectionSession", String.format("subscribe stream:%s uid:%s while peerconnection not start", streamId, userId));
            return;
        }

        final PeerConnectionSession session = this;
        if (!reportEnabled) {
            ThreadPool.post(() -> {
                session.reportCallEnableMediaType();
            });
        }

        SignalingMessage message = SignalingMessage.builder()
                .setSignaling("subscribe")
                .setMessage(jBody).setStreamId(this.streamId).setStreamUser(this.userId).setRequestId(traceId)
                .setAck((error, result) -> {
                    onSubscribeResponse(tryTime, jBody, config, error, result);
                }).build();
        context.eventHandler.onSignalingMessage(message);
    }

    /**
     * Posted report of the media types asked for, sent before the subscribe goes out.
     */
    private void reportCallEnableMediaType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40988).isSupported) {
            return;
        }
        StatisticsReport.reportSignalingEvent(0, subscribeConfig.toString(), "call-enableMediaType", "offer", streamId, userId, 0L);
    }

    /**
     * Moves response handling off the ack callback onto ThreadPool.
     */
    private void onSubscribeResponse(int tryTime, JSONObject jBody, SubscribeConfig config, String error, JSONObject jResponse)
    {
        if (PatchProxy.proxy(new Object[]{new Integer(tryTime), jBody, config, error, jResponse}, this, changeQuickRedirect, false, 40984).isSupported) {
            return;
        }
        final PeerConnectionSession session = this;
        ThreadPool.execute(() -> {
            session.handleSubscribeStreamResponse(tryTime, jBody, jResponse, config);
        });
    }

    /**
     * A 200 reports the SUBSCRIBED state and marks the config synced only while reportEnabled is
     * false, and only when the config sent still equals the current one. 403 and 404 raise errors
     * without retry. 5xx replies are resent after 1000 ms up to try 2; a third failure raises
     * -2004.
     */
    private void handleSubscribeStreamResponse(int tryTime, JSONObject jBody, JSONObject jResponse, SubscribeConfig config)
    {
        if (PatchProxy.proxy(new Object[]{new Integer(tryTime), jBody, jResponse, config}, this, changeQuickRedirect, false, 40985).isSupported) {
            return;
        }
        if(context.peerConnection == null){
            LogUtil.info("PeerConnectionSession", String.format("PeerConnection is null. stream:%s uid:%s retry:%d request:%s",
                    streamId, userId, tryTime, jBody.toString()));
            return;
        }

        int code = jResponse.optInt("code");
        String message = jResponse.optString("message");

        if (!reportEnabled) {
            long responseTime = System.currentTimeMillis();
            final PeerConnectionSession session = this;
            ThreadPool.post(() -> {
                session.reportEnableMediaType(config, responseTime);
            });
        }

        if (code == 200) {
            LogUtil.info("PeerConnectionSession", "success to subscribe: " + jResponse);
            if (!reportEnabled) {
                StreamStateChangedReportEvent subscribeEvent = StreamStateChangedReportEvent.newBuilder(
                        StreamStateChangedReportEvent.EvenType.SUBSCRIBED)
                        .setStreamId(streamId).setSessionId(roomId).setSubscribeState(SubscribeState.SUBSCRIBE_STATE_SUCCESS).setSubscribeConfig(config)
                        .build();
                context.eventHandler.onStreamStateChangedReport(subscribeEvent);

                if (config.equals(subscribeConfig)) {
                    subConfigSynced = true;
                }
            }
        } else if (code >= 400 && code < 500) {
            LogUtil.warn("PeerConnectionSession", String.format("failed to subscribe stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));
            if (code == 403 && started && context.peerConnection != null) {
                context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_PERMISSION,
                        -1003,
                        userId, "no subscribe permission"));
            }
            if (code == 404 && started && context.peerConnection != null) {
                context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                        -2003,
                        userId, "subsrcibe stream failed 404"));
            }
        } else if (code >= 500 && code < 600) {
            int newTryTime = tryTime + 1;
            LogUtil.warn("PeerConnectionSession", String.format("failed to subscribe stream:%s userId:%s code:%d message:%s retry:%d",
                    streamId, userId, code, message, newTryTime));
            if (newTryTime >= 3) {
                if (started && context.peerConnection != null) {
                    context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                            -2004,
                            userId, "subcribe stream failed"));
                }
                return;
            }
            int retryTime = getRetryDelay(newTryTime);
            final PeerConnectionSession session = this;
            ThreadPool.schedule(() -> {
                session.retrySubscribe(jBody, newTryTime, config);
            }, retryTime, TimeUnit.MILLISECONDS);
        } else {
            LogUtil.warn("PeerConnectionSession", String.format("failed to subscribe stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));
        }
    }

    /**
     * Duration is measured from subscribeStartTime, which a retry does not reset, so it covers all
     * tries.
     */
    private void reportEnableMediaType(SubscribeConfig config, long responseTime) {
        if (PatchProxy.proxy(new Object[]{config, new Long(responseTime)}, this, changeQuickRedirect, false, 40987).isSupported) {
            return;
        }
        StatisticsReport.reportSignalingEvent(0, config.toString(), "enableMediaType", "offer", streamId, userId, responseTime - subscribeStartTime);
    }

    /**
     * Scheduled target of handleSubscribeStreamResponse.
     */
    private void retrySubscribe(JSONObject jBody, int tryTime, SubscribeConfig config) {
        if (PatchProxy.proxy(new Object[]{jBody, new Integer(tryTime), config}, this, changeQuickRedirect, false, 40986).isSupported) {
            return;
        }
        sendSubscribe(jBody, tryTime, config);
    }

    /**
     * Sends the stream id and the current eventSessionId; the reply is only logged.
     */
    private void unsubscribe(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40967).isSupported) {
            return;
        }
        JSONObject jBody = new JSONObject();

        try {
            jBody.put("streamId", this.streamId);
            jBody.put("eventSessionId", eventSessionId);
        } catch (JSONException e) {
            LogUtil.debug("PeerConnectionSession", "failed to build PeerConnectionSession json object", e);
            return;
        }
        LogUtil.info("PeerConnectionSession", "send unsubscribe message ");
        unsubscribeStartTime = System.currentTimeMillis();

        SignalingMessage message = SignalingMessage.builder()
                .setSignaling("unsubscribe")
                .setMessage(jBody).setStreamId(this.streamId).setStreamUser(this.userId)
                .setAck((error, result) -> {
                    onUnsubscribeResponse(error, result);
                }).build();
        context.eventHandler.onSignalingMessage(message);
    }

    /**
     * Logs the reply on ThreadPool.
     */
    private static void onUnsubscribeResponse(String error, JSONObject jResponse)
    {
        if (PatchProxy.proxy(new Object[]{error, jResponse}, null, changeQuickRedirect, true, 40982).isSupported) {
            return;
        }

        ThreadPool.execute(() -> {
            logUnsubscribeResponse(jResponse);
        });
    }

    private static void logUnsubscribeResponse(JSONObject jResponse) {
        if (PatchProxy.proxy(new Object[]{jResponse}, null, changeQuickRedirect, true, 40983).isSupported) {
            return;
        }
        LogUtil.info("PeerConnectionSession", jResponse == null? "" : jResponse.toString());
    }

    /**
     * Deferred until subscription succeeded; subscribeUpdatePending makes handleInitMessage send
     * it then. The request lists this one stream with the current config, and a copy of the config
     * travels with it for comparison.
     */
    public void updateSubscribe()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40968).isSupported) {
            return;
        }

        if (!subscribeSuccess) {
            LogUtil.warn("PeerConnectionSession", "updateSubscribeConfig wait for subscribe success");
            subscribeUpdatePending = true;
            return;
        }

        JSONObject jBody = new JSONObject();
        JSONArray jStreamList =  new JSONArray();
        JSONObject jConfig = new JSONObject();
        try {
            jStreamList.put(this.streamId);
            jBody.put("streamList", jStreamList);

            JSONObject jEnableMediaType = new JSONObject();
            jEnableMediaType.put("video", this.subscribeConfig.videoEnabled);
            jEnableMediaType.put("audio", this.subscribeConfig.audioEnabled);
            jConfig.put("enableMediaType", jEnableMediaType);

            JSONObject jQualityLayer = new JSONObject();
            jQualityLayer.put("spatialLayer", this.subscribeConfig.spatialLayer);
            jQualityLayer.put("temporalLayer", 0);
            jConfig.put("qualityLayer", jQualityLayer);
            jBody.put("config", jConfig);
        } catch (JSONException e) {
            LogUtil.debug("PeerConnectionSession", "failed to build PeerConnectionSession json object", e);
            return;
        }
        this.updateSubscribeStartTime = System.currentTimeMillis();
        this.sendUpdateSubscribe(jBody, 0, new SubscribeConfig(subscribeConfig));
    }

    /**
     * Sends at most three times (tries 0, 1, 2); later calls and calls on a stopped session are
     * dropped.
     */
    private void sendUpdateSubscribe(JSONObject jBody, int tryTime, SubscribeConfig config)
    {
        if (PatchProxy.proxy(new Object[]{jBody, new Integer(tryTime), config}, this, changeQuickRedirect, false, 40969).isSupported) {
            return;
        }
        if(tryTime >= 3){
            LogUtil.warn("PeerConnectionSession", String.format("updateSubscribeConfig stream:%s userId:%s exceed max retry times",
                    streamId, userId));
            return;
        }
        LogUtil.info("PeerConnectionSession", String.format("updateSubscribeConfig stream:%s uid:%s retry:%d request:%s", streamId, userId, tryTime, jBody.toString()));
        if (!started) {
            LogUtil.info("PeerConnectionSession", String.format("updateSubscribeConfig stream:%s uid:%s while peerconnection not start", streamId, userId));
            return;
        }

        SignalingMessage message = SignalingMessage.builder()
                .setSignaling("updateSubscribe")
                .setMessage(jBody).setStreamUser(this.userId)
                .setAck((error, result) -> {
                    onUpdateSubscribeResponse(tryTime, jBody, config, error, result);
                }).build();
        context.eventHandler.onSignalingMessage(message);
    }


    private void onUpdateSubscribeResponse(int tryTime, JSONObject jBody, SubscribeConfig config, String error, JSONObject jResponse)
    {
        if (PatchProxy.proxy(new Object[]{new Integer(tryTime), jBody, config, error, jResponse}, this, changeQuickRedirect, false, 40979).isSupported) {
            return;
        }
        final PeerConnectionSession session = this;
        ThreadPool.execute(() -> {
            session.handleSubscribeResponse(tryTime, jBody, jResponse, config);
        });
    }

    /**
     * 5xx replies are resent at once on ThreadPool, and only while the config sent is still
     * current, since a newer config sends its own update; the third failure raises -2004, reports
     * FAILED_SIGNAL, and its resend is dropped by the try cap. Any non-200 at try 2 reports
     * FAILED_SIGNAL.
     */
    private void handleSubscribeResponse(int tryTime, JSONObject jBody, JSONObject jResponse, SubscribeConfig config)
    {
        if (PatchProxy.proxy(new Object[]{new Integer(tryTime), jBody, jResponse, config}, this, changeQuickRedirect, false, 40980).isSupported) {
            return;
        }
        int code = -1;
        String message = null;
        if(context.peerConnection == null){
            LogUtil.info("PeerConnectionSession", String.format("PeerConnection is null. stream:%s uid:%s retry:%d request:%s",
                    streamId, userId, tryTime,jBody.toString()));
            return;
        }

        code = jResponse.optInt("code");
        message = jResponse.optString("message");

        if(code == 200){
            LogUtil.info("PeerConnectionSession", "success to updateSubscribeConfig: " + jResponse);
        } else if(code >= 400 && code < 500){
            LogUtil.warn("PeerConnectionSession", String.format("failed to updateSubscribeConfig stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));
            if (code == 403) {
                if (started && context.peerConnection != null) {
                    context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_PERMISSION,
                            -1003,
                            userId, "no updateSubscribeConfig permisson"));
                }
            }
            if (code == 404) {
                if (started && context.peerConnection != null) {
                    context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                            -2003,
                            userId, "updateSubscribeConfig stream failed 404"));
                }
            }
        } else if (code >= 500 && code < 600) {
            LogUtil.warn("PeerConnectionSession", String.format("failed to updateSubscribeConfig stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));
            if (tryTime + 1 == 3) {
                if (started && context.peerConnection != null) {
                    context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.WARNING_UNDEFINED,
                            -2004,
                            userId, "updateSubscribeConfig stream failed"));
                }
            }

            if (config.equals(subscribeConfig)) {
                final PeerConnectionSession session = this;
                int newTryTime = tryTime + 1;
                ThreadPool.execute(() -> {
                    session.retryUpdateSubscribe(jBody, newTryTime, config);
                });
            }
        } else {
            LogUtil.warn("PeerConnectionSession", String.format("failed to updateSubscribeConfig stream:%s userId:%s code:%d message:%s",
                    streamId, userId, code, message));
        }

        // On success the live tracks of the stream are enabled or disabled to match the mute
        // flags, then SUBSCRIBED is reported and the config is marked synced if it is still
        // current.
        if (code == 200) {
            if (context.peerConnection != null && localStream != null) {
                if (localStream.videoTracks.size() > 0) {
                    for (VideoTrack videoTrack : localStream.videoTracks) {
                        if (MediaStreamTrack.State.LIVE == videoTrack.state()) {
                            videoTrack.setEnabled(!videoMuted);
                        }
                    }
                }
            }

            if (context.peerConnection != null && localStream != null) {
                if (localStream.audioTracks.size() > 0) {
                    for (AudioTrack audioTrack : localStream.audioTracks) {
                        if (MediaStreamTrack.State.LIVE == audioTrack.state()) {
                            audioTrack.setEnabled(!audioMuted);
                        }
                    }
                }
            }


            StreamStateChangedReportEvent subscribeEvent = StreamStateChangedReportEvent.newBuilder(
                    StreamStateChangedReportEvent.EvenType.SUBSCRIBED)
                    .setStreamId(streamId).setSessionId(roomId).setSubscribeState(SubscribeState.SUBSCRIBE_STATE_SUCCESS).setSubscribeConfig(config)
                    .build();
            context.eventHandler.onStreamStateChangedReport(subscribeEvent);

            if (config.equals(subscribeConfig)) {
                subConfigSynced = true;
            }
        } else if (tryTime + 1 == 3) {
            StreamStateChangedReportEvent subscribeEvent = StreamStateChangedReportEvent.newBuilder(
                    StreamStateChangedReportEvent.EvenType.SUBSCRIBED)
                    .setStreamId(streamId).setSessionId(roomId).setSubscribeState(SubscribeState.SUBSCRIBE_STATE_FAILED_SIGNAL).setSubscribeConfig(config)
                    .build();
            context.eventHandler.onStreamStateChangedReport(subscribeEvent);
        }

    }

    /**
     * Target of the immediate resend in handleSubscribeResponse.
     */
    private void retryUpdateSubscribe(JSONObject jBody, int tryTime, SubscribeConfig config) {
        if (PatchProxy.proxy(new Object[]{jBody, new Integer(tryTime), config}, this, changeQuickRedirect, false, 40981).isSupported) {
            return;
        }
        sendUpdateSubscribe(jBody, tryTime, config);
    }

    /**
     * Resends the media config after a reconnect only when the server has not confirmed it;
     * updateSubscribeStream decides between updating and starting.
     */
    public void updateSubscribeOnReconnect(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40970).isSupported) {
            return;
        }
        LogUtil.info("PeerConnectionSession", "updateSubscribeOnReconnect user = " + userId + ", subSuccess = "
            + subscribeSuccess + ", subConfigSynced = " + subConfigSynced);

        if (!subConfigSynced) {
            this.updateSubscribeStream(PeerConnectionUpdateSubscribeEvent.UpdateMediaSubscribe);
        }

    }

    public boolean isAnswerReceived() {
        return this.clientStatus == ClientStatus.ClientStatusAnswerReceived;
    }

    public void setReportEnabled(boolean reportEnabled) {
        this.reportEnabled = reportEnabled;
    }

    /**
     * Reuses an existing stream and video source; a preset is applied only to camera sources.
     * Video and audio tracks are added in that order with echo cancellation and noise suppression
     * asked for. A missing microphone permission is reported but the audio track is still created,
     * and it starts enabled only when not muted.
     */
    private void createLocalMedia()
    {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40973).isSupported) {
            return;
        }
        if (peerConnectionFactory == null) {
            LogUtil.info("PeerConnectionSession", "LocalCapturer openVideo fail : mPeerConnectionFactory is null");
            return;
        }

        if (localStream == null) {
            localStream = peerConnectionFactory.createLocalMediaStream(UUID.randomUUID().toString());
        }

        if (videoSource == null) {
            videoSource = peerConnectionFactory.createVideoSource(isScreen);
        }

        if (videoPresetSet && !isScreen) {
            videoSource.adaptOutputFormat(presetWidth, presetHeight, videoPreset.getFps());
        }

        localStreamId = localStream.getId();
        videoTrack = peerConnectionFactory.createVideoTrack(localStreamId + "v0", videoSource);
        localStream.addTrack(videoTrack);

        MediaConstraints audioConstraints = new MediaConstraints();
        audioConstraints.optional.add(new MediaConstraints.KeyValuePair("googEchoCancellation2", "true"));
        audioConstraints.optional.add(new MediaConstraints.KeyValuePair("googNoiseSuppression", "true"));
        this.checkMicrophonePermission();
        final AudioSource audioSource = peerConnectionFactory.createAudioSource(audioConstraints);
        audioTrack = peerConnectionFactory.createAudioTrack(localStreamId + "a0", audioSource);
        audioSource.dispose();
        localStream.addTrack(audioTrack);
        audioTrack.setEnabled(!audioMuted);
    }


    /**
     * Stored only while the session is not a publisher.
     */
    public void setRenderProxy(VideoRenderProxy renderProxy) {
        if (!isPublisher) {
            this.renderProxy = renderProxy;
        }
    }

    public VideoRenderProxy getRenderProxy() {
        if (renderProxy != null && !isPublisher) {
            return renderProxy;
        }
        return null;
    }

    /**
     * Runs only for publishers with local audio enabled; both RECORD_AUDIO and
     * MODIFY_AUDIO_SETTINGS are needed, a missing one raises -5002, and the outcome is reported
     * either way.
     */
    private void checkMicrophonePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40974).isSupported) {
            return;
        }
        if (isPublisher && localAudioEnabled) {
            boolean isMicrophoneEnable = hasPermission("android.permission.RECORD_AUDIO") &&
                    hasPermission("android.permission.MODIFY_AUDIO_SETTINGS");
            LogUtil.info("PeerConnectionSession", "check microphone microphone result:" + isMicrophoneEnable);
            if (!isMicrophoneEnable) {
                context.eventHandler.onErrorReport(new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_PERMISSION,
                        -5002,
                        userId, "no microphone permission"));
            }
            StatisticsReport.reportMediaPermission("microphone",
                    isMicrophoneEnable,
                        isMicrophoneEnable ? "permission_authored" : "permission_restricted");
        }
    }

    /**
     * False when no context was set or it has been collected.
     */
    boolean hasPermission(String permission) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 40975);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return this.contextRef != null && this.contextRef.get() != null && this.contextRef.get().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Releases the renderer and clears startRequested and the stats observer, so a later reconnect
     * does not start this session again unless it is started; it does not stop the session itself.
     */
    public void release() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40976).isSupported) {
            return;
        }

        if (this.renderProxy != null) {
            this.renderProxy.release();
        }

        startRequested = false;
        setStatsObserver(null);
    }

    /**
     * Publishers ignore these events. StartSubscribe sends only when some media is enabled and the
     * session is started; StopSubscribe sends only after a subscribe. UpdateMediaSubscribe sends
     * an update once subscribed, and otherwise, with some media enabled, starts the session and
     * marks subscribeStarted without sending anything itself.
     */
    private void updateSubscribeStream(PeerConnectionUpdateSubscribeEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 40977).isSupported) {
            return;
        }
        LogUtil.info("PeerConnectionSession", "updateSubscribeStream user = " + userId + ", event = " + event);
        if (isPublisher) {
            return;
        }

        if (event == PeerConnectionUpdateSubscribeEvent.StartSubscribe) {
            if ((subscribeConfig.videoEnabled || subscribeConfig.audioEnabled) && started) {
                sendSubscribeRequest();
                subscribeStarted = true;
            }
            return;
        }

        if (event == PeerConnectionUpdateSubscribeEvent.StopSubscribe) {
            if (subscribeStarted) {
                unsubscribe();
                subscribeStarted = false;
            }
            return;
        }

        if (subscribeStarted) {
            updateSubscribe();
        } else if (subscribeConfig.videoEnabled || subscribeConfig.audioEnabled) {
            if (!started) {
                start();
            }
            subscribeStarted = true;
        }
    }

    /**
     * Emits the first-audio event, local for publishers and remote for subscribers with a render
     * report, then removes the observer on ThreadPool so it fires once per attached sink. While
     * muted nothing is reported and the observer stays attached.
     */
    @Override
    public void onSpeakingStarted(String label, long duration) {
        if (PatchProxy.proxy(new Object[]{label, new Long(duration)}, this, changeQuickRedirect, false, 40971).isSupported) {
            return;
        }

        if (audioMuted) return;

        if (isPublisher) {
            FirstFrameReportEvent reportEvent = FirstFrameReportEvent.newBuilder(FirstFrameReportEvent.FrameType.LOCAL_AUDIO)
                    .setUserId(userId).build();
            context.eventHandler.onFirstFrameReport(reportEvent);
        } else {
            FirstFrameReportEvent reportEvent = FirstFrameReportEvent.newBuilder(FirstFrameReportEvent.FrameType.REMOTE_AUDIO)
                    .setUserId(userId).build();
            context.eventHandler.onFirstFrameReport(reportEvent);

            StatisticsReport.reportFirstRemoteAudioRender(duration, getEventSessionId(), getStreamId(), label);
        }

        final PeerConnectionSession session = this;
        ThreadPool.execute(() -> {
            session.removeRemoteAudioSink();
        });

    }

    /**
     * Removes the observer from the first live audio track, the same rule used when it was added,
     * for both publisher and subscriber streams.
     */
    private void removeRemoteAudioSink() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40978).isSupported) {
            return;
        }
        if (localStream.audioTracks.size() > 0) {
            for (AudioTrack audioTrack : localStream.audioTracks) {
                if (MediaStreamTrack.State.LIVE == audioTrack.state()) {
                    audioTrack.removeSink(audioObserver);
                    break;
                }
            }
        }
    }

    /**
     * Ignored for subscribers; the value is sent as "localvideo" in the next publish request.
     */
    public void setLocalVideoEnabled(boolean enabled) {
        if (isPublisher) {
            localVideoEnabled = enabled;
        }
    }

    /**
     * Ignored for subscribers; the value is sent as "localaudio" and decides whether the
     * microphone permission check runs.
     */
    public void setLocalAudioEnabled(boolean enabled) {
        if (isPublisher) {
            localAudioEnabled = enabled;
        }
    }

    public String getEventSessionId() {
        return eventSessionId;
    }

    private void clearEventSessionId() {
        eventSessionId = "";
    }

    /**
     * 1000 ms for tries up to 5 and 5000 ms after that; the publish and subscribe retries stop at
     * try 2, so they always wait 1000 ms.
     */
    private int getRetryDelay(int tryTime){
        if(tryTime <= 5){
            return 1000;
        }else {
            return 5000;
        }
    }

    /**
     * Publishers get one lazily created observer that feeds their current video source;
     * subscribers get null.
     */
    public CapturerObserver getCapturerObserver() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40972);
        if (proxyResult.isSupported) {
            return (CapturerObserver) proxyResult.result;
        }
        if (isPublisher) {
            if (capturerObserver == null) {
                capturerObserver = new SessionCapturerObserver();
            }
            return capturerObserver;
        } else {
            return null;
        }
    }
}
