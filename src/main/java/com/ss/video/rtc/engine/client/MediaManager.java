/*
 * Runs the media side of a real-time call on Android: it owns the WebRTC PeerConnectionFactory,
 * one publishing session for the local camera stream, an optional screen-share session, and a map
 * of subscribed remote sessions keyed by stream id. Most public calls queue their work with
 * ThreadPool.runOnEngineThread, so the shared fields are changed from that one path; view setup
 * hops to the UI thread, and app callbacks go out on the callback thread. A JOIN channel event
 * moves state from IDLE to IN_ROOM. The later join-success event builds the factory and session
 * context, then syncs the publish, screen and subscribe sessions against the server's stream list,
 * and stream and signaling events keep them current after that. Leaving tears everything down back
 * to IDLE, while self-rescheduling tasks pull stats from the shared peer connection to report
 * media stats, network quality and audio volume.
 */
package com.ss.video.rtc.engine.client;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.UiThread;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.webrtc.ConfigMessage;
import com.ss.video.rtc.base.netstate.NetworkStateManager;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.base.utils.NetworkUtils;
import com.ss.video.rtc.engine.ByteStream;
import com.ss.video.rtc.engine.IByteArrayAllocator;
import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.SubscribeConfig;
import com.ss.video.rtc.engine.SubscribeState;
import com.ss.video.rtc.engine.VideoCanvas;
import com.ss.video.rtc.engine.VideoStreamDescription;
import com.ss.video.rtc.engine.adapter.VideoSinkAdapter;
import com.ss.video.rtc.engine.data.ByteRtcData;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.device.DeviceError;
import com.ss.video.rtc.engine.event.device.DeviceState;
import com.ss.video.rtc.engine.event.device.DeviceType;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.event.engine.ChannelControlEvent;
import com.ss.video.rtc.engine.event.network.NetworkQualityEvent;
import com.ss.video.rtc.engine.event.report.AudioVolumeReportEvent;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.event.report.StreamAttributesChangedReportEvent;
import com.ss.video.rtc.engine.event.report.StreamStateChangedReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnEngineChangeEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnStreamStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.SignalingMessageRelayEvent;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.loader.RtcNativeLibraryListenerImpl;
import com.ss.video.rtc.engine.loader.RtcNativeLibraryLoader;
import com.ss.video.rtc.engine.loader.RtcNativeLibraryLoaderImpl;
import com.ss.video.rtc.engine.loader.RtcNativeLibraryLoaderListener;
import com.ss.video.rtc.engine.mediaio.BaseVideoCapturer;
import com.ss.video.rtc.engine.mediaio.IFrameRender;
import com.ss.video.rtc.engine.mediaio.IVideoSink;
import com.ss.video.rtc.engine.signaling.SignalingMessage;
import com.ss.video.rtc.engine.statistics.NetworkQualityInfo;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.ui.RenderView;
import com.ss.video.rtc.engine.ui.VideoFrameRender;
import com.ss.video.rtc.engine.utils.AudioUtils;
import com.ss.video.rtc.engine.utils.ExtVideoFrame;
import com.ss.video.rtc.engine.utils.ThreadPool;
import com.ss.video.rtc.engine.video.VideoPreset;
import com.ss.video.rtc.engine.video.VideoProfile;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.Loggable;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsCollectorCallback;
import org.webrtc.RTCStatsReport;
import org.webrtc.RendererCommon;
import org.webrtc.audio.AudioDeviceModule;
import org.webrtc.audio.AudioDeviceObserver;
import org.webrtc.audio.AudioMixObserver;
import org.webrtc.audio.JavaExternalAudioDeviceModule;
import org.webrtc.audio.LegacyAudioDeviceModule;
import org.webrtc.audio.LegacyAudioDeviceObserver;
import org.webrtc.audio.RtcAudioMix;
import org.webrtc.audio.WebRtcAudioMixObserver;
import org.webrtc.voiceengine.WebRtcAudioManager;

/**
 * Implements IRTCStatsObserver because every session it creates gets setStatsObserver(this), so
 * closed-stream notices from each session come back to onStreamClosed.
 */
@SuppressLint("DefaultLocale")
public class MediaManager implements PeerConnectionSession.IRTCStatsObserver {
    /**
     * A STREAM_FAILED event whose message equals one of these strings exactly is logged and
     * skipped instead of restarting its session. List.contains does a whole-string match, so a
     * message that only contains one of these phrases still triggers a restart.
     */
    private static List<String> ignoredFailMessages = Arrays.asList("not receive data over", "not be ready over");
    private String roomId;
    private Context context;
    private PeerConnectionFactory peerConnectionFactory = null;
    private PerformanceController performanceController = null;
    private EglBase eglBase = null;
    /**
     * Set in the join-success task and cleared in destroyInternal. The stats loop and the volume
     * loop read it on every tick to decide whether to keep rescheduling.
     */
    private boolean joined = false;
    /**
     * Written on the engine thread (factory created, leave) and read directly on caller threads by
     * startAudioMixing and playEffect, so it is volatile to make that write visible without
     * hopping threads.
     */
    private volatile boolean engineReady;
    private PeerConnectionSessionContext sessionContext;
    /**
     * Compared only against literal role numbers: role 1 is the only role that publishes or
     * screen-shares, and role 4 makes onJoinRoomSuccess return before any work is queued.
     */
    private int clientRole = 2;
    /**
     * Subscribed sessions keyed by stream id. With subscribeLocalStream on it can also hold a
     * session for this client's own published stream, added through addStream under a "_self"
     * client id.
     */
    private ConcurrentHashMap<String, PeerConnectionSession> remoteSessions = new ConcurrentHashMap<>();
    /**
     * Session id of the current room, taken from the JOIN event; isSessionCurrent drops stream
     * events that carry any other session id.
     */
    private String roomSessionId;
    /**
     * Canvases keyed by user id and screen flag. A canvas stored before its stream arrives is
     * picked up by addStream when the session is created.
     */
    private VideoCanvasManager canvasManager = new VideoCanvasManager();
    /**
     * Sink adapters keyed by user id and screen flag; removeStream and removeRemoteVideoInternal
     * drop entries, and leave clears them all.
     */
    private VideoSinkManager sinkManager = new VideoSinkManager();
    /**
     * Camera or external capturer chosen by createVideoCapturer. It is released and nulled on
     * leave, and recreated on the next join success or when the external-source mode changes.
     */
    private BaseVideoCapturer streamCapturer;
    private RtcNativeLibraryLoader nativeLibLoader = null;
    private RtcNativeLibraryLoaderListener nativeLibListener;
    /**
     * Publishing session for the camera stream, created by setupPublishSession only for role 1 and
     * released on leave.
     */
    private PeerConnectionSession localSession = null;
    /**
     * Screen-share publishing session; its stream id also counts as local in isLocalStream, and
     * its msid is checked when routing stats.
     */
    private PeerConnectionSession screenSession = null;
    /**
     * Fans capturer frames out to the local view or sink. It is built once per capturer in
     * setupLocalRenderProxy and dropped whenever the capturer is replaced.
     */
    private VideoRenderProxy localRenderProxy = null;

    public enum State {
        IDLE,
        IN_ROOM
    }

    /**
     * IDLE until a JOIN channel event, back to IDLE on leave or setChannelStateIdleBeforeLeave;
     * most stream events and subscribe calls are refused unless it is IN_ROOM.
     */
    private State state = State.IDLE;

    /**
     * Global switches set by enable/disableVideo and enable/disableAudio. New remote sessions are
     * muted when either switch is off, whatever the subscribe-mute flags say.
     */
    private boolean videoEnabled = true;
    private boolean audioEnabled = true;
    /**
     * Cached local capture switches: applied to the factory and local session when those exist,
     * and otherwise kept for setupPublishSession and initPeerConnectionFactory.
     */
    private boolean localVideoEnabled = true;
    private boolean localAudioEnabled = true;
    /**
     * Publish-side mute flags. They are cached even before the local session exists, so
     * setupPublishSession can apply them when it creates the session.
     */
    private boolean audioMuted = false;
    private boolean videoMuted = false;
    /**
     * Subscribe-side mute flags applied to every remote session created after they are set; the
     * muteRemote* methods also push them to existing sessions.
     */
    private boolean subscribeAudioMuted = false;
    private boolean subscribeVideoMuted = false;
    /**
     * When true, new remote sessions start immediately and subscribeStream/unsubscribeStream are
     * refused. It is reset to true on every leave.
     */
    private boolean autoSubscribe = true;
    /**
     * Guards startPreviewInternal against starting capture twice. It is cleared by stopPreview and
     * by leave, and it blocks setExternalVideoSource while true.
     */
    private boolean previewing = false;

    private int audioSetting;
    private int videoWidth = 0;
    private int videoHeight = 0;
    /**
     * Refreshed from VideoProfile when preview starts and when a video-enabled local session is
     * first created; the width and height fields copy its size at the same moments.
     */
    private VideoPreset videoPreset = null;
    private VideoPreset screenPreset = null;
    private boolean volumeIndicatorEnabled = true;
    /**
     * Period in milliseconds of volumeReportTask. A new positive value takes effect at the task's
     * next reschedule.
     */
    private int volumeIntervalMs = 2000;
    /**
     * Picks ExternalVideoCapturer over LocalVideoCapturer in createVideoCapturer; changed only
     * through setExternalVideoSourceInternal, which recreates the capturer.
     */
    private boolean externalVideoSource = false;
    private boolean externalNeedRender = false;
    /**
     * Set when startScreenShare runs before the room and factory are ready; retryScreenShare,
     * called on join success, sees it and starts the share then.
     */
    private boolean pendingScreenShare = false;
    /**
     * Passed to every VideoSinkAdapter built in setupRemoteVideoInternal, so it must be set before
     * remote sinks are set up to take effect for them.
     */
    private IByteArrayAllocator byteArrayAllocator;
    /**
     * Makes startVolumeIndicator start the stats and volume loops only once; scheduleStatsReport
     * clears it when it stops rescheduling because joined is false.
     */
    private boolean volumeReportScheduled = false;
    /**
     * When true, this client's own published stream is subscribed like a remote one instead of
     * being skipped in addStream and syncSubscribeStreams.
     */
    private boolean subscribeLocalStream = false;
    private EventHandler eventHandler;
    private String localUserId;
    /**
     * Cleared after the first join success, so the full-retry path in onJoinRoomSuccess can only
     * run on a later, reconnecting join.
     */
    private boolean firstJoin = true;
    /**
     * Number of consecutive "transport" stats queries since ICE connected. The first three polls
     * ask for transport stats and later polls ask for media stats; losing the connection resets it
     * to 0.
     */
    private int transportStatsCount = 0;

    /**
     * Builds the screen-share session with local video on, local audio off and both streams
     * unmuted, flagged as screen. The caller still has to start it and attach it to the screen
     * capturer; the shown body always returns a new object, though the caller checks for null.
     */
    @Nullable
    private PeerConnectionSession createScreenSession() {
        LogUtil.i("MediaManager", "create LocalScreenSession");

        // Uses the current factory, ids and shared session context, so it is only meaningful after
        // initPeerConnectionFactory has run for this room.
        PeerConnectionSession session = new PeerConnectionSession(peerConnectionFactory, localUserId, roomId, roomSessionId, sessionContext);
        session.startPublish(true, false, false);
        session.muteAudioStream(false);
        session.muteVideoStream(false);
        session.setLocalAudioEnabled(false);
        session.setLocalVideoEnabled(true);
        session.setStatsObserver(this);
        session.setScreen(true);
        session.setContext(context);

        return session;
    }

    /**
     * Bridges native mixer callbacks. Finish events go to the app handler on the callback thread,
     * with app exceptions caught and logged. Loopback start and stop go to the engine thread and
     * act on the factory only if it still exists, so a callback arriving after leave does nothing.
     */
    public AudioMixObserver audioMixObserver = new AudioMixObserver() {
        @Override
        public void onAudioMixingFinish() {
            // The handler is fetched again at delivery time, so a handler registered or cleared in
            // between is respected.
            ThreadPool.runOnCallbackThread(() -> notifyAudioMixingFinished());
        }

        // Skips delivery when no app handler is registered. Any exception thrown by the app's
        // handler is logged rather than allowed to escape into the callback thread.
        private void notifyAudioMixingFinished() {
            IRtcEngineEventHandler handler = RtcEngineImpl.getEventHandler();
            if (handler != null) {
                try {
                    handler.onAudioMixingFinished();
                } catch (Exception e) {
                    LogUtil.e("MediaManager", "Exception in App thread when handler onAudioMixingFinished , e: " + e.getMessage());
                }
            }
        }

        @Override
        public void onAudioEffectFinish(int soundId) {
            ThreadPool.runOnCallbackThread(() -> notifyAudioEffectFinished(soundId));
        }

        private void notifyAudioEffectFinished(int soundId) {
            IRtcEngineEventHandler handler = RtcEngineImpl.getEventHandler();
            if (handler != null) {
                try {
                    handler.onAudioEffectFinished(soundId);
                } catch (Exception e) {
                    LogUtil.e("MediaManager", "Exception in App thread when handler onAudioEffectFinished , e: " + e.getMessage());
                }
            }
        }

        @Override
        public void onAudioLoopbackStart() {
            // Queued to the engine thread so the factory field is read on the same thread that
            // creates and disposes it.
            ThreadPool.runOnEngineThread(() -> startAudioLoopback());
        }

        // The factory is null between leave and the next join success, so a loopback callback that
        // arrives in that window becomes a no-op.
        private void startAudioLoopback() {
            if (peerConnectionFactory != null) {
                peerConnectionFactory.startMixAudioLoopback();
            }
        }

        @Override
        public void onAudioLoopbackFinish() {
            ThreadPool.runOnEngineThread(() -> stopAudioLoopback());
        }

        private void stopAudioLoopback() {
            if (peerConnectionFactory != null) {
                peerConnectionFactory.stopMixAudioLoopback();
            }
        }
    };

    /**
     * Registered in the constructor and removed in destroyInternal; it is kept in a field so that
     * exactly the same instance can be removed.
     */
    private NetworkStateManager.NetworkStateListener networkListener;
    /**
     * External-audio settings are read only while the factory is being built in
     * initPeerConnectionFactory, so setExternalAudioDevice has to be called before the join
     * success that creates the factory.
     */
    boolean externalAudioEnabled = false;
    /**
     * Created once, on the first factory build with external audio enabled, and reused after that;
     * the push and pull frame methods return false while it is null.
     */
    private JavaExternalAudioDeviceModule externalAudioModule = null;
    /**
     * Created in the constructor, released and nulled on leave, and recreated by
     * initPeerConnectionFactory when no external module is used.
     */
    private LegacyAudioDeviceModule legacyAudioModule;
    private PeerConnectionFactory.Options factoryOptions = null;
    private AudioDeviceObserver audioDeviceObserver = null;
    int sampleRate;
    int recordChannelNum;
    int playoutChannelNum;
    /**
     * Created lazily on the callback thread after join success and released on leave; every mixing
     * and effect method returns -1 while it is null.
     */
    private RtcAudioMix audioMixer;
    /**
     * Started on a JOIN event and stopped on leave; onStreamClosed feeds it zero samples for
     * streams that close.
     */
    private RTCStatsObserver statsObserver = new RTCStatsObserver();
    /**
     * Shared callback for every "transport" and "media" stats query made by scheduleStatsReport.
     */
    private RTCStatsCollectorCallback statsCallback = report -> onStatsReport(report);
    /**
     * Cached local preview mode in which only the value 1 mirrors the local view. It survives
     * leave and is re-applied on the next JOIN.
     */
    private int localViewMode = 0;
    /**
     * Turns audio device lifecycle callbacks into MediaDeviceInfo events: a record device maps to
     * MICROPHONE, anything else to SPEAKER, and the raw error code goes through DeviceError.get.
     */
    private LegacyAudioDeviceObserver legacyAudioObserver = new LegacyAudioDeviceObserver() {

        @Override
        public void onAudioDeviceInit(boolean isRecord, int errorCode, String errorMsg) {
            LogUtil.i("MediaManager", "[init] record = " + isRecord + ", error = " + errorCode + ", verbose = " + errorMsg);
            // The same mapping is repeated for start and stop; only the DeviceState value differs
            // between the three callbacks.
            MediaDeviceInfo mediaDeviceInfo = new MediaDeviceInfo(isRecord ? DeviceType.MICROPHONE : DeviceType.SPEAKER,
                    DeviceState.INIT,
                    DeviceError.get(errorCode),
                    errorMsg);

            eventHandler.onMediaDeviceInfo(mediaDeviceInfo);
        }

        @Override
        public void onAudioDeviceStart(boolean isRecord, int errorCode, String errorMsg) {
            LogUtil.i("MediaManager", "[start] record = " + isRecord + ", error = " + errorCode + ", verbose = " + errorMsg);
            MediaDeviceInfo mediaDeviceInfo = new MediaDeviceInfo(isRecord ? DeviceType.MICROPHONE : DeviceType.SPEAKER,
                    DeviceState.START,
                    DeviceError.get(errorCode),
                    errorMsg);

            eventHandler.onMediaDeviceInfo(mediaDeviceInfo);
        }

        @Override
        public void onAudioDeviceStop(boolean isRecord, int errorCode, String errorMsg) {
            LogUtil.i("MediaManager", "[stop] record = " + isRecord + ", error = " + errorCode + ", verbose = " + errorMsg);
            MediaDeviceInfo mediaDeviceInfo = new MediaDeviceInfo(isRecord ? DeviceType.MICROPHONE : DeviceType.SPEAKER,
                    DeviceState.STOP,
                    DeviceError.get(errorCode),
                    errorMsg);

            eventHandler.onMediaDeviceInfo(mediaDeviceInfo);
        }
    };

    /**
     * Setup order matters: eglBase is created before createVideoCapturer because the camera
     * capturer takes its context, and performanceController is built before
     * initVideoStreamDescriptions, which reads from it.
     */
    public MediaManager(Context context, RtcNativeLibraryLoader nativeLibLoader, EventHandler eventHandler) {
        LogUtil.i("MediaManager", "mediaManager create context" + context + "rtcNativeLibraryLoader" + nativeLibLoader);
        this.context = context;
        // One EGL base is shared by the camera capturer, every view init in initVideoView, and the
        // factory's hardware encoder context.
        this.eglBase = EglBase.create();
        this.nativeLibLoader = nativeLibLoader;
        this.eventHandler = eventHandler;
        this.nativeLibListener = new RtcNativeLibraryListenerImpl(eventHandler);
        // The native-library listener is registered statically before
        // PeerConnectionFactory.initialize so that load events during initialization reach
        // eventHandler.
        PeerConnectionFactory.setNativeLibLoadListener(this.nativeLibListener);
        // The capturer is built before any room exists, using externalVideoSource's default of
        // false, so a fresh manager starts with a camera capturer.
        streamCapturer = createVideoCapturer();
        this.performanceController = new PerformanceController(context);
        // Fills two video stream descriptions from the performance controller and stores them
        // globally in ByteRtcData.
        initVideoStreamDescriptions();
        // The native log level is taken from LogUtil once, here; a later change to LogUtil's level
        // does not change what the native layer forwards.
        PeerConnectionFactory.InitializationOptions initializationOptions =
                PeerConnectionFactory.InitializationOptions.builder(this.context)
                        .setEnableInternalTracer(true)
                        .setNativeLibraryLoader(nativeLibLoader != null ? nativeLibLoader : new RtcNativeLibraryLoaderImpl())
                        .setInjectableLogger(webrtcLogger, toLogSeverity(LogUtil.getLogLevel()))
                        .createInitializationOptions();
        // Initialization is static and happens on every construction. A null loader argument falls
        // back to RtcNativeLibraryLoaderImpl.
        PeerConnectionFactory.initialize(initializationOptions);
        // The legacy audio module exists from construction; initPeerConnectionFactory uses it
        // unless an external module was configured.
        legacyAudioModule = new LegacyAudioDeviceModule(this.context, legacyAudioObserver);
        // Network changes go to the session context immediately and, for real networks, queue a
        // reconnect marker on the engine thread.
        networkListener = (networkType, ipChanged) -> onNetworkTypeChanged(networkType, ipChanged);
        NetworkStateManager.getInstance().addListener(networkListener);
    }

    /**
     * Routes native WebRTC log lines into LogUtil: LS_NONE is logged as verbose, and any severity
     * without its own case is dropped.
     */
    private static Loggable webrtcLogger = new Loggable() {
        @Override
        public void onLogMessage(String message, Logging.Severity severity, String tag) {
            switch (severity) {
                case LS_VERBOSE:
                case LS_NONE:
                    LogUtil.v(tag, message);
                    break;
                case LS_INFO:
                    LogUtil.i(tag, message);
                    break;
                case LS_WARNING:
                    LogUtil.w(tag, message);
                    break;
                case LS_ERROR:
                    LogUtil.e(tag, message);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Maps the app log level to the native threshold. Example: RTC_LOG_LEVEL_DEBUG gives
     * LS_WARNING, the same as WARNING, and any level without a case leaves LS_NONE.
     */
    public Logging.Severity toLogSeverity(LogUtil.RtcLogLevel logLevel) {
        Logging.Severity severity = Logging.Severity.LS_NONE;
        switch (logLevel) {
            case RTC_LOG_LEVEL_ERROR:
                severity = Logging.Severity.LS_ERROR;
                break;
            case RTC_LOG_LEVEL_WARNING:
            case RTC_LOG_LEVEL_DEBUG:
                severity = Logging.Severity.LS_WARNING;
                break;
            case RTC_LOG_LEVEL_INFO:
                severity = Logging.Severity.LS_INFO;
                break;
            case RTC_LOG_LEVEL_TRACE:
                severity = Logging.Severity.LS_VERBOSE;
                break;
            default:
                break;
        }
        return severity;
    }

    /**
     * Blocks the caller until destroyInternal has finished on the engine thread. Interruption or a
     * failure inside the task is only logged, so the method returns either way.
     */
    public void syncDestroy() {
        LogUtil.i("MediaManager", "enter syncDestroy");

        Future<?> destroyFuture = ThreadPool.submitToEngineThread(this::destroyInternal);
        try {
            destroyFuture.get();
        } catch (Exception e) {
            LogUtil.e("MediaManager", "failed to syncDestroy e = " + e.toString());
        }
    }

    /**
     * Clears the context first. After this, startPreviewInternal skips its permission check, and
     * any capturer created later receives a null context.
     */
    private void destroyInternal() {
        this.context = null;

        joined = false;
        // With joined false the stats and volume loops end at their next tick instead of
        // rescheduling.
        leaveRoomInternal();
        // Unregisters the same listener instance that the constructor added.
        NetworkStateManager.getInstance().removeListener(networkListener);
    }


    /**
     * Reads the field directly, so a value passed to setClientRole just before may not be visible
     * until its queued task has run.
     */
    public int getClientRole() {
        return this.clientRole;
    }

    /**
     * Queued, so the new role applies to engine-thread work after it, such as the next
     * join-success sync. onJoinRoomSuccess reads the role before queuing anything.
     */
    public void setClientRole(final int clientRole) {
        ThreadPool.runOnEngineThread(() -> applyClientRole(clientRole));
    }

    private void applyClientRole(int clientRole) {
        this.clientRole = clientRole;
    }

    public void onChannelControl(ChannelControlEvent event) {
        ThreadPool.runOnEngineThread(() -> handleChannelControl(event));
    }

    /**
     * A JOIN while already in a room leaves that room and returns without joining the new one, so
     * a second JOIN is needed. A proper JOIN records the ids, drops any leftover remote sessions
     * and starts the stats observer; every other event type leaves.
     */
    private void handleChannelControl(ChannelControlEvent event) {
        if (event.eventType.equals(ChannelControlEvent.EventType.JOIN)) {
            if (state != State.IDLE) {
                LogUtil.w("MediaManager", "user:" + localUserId + " is in room:" + roomId + " when join room");
                leaveRoomInternal();
                return;
            }

            state = State.IN_ROOM;
            localUserId = event.userId;
            roomId = event.roomId;
            roomSessionId = event.sessionId;
            remoteSessions.clear();
            statsObserver.start();
            // Re-applies a non-default cached preview mode to a local canvas that survived from
            // before the join.
            applyCachedViewMode();
        } else {
            LogUtil.i("MediaManager", "leave channel:" + event);

            // Clears the ICE-interrupted flag, which was set when the factory was built, before
            // the context is released by leave.
            if (null != sessionContext) {
                sessionContext.setIceInterrupted(false);
            }

            leaveRoomInternal();
        }
    }

    /**
     * Mode 1 is skipped because setupLocalVideoView mirrors the view itself when it sees mode 1;
     * any other mode is queued again through setLocalViewMode so the mirror is turned off.
     */
    private void applyCachedViewMode() {
        if (localViewMode != 1) {
            setLocalViewMode(localViewMode);
        }
    }

    /**
     * Blocks until state is IDLE on the engine thread. Stream events and subscribe calls that
     * arrive before the real leave are then rejected by their in-room checks.
     */
    public void setChannelStateIdleBeforeLeave() {
        Future<?> destroyFuture = ThreadPool.submitToEngineThread(this::setChannelStateIdle);
        try {
            destroyFuture.get();
        } catch (Exception e) {
            LogUtil.e("MediaManager", "failed to setChannelStateIdleBeforeLeave");
        }
    }

    private void setChannelStateIdle() {
        LogUtil.w("MediaManager", "MediaManager setChannelStateIdleBeforeLeave");
        state = State.IDLE;
    }

    /**
     * Teardown order: stop stats, release the capturer, release remote, local and screen sessions,
     * then the shared context, views, sinks and mixer. The factory is disposed only after every
     * session made from it is gone, and the audio module after the factory.
     */
    private void leaveRoomInternal() {
        LogUtil.i("MediaManager", String.format("user leave room. room:%s user:%s", roomId, localUserId));

        state = State.IDLE;
        // Manual subscribe mode lasts one room only: it returns to auto here, so
        // setSubscribeAuto(false) has to be called again while IDLE before the next join.
        autoSubscribe = true;

        // Stopping stats first keeps the observer from sampling sessions that are being released
        // below.
        statsObserver.stop();

        // The capturer is nulled here; onJoinRoomSuccess recreates it, while startPreview called
        // in between only logs and returns.
        if (streamCapturer != null) {
            streamCapturer.stopCapture();
            streamCapturer.release();

            previewing = false;
            streamCapturer = null;
        }

        // Each remote session is stopped before release, and the map is cleared only after the
        // loop so no entry is skipped.
        for (PeerConnectionSession session : remoteSessions.values()) {
            session.stop();
            session.release();
        }
        remoteSessions.clear();

        if (localSession != null) {
            localSession.stop();
            localSession.release();
            localSession = null;
        }

        // Also clears pendingScreenShare and drops the screen capturer, so a share requested
        // before leave does not resume on the next join.
        stopScreenShare();

        if (sessionContext != null) {
            sessionContext.release();
        }

        if (this.canvasManager != null) {
            canvasManager.clear();
        }


        if (sinkManager != null) {
            sinkManager.clear();
        }

        if (this.audioMixer != null) {
            this.audioMixer.unregisterObserver();
            this.audioMixer.uninit();
            this.audioMixer = null;
        }

        // Disposed after all sessions, the session context and the mixer have been released.
        if (peerConnectionFactory != null) {
            peerConnectionFactory.dispose();
            peerConnectionFactory = null;
        }
        // Nulled so initPeerConnectionFactory builds a fresh legacy module on the next join.
        if (legacyAudioModule != null) {
            legacyAudioModule.release();
            legacyAudioModule = null;
        }
        // Blocks startAudioMixing and playEffect until a factory is built again.
        engineReady = false;

        // The proxy observed the capturer released above, so it is dropped and rebuilt for the
        // next capturer by setupLocalRenderProxy.
        if (localRenderProxy != null) {
            localRenderProxy.release();
            localRenderProxy = null;
        }
    }

    public void enableVideo() {
        ThreadPool.runOnEngineThread(this::enableVideoInternal);
    }

    /**
     * Affects both directions: unmutes every remote video stream (queued as another engine task),
     * enables local capture, then tells the server through updateUserAttributes with key
     * "enablevideo". Before publishing, the message carries a null stream id.
     */
    private void enableVideoInternal() {
        videoEnabled = true;
        // Queued rather than run inline, so remote sessions are unmuted after this task finishes,
        // still in order with later engine tasks.
        muteRemoteVideo(false);
        setLocalVideoEnabled(true);
        if (null != localSession) {
            sendUserAttributeUpdate(localSession.getStreamId(), "enablevideo", true);
        } else {
            sendUserAttributeUpdate(null, "enablevideo", true);
        }
    }

    public void disableVideo() {
        ThreadPool.runOnEngineThread(this::disableVideoInternal);
    }

    /**
     * Mirror of enableVideoInternal: clearing videoEnabled also makes every remote session created
     * later start with video muted.
     */
    private void disableVideoInternal() {
        videoEnabled = false;
        muteRemoteVideo(true);
        setLocalVideoEnabled(false);
        if (null != localSession) {
            sendUserAttributeUpdate(localSession.getStreamId(), "enablevideo", false);
        } else {
            sendUserAttributeUpdate(null, "enablevideo", false);
        }
    }

    public void enableAudio() {
        ThreadPool.runOnEngineThread(this::enableAudioInternal);
    }

    /**
     * Restores remote audio and local audio, then reports "enableaudio" true. audioEnabled is set
     * first so the local-audio switch is no longer blocked.
     */
    private void enableAudioInternal() {
        audioEnabled = true;
        muteRemoteAudioAll(false);
        setLocalAudioEnabled(true);
        if (null != localSession) {
            sendUserAttributeUpdate(localSession.getStreamId(), "enableaudio", true);
        } else {
            sendUserAttributeUpdate(null, "enableaudio", true);
        }
    }

    public void disableAudio() {
        ThreadPool.runOnEngineThread(this::disableAudioInternal);
    }

    /**
     * Clearing audioEnabled also makes enableLocalAudio a no-op until enableAudio is called again.
     */
    private void disableAudioInternal() {
        audioEnabled = false;
        muteRemoteAudioAll(true);
        setLocalAudioEnabled(false);
        if (null != localSession) {
            sendUserAttributeUpdate(localSession.getStreamId(), "enableaudio", false);
        } else {
            sendUserAttributeUpdate(null, "enableaudio", false);
        }
    }

    public void setVolumeIndicationInterval(final int intervalMs, int smooth) {
        ThreadPool.runOnEngineThread(() -> setVolumeIntervalInternal(intervalMs));
    }

    /**
     * Non-positive intervals are logged and ignored. Any positive value replaces the period, and a
     * running volume task picks it up the next time it reschedules itself.
     */
    private void setVolumeIntervalInternal(int intervalMs) {
        if (intervalMs <= 0) {
            LogUtil.w("MediaManager", "bad volume interval:" + intervalMs);
            return;
        }

        volumeIndicatorEnabled = true;
        volumeIntervalMs = intervalMs;
    }

    /**
     * The session is taken out of the map first, so concurrent lookups stop finding it. A REMOVE
     * report is sent even when no session existed, with the screen flag left false in that case.
     */
    private void removeStream(String streamId, String user) {
        LogUtil.i("MediaManager", String.format("remove stream. stream:%s user:%s", streamId, user));

        PeerConnectionSession session = remoteSessions.remove(streamId);
        boolean screen = false;
        if (null != session) {
            screen = session.isScreen();
            session.stop();
            session.release();

            sinkManager.removeSink(user, screen);
        }

        // Built with the current room and session ids rather than values from the event.
        StreamStateChangedReportEvent report =
                StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.REMOVE)
                        .setUserId(user)
                        .setRoomId(roomId)
                        .setSessionId(roomSessionId)
                        .setStreamId(streamId)
                        .setScreen(screen)
                        .build();
        eventHandler.onStreamStateChangedReport(report);
    }

    /**
     * A null canvas or uid is rejected on the caller thread. The rest runs engine thread, then UI
     * thread, then a background thread, then the UI thread again for view init.
     */
    public void setupRemoteVideoCanvas(VideoCanvas videoCanvas, boolean isScreenShare) {
        if ((null == videoCanvas) || (null == videoCanvas.uid)) {
            LogUtil.e("MediaManager", "setUpLocalVideo failed, videoCanvas or videoCancas.uid is null");
            return;
        }
        ThreadPool.runOnEngineThread(() -> setupRemoteVideoAsync(videoCanvas, isScreenShare));
    }

    private void setupRemoteVideoAsync(VideoCanvas videoCanvas, boolean isScreenShare) {
        ThreadPool.runOnUiThread(() -> setupRemoteVideoNow(videoCanvas, isScreenShare));
    }

    /**
     * The canvas is stored even when the stream has no session yet, so a later addStream finds it
     * and attaches it. Remote views are always unmirrored.
     */
    private void setupRemoteVideoNow(VideoCanvas videoCanvas, boolean isScreenShare) {
        canvasManager.putCanvas(videoCanvas.uid, isScreenShare, videoCanvas);
        if (null != videoCanvas.view) {
            videoCanvas.view.setMirror(false);
        }
        // Does nothing when the user has no matching session or the canvas has no view; the stored
        // canvas then waits for addStream.
        attachRemoteRender(videoCanvas.view, videoCanvas.uid, isScreenShare);

        // Starts the retry loop in setupVideoInternal at retry 0 to initialize the view's EGL
        // surface.
        ThreadPool.runOnBackgroundThread(() -> startVideoSetup(videoCanvas));
    }

    private void startVideoSetup(VideoCanvas videoCanvas) {
        setupVideoInternal(videoCanvas, 0);
    }

    public void setupRemoteVideo(IVideoSink videoSink, String user, boolean screenShare) {
        if ((null == videoSink) || (null == user)) {
            LogUtil.e("MediaManager", "setupRemoteVideoRender failed, videoSink or videoSink.uid is null");
            return;
        }
        ThreadPool.runOnEngineThread(() -> setupRemoteVideoInternal(user, screenShare, videoSink));
    }

    /**
     * Re-registering the same sink object for a user and screen flag is a no-op. A different sink
     * replaces the old adapter in the manager and on the session's render proxy.
     */
    private void setupRemoteVideoInternal(String user, boolean isScreenShare, IVideoSink videoSink) {
        VideoSinkAdapter oldSinkAdapter = sinkManager.getSink(user, isScreenShare);
        if (oldSinkAdapter != null) {
            if (oldSinkAdapter.getVideoSink() == videoSink) {
                return;
            }
        }

        VideoSinkAdapter sinkAdapter = new VideoSinkAdapter(videoSink, user, isScreenShare, byteArrayAllocator);
        sinkManager.putSink(user, isScreenShare, sinkAdapter);

        // The UI-thread attach finds the session by the adapter's uid and screen flag, and does
        // nothing if that stream has no session yet.
        ThreadPool.runOnUiThread(() -> setupRemoteRender(sinkAdapter));
        //report
        ThreadPool.runOnCallbackThread(() -> reportRemoteVideoSetup(videoSink, user, isScreenShare));
    }

    private void setupRemoteRender(VideoSinkAdapter sinkAdapter) {
        attachRemoteRender(sinkAdapter, sinkAdapter.getUid(), sinkAdapter.isScreenShare());
    }

    private static void reportRemoteVideoSetup(IVideoSink videoSink, String user, boolean isScreenShare) {
        StatisticsReport.reportSdkApiCall(0,
                videoSink.toString() + ", uid = " + user + ", screen = " + isScreenShare,
                "setupRemoteVideoRender");
    }

    public void removeRemoteVideo(String user, boolean screenShare) {
        if (null == user) {
            LogUtil.e("MediaManager", "removeRemoteVideoRender failed, uid is null");
            return;
        }
        ThreadPool.runOnEngineThread(() -> removeRemoteVideoInternal(user, screenShare));
    }

    /**
     * Acts only when a sink is registered for that user and screen flag; otherwise no detach or
     * report happens.
     */
    private void removeRemoteVideoInternal(String user, boolean isScreenShare) {
        VideoSinkAdapter videoSinkAdapter = sinkManager.getSink(user, isScreenShare);
        if (videoSinkAdapter != null) {
            //rm sink
            sinkManager.removeSink(user, isScreenShare);
            ThreadPool.runOnUiThread(() -> detachRemoteRender(user, isScreenShare));
            //report
            ThreadPool.runOnCallbackThread(() -> reportRemoteVideoRemoved(user, isScreenShare));
        }
    }

    /**
     * Clears whatever renderer the session's proxy holds, which may be a canvas view set by
     * addStream rather than the removed sink.
     */
    private void detachRemoteRender(String user, boolean isScreenShare) {
        PeerConnectionSession sess = findSession(user, isScreenShare);
        if (null != sess) {
            VideoRenderProxy renderProxy = sess.getRenderProxy();
            if (null != renderProxy) {
                renderProxy.setFrameRender((IFrameRender) null);
            }
        }
    }

    private static void reportRemoteVideoRemoved(String user, boolean isScreenShare) {
        StatisticsReport.reportSdkApiCall(0,
                "uid = " + user + ", screen = " + isScreenShare,
                "removeRemoteVideoRender");
    }

    @UiThread
    private void attachRemoteRender(IFrameRender frameRenderer, String user, boolean isScreenShare) {
        PeerConnectionSession sess = findSession(user, isScreenShare);
        LogUtil.i("MediaManager", "setupRemoteVideo session is:" + sess + "user is:" + user);
        if (null != sess && null != frameRenderer) {
            VideoRenderProxy renderProxy = sess.getRenderProxy();
            if (null != renderProxy) {
                renderProxy.setFrameRender(frameRenderer);
            }
        }
    }

    /**
     * Bounded retry for view init. A call with retry r runs initVideoView on the UI thread as
     * attempt r+1, and a failure calls back here with that count after 300 ms. Trace: 0, 1, 2 and
     * 3 each try once; the call with 4 reports ERROR_SETUP_VIDEO, so there are four attempts in
     * all.
     */
    private void setupVideoInternal(final VideoCanvas videoCanvas, final int retry) {
        LogUtil.i("MediaManager", "setupVideoInternal uid:" + videoCanvas.uid + " retry:" + retry);
        if (retry > 3) {
            eventHandler.onErrorReport(
                    new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_SETUP_VIDEO, 0, videoCanvas.uid, "create eglcontext failed"));
            LogUtil.w("MediaManager", "setup remote video failed for create eglcontext failed uid:" + videoCanvas.uid);
            return;
        }

        // The count is incremented before the UI hop, so the value scheduled for the retry is
        // already the next one.
        ThreadPool.runOnUiThread(() -> trySetupVideoView(videoCanvas, retry + 1));
    }

    /**
     * A negative result schedules a retry; an "already initialized" IllegalStateException ends the
     * loop with only a warning and no error report.
     */
    private void trySetupVideoView(final VideoCanvas videoCanvas, final int retry) {
        try {
            int result = initVideoView(videoCanvas);
            if (result < 0) {
                // The retry is scheduled on the engine thread, and setupVideoInternal then hops
                // back to the UI thread for the next attempt.
                ThreadPool.scheduleOnEngineThread(() -> retrySetupVideo(videoCanvas, retry), 300, TimeUnit.MILLISECONDS);
            }
        } catch (IllegalStateException e) {
            LogUtil.w("MediaManager", "setup remote video failed because: " + e.getMessage());
        }
    }

    private void retrySetupVideo(VideoCanvas videoCanvas, int retry) {
        setupVideoInternal(videoCanvas, retry);
    }

    /**
     * Same null checks as the remote path. The canvas is stored under its own isScreen flag, so a
     * screen canvas passed here is kept apart from the camera canvas.
     */
    public void setupLocalVideoCanvas(VideoCanvas videoCanvas) {
        if ((null == videoCanvas) || (null == videoCanvas.uid)) {
            LogUtil.e("MediaManager", "setUpLocalVideo failed, videoCanvas or videoCancas.uid is null");
            return;
        }
        ThreadPool.runOnEngineThread(() -> setupLocalVideoOnThread(videoCanvas));
    }

    private void setupLocalVideoOnThread(VideoCanvas videoCanvas) {
        ThreadPool.runOnUiThread(() -> setupLocalVideoView(videoCanvas));
    }

    /**
     * Mirrors the view only in mode 1. The view is attached to the local render proxy when a
     * capturer exists, and EGL init is then retried in the background.
     */
    private void setupLocalVideoView(VideoCanvas videoCanvas) {
        canvasManager.putCanvas(videoCanvas.uid, videoCanvas.isScreen, videoCanvas);
        if (null != videoCanvas.view) {
            if (localViewMode == 1) {
                videoCanvas.view.setMirror(true);
            }
            setupLocalRender(videoCanvas.view);
        }

        ThreadPool.runOnBackgroundThread(() -> retryLocalVideoView(videoCanvas));
    }

    private void retryLocalVideoView(VideoCanvas videoCanvas) {
        setupVideoInternal(videoCanvas, 0);
    }

    /**
     * Registers the adapter under its own uid and screen flag, then attaches it as the local
     * renderer. Without a capturer the attach is only logged and is not remembered.
     */
    public void setupSinkAdapter(VideoSinkAdapter sinkAdapter) {
        if ((null == sinkAdapter) || (null == sinkAdapter.getUid())) {
            LogUtil.e("MediaManager", "setUpLocalVideo failed, videoSink or videoSink.uid is null");
            return;
        }
        ThreadPool.runOnEngineThread(() -> attachSinkAdapter(sinkAdapter));
    }

    private void attachSinkAdapter(VideoSinkAdapter sinkAdapter) {
        sinkManager.putSink(sinkAdapter.getUid(), sinkAdapter.isScreenShare(), sinkAdapter);
        setupLocalRender(sinkAdapter);
    }

    /**
     * When the capturer is null the renderer is dropped, so it must be set up again after a
     * capturer exists.
     */
    @UiThread
    private void setupLocalRender(IFrameRender frameRenderer) {
        if (null != streamCapturer) {
            setupLocalRenderProxy(frameRenderer);
        } else {
            LogUtil.e("MediaManager", "setupLocalVideoInternal with null capturer");
        }

    }

    /**
     * Builds the proxy once per capturer and subscribes it to capture frames; later calls only
     * swap the renderer. Setting the renderer is queued to the UI thread.
     */
    private void setupLocalRenderProxy(IFrameRender renderer) {
        LogUtil.i("MediaManager", "setupLocalRenderProxy proxy = " + localRenderProxy);
        if (localRenderProxy == null) {
            localRenderProxy = new VideoRenderProxy(true, eventHandler);
            streamCapturer.addObserver(localRenderProxy.getCapturerObserver());
        }

        // The user id is stamped at render time, so a proxy built before the join gets the id once
        // a renderer is set after it.
        ThreadPool.runOnUiThread(() -> setLocalRenderer(renderer));
    }

    private void setLocalRenderer(IFrameRender renderer) {
        LogUtil.i("MediaManager", "setupLocalRenderProxy setRenderer");
        if (localRenderProxy != null) {
            localRenderProxy.setUserId(localUserId);
            localRenderProxy.setFrameRender(renderer);
        } else {
            LogUtil.e("MediaManager", "setupLocalRenderProxy with null proxy");
        }
    }

    /**
     * Returns -1 when the canvas is invalid or view init fails, which triggers a retry, and 0 on
     * success. An "Already initialized" failure is rethrown as IllegalStateException so the retry
     * loop stops.
     */
    private int initVideoView(VideoCanvas videoCanvas) throws IllegalStateException {
        if (!videoCanvas.isValid()) {
            return -1;
        }

        try {
            LogUtil.w("MediaManager", "setup video view on main thread");
            LogUtil.v("MediaManager", "setupVideoViewOnMainThread-createEglContext");
            videoCanvas.view.init(eglBase.getEglBaseContext());
            if (videoCanvas.view instanceof VideoFrameRender) {
                LogUtil.v("MediaManager", "setupVideoViewOnMainThread-createSurface");
                ((VideoFrameRender) videoCanvas.view).createSurface();
            }
        } catch (Exception e) {
            LogUtil.trace("MediaManager", "setup video view on main thread happen exception", e);
            // getMessage can be null, so it is checked before the substring test; any other
            // failure falls through to -1.
            if (e.getMessage() != null && e.getMessage().contains("Already initialized")) {
                LogUtil.v("MediaManager", "setupVideoViewOnMainThread-render Already initialized");
                throw new IllegalStateException("Render already initialized");
            }
            return -1;
        }

        // Maps render modes to scaling: HIDDEN fills and crops, FIT letterboxes, ADAPTIVE uses the
        // balanced mode, and any other value falls back to fit.
        switch (videoCanvas.renderMode) {
            case VideoCanvas.RENDER_MODE_HIDDEN:
                videoCanvas.view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FILL);
                break;
            case VideoCanvas.RENDER_MODE_FIT:
                videoCanvas.view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
            case VideoCanvas.RENDER_MODE_ADAPTIVE:
                videoCanvas.view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
                break;
            default:
                videoCanvas.view.setScalingType(RendererCommon.ScalingType.SCALE_ASPECT_FIT);
                break;
        }
        return 0;
    }

    public void muteAudio(final boolean muted) {
        ThreadPool.runOnEngineThread(() -> muteAudioInternal(muted));
    }

    /**
     * The flag is cached even before publishing so setupPublishSession applies it later. The
     * attribute sent is the inverse of the mute: muted true sends "audiostream" false, which
     * applyStreamAttributes on the far side turns back into a mute.
     */
    private void muteAudioInternal(boolean muted) {
        audioMuted = muted;

        if (null != localSession) {
            localSession.muteAudioStream(muted);
            // sendStreamAttributeUpdate sends nothing while streamCapturer is null, so an audio
            // mute made then only changes the session.
            sendStreamAttributeUpdate(localSession.getStreamId(), "audiostream", !muted);
        }
    }

    public void muteStreamAudio(String streamId, final boolean muted) {
        ThreadPool.runOnEngineThread(() -> muteStreamAudioInternal(streamId, muted));
    }

    /**
     * findSession matches the given id against the local user id and each remote session's user id
     * with screen false, not against stream ids.
     */
    private void muteStreamAudioInternal(String streamId, boolean muted) {
        PeerConnectionSession session = findSession(streamId, false);
        if (session != null) {
            session.muteAudioStream(muted);
        }
    }

    public void muteVideo(final boolean muted) {
        ThreadPool.runOnEngineThread(() -> muteVideoInternal(muted));
    }

    /**
     * Video mute pauses the capturer's feed into the local session's observer rather than muting
     * the session. Without a session or capturer only the flag changes, and setupPublishSession
     * applies it when it adds the observer.
     */
    private void muteVideoInternal(boolean muted) {
        videoMuted = muted;

        if (null != localSession && null != streamCapturer) {
            streamCapturer.setObserverPaused(localSession.getCapturerObserver(), muted);
            sendStreamAttributeUpdate(localSession.getStreamId(), "videostream", !muted);
        }
    }

    /**
     * Runs on the caller thread and hands the frame to whichever capturer is current at that
     * moment.
     */
    public void pushVideoFrame(ExtVideoFrame sinkFrame) {
        if (null != streamCapturer) {
            streamCapturer.pushExtFrame(sinkFrame);
        }
    }

    public void muteStreamVideo(String streamId, final boolean muted) {
        ThreadPool.runOnEngineThread(() -> muteStreamVideoInternal(streamId, muted));
    }

    /**
     * Same lookup as muteStreamAudioInternal: the id is compared with user ids, and screen
     * sessions are never matched.
     */
    private void muteStreamVideoInternal(String streamId, boolean muted) {
        PeerConnectionSession session = findSession(streamId, false);
        if (session != null) {
            session.muteVideoStream(muted);
        }
    }

    public void muteRemoteVideo(final boolean muted) {
        ThreadPool.runOnEngineThread(() -> muteRemoteVideoInternal(muted));

    }

    /**
     * The flag also applies to remote sessions created later, through createRemoteSession and
     * addStream.
     */
    private void muteRemoteVideoInternal(boolean muted) {
        subscribeVideoMuted = muted;

        for (PeerConnectionSession session : remoteSessions.values()) {
            session.muteVideoStream(muted);
        }
    }


    /**
     * Changes only the flag that new sessions read; sessions that already exist keep their current
     * mute.
     */
    private void setVideoMuteFlag(boolean muted) {
        subscribeVideoMuted = muted;
    }

    public void setVideoMuteFlagAsync(boolean muted) {
        ThreadPool.runOnEngineThread(() -> setVideoMuteFlag(muted));
    }

    /**
     * Named for audio. The flag set here is also combined with audioEnabled when new remote
     * sessions are created.
     */
    public void muteRemoteAudioAll(final boolean muted) {
        ThreadPool.runOnEngineThread(() -> muteRemoteAudioInternal(muted));
    }

    private void muteRemoteAudioInternal(boolean muted) {
        subscribeAudioMuted = muted;

        for (PeerConnectionSession session : remoteSessions.values()) {
            session.muteAudioStream(muted);
        }
    }

    /**
     * Flag-only counterpart of muteRemoteAudioInternal; existing sessions are not touched.
     */
    private void setAudioMuteFlag(boolean muted) {
        subscribeAudioMuted = muted;
    }

    public void setAudioMuteFlagAsync(boolean muted) {
        ThreadPool.runOnEngineThread(() -> setAudioMuteFlag(muted));

    }

    /**
     * The third argument is stored as the needRender flag in setExternalVideoSourceInternal.
     */
    public void setExternalVideoSource(boolean enable, boolean useTexture, boolean pushMode) {
        ThreadPool.runOnEngineThread(() -> setExternalVideoSourceInternal(enable, useTexture, pushMode));
    }

    /**
     * Refused while previewing, so stopPreview has to run first. The old capturer is released and
     * the local proxy dropped so that the next local render setup observes the new capturer.
     */
    private void setExternalVideoSourceInternal(boolean enable, boolean useTexture, boolean needRender) {
        LogUtil.i("MediaManager", "setExternalVideoSource useExtVideoSource:" + enable + ", useTexture:" + useTexture + ", needRender:" + needRender);
        if (previewing) {
            LogUtil.trace("MediaManager", "unable to set external video source when preview", new Throwable());
            return;
        }
        if (null != streamCapturer) {
            streamCapturer.release();
            streamCapturer = null;
            // The proxy was registered on the old capturer, so clearing it forces
            // setupLocalRenderProxy to build one for the new capturer.
            localRenderProxy = null;
        }

        LogUtil.i("MediaManager", "setExternalVideoSource recreate capturer");
        // update mode
        externalVideoSource = enable;
        // The mode fields must be set before createVideoCapturer, which reads externalVideoSource
        // to pick the capturer type.
        externalNeedRender = needRender;
        streamCapturer = createVideoCapturer();
    }

    /**
     * Reads externalVideoSource and context at call time, so a capturer created after
     * destroyInternal gets a null context.
     */
    private BaseVideoCapturer createVideoCapturer() {
        return externalVideoSource
                ? new ExternalVideoCapturer(this.context)
                : new LocalVideoCapturer(this.context, this.eglBase.getEglBaseContext(), eventHandler);
    }

    public void startPreview() {
        ThreadPool.runOnEngineThread(this::startPreviewInternal);
    }

    /**
     * Starts capture once: the preset is read fresh each time. Capture starts only when local
     * video is enabled, and previewing stays false otherwise so a later call can try again.
     */
    private void startPreviewInternal() {
        LogUtil.i("MediaManager", "startPreviewInternal startPreview = " + previewing);

        // The capturer is null between leave and the next join success, so preview requests in
        // that window are dropped.
        if (null == streamCapturer) {
            LogUtil.i("MediaManager", "Can not starPreview mStreamCapturer is null");
            return;
        }

        if (!previewing) {
            videoPreset = VideoProfile.getVideoPreset();
            videoWidth = videoPreset.getWidth();
            videoHeight = videoPreset.getHeight();

            if (localVideoEnabled) {
                if (this.context != null) {
                    // A missing camera permission is reported as an error event and a statistic,
                    // but capture is still started.
                    boolean result = this.context.checkCallingOrSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                    LogUtil.i("MediaManager", "check camera permission result:" + result);
                    if (!result) {
                        eventHandler.onErrorReport(
                                new ErrorReportEvent(ErrorReportEvent.EventType.ERROR_PERMISSION,
                                        -5001,
                                        localUserId,
                                        "no camera permission"));
                    }
                    StatisticsReport.reportMediaPermission("camera", result, result ? "permission_authored" : "permission_restricted");
                }

                streamCapturer.startCapture(2, videoPreset);
                previewing = true;
            }
        } else {
            LogUtil.i("MediaManager", "Camera is running, can not startPreview again");
        }
    }

    public void stopPreview() {
        ThreadPool.runOnEngineThread(this::stopPreviewInternal);
    }

    /**
     * Stops capture but keeps the capturer, so startPreview can restart it without recreating it.
     */
    private void stopPreviewInternal() {
        LogUtil.i("MediaManager", "stopPreview streamCapturer = " + streamCapturer);

        if (null != streamCapturer) {
            streamCapturer.stopCapture();
        }
        previewing = false;
    }

    public void switchCamera() {
        ThreadPool.runOnEngineThread(this::switchCameraInternal);
    }

    /**
     * No-op when there is no capturer; what switching means for an external capturer is left to
     * that class.
     */
    private void switchCameraInternal() {
        if (null != streamCapturer) {
            streamCapturer.switchCamera();
        }
    }

    /**
     * Dispatches server stream events on the engine thread and drops all of them while not in a
     * room. ADD, REMOVE and FAILED also require the event's session id to match the current room
     * session.
     */
    public void onStreamStateChanged(OnStreamStateChangedEvent event) {
        ThreadPool.runOnEngineThread(() -> {
            LogUtil.i("MediaManager", "onStreamStateChanged:" + event);

            if (!checkInRoom(OnStreamStateChangedEvent.class.getName())) {
                return;
            }

            switch (event.eventType) {
                case STREAM_ADD:
                    if (isSessionCurrent(event.sessionId)) {
                        addStream(event);

                        // Empty ids and ids of this client's own publish or screen streams get no
                        // ADD report, even when subscribeLocalStream made a session for them.
                        if ((!TextUtils.isEmpty(event.streamId)) && (!isLocalStream(event.streamId))) {
                            ByteStream stream = new ByteStream();
                            stream.userId = event.clientId;
                            stream.streamId = event.streamId;
                            stream.video = event.video;
                            stream.audio = event.audio;
                            stream.screen = event.screen;
                            stream.videoStreams = event.videoDescriptions;

                            StreamStateChangedReportEvent report =
                                    StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.ADD)
                                            .setSessionId(roomSessionId)
                                            .setByteStream(stream)
                                            .build();
                            eventHandler.onStreamStateChangedReport(report);
                        }

                    }
                    break;
                // Removal goes through removeStream, which also reports REMOVE when the stream had
                // no session.
                case STREAM_REMOVE:
                    if (isSessionCurrent(event.sessionId)) {
                        removeStream(event.streamId, event.clientId);
                    }
                    break;
                // Restart handling: the local publish stream is checked first, then the remote
                // map. Known harmless messages are skipped, and so are events tagged for another
                // event session; otherwise the session schedules a restart.
                case STREAM_FAILED:
                    if (isSessionCurrent(event.sessionId)) {
                        PeerConnectionSession session;
                        // streamId is dereferenced here, so a failure event is expected to carry a
                        // non-null stream id.
                        if (null != localSession && event.streamId.equals(localSession.getStreamId())) {
                            LogUtil.i("MediaManager", "receive self stream failed. restart local session");
                            session = localSession;
                        } else {
                            session = remoteSessions.get(event.streamId);
                        }

                        if (null == session) {
                            LogUtil.w("MediaManager", "unable to find peer connection session for event:" + event.streamId);
                            return;
                        }

                        // An empty or null message always proceeds to the restart checks.
                        if (!TextUtils.isEmpty(event.message)) {
                            boolean filter = ignoredFailMessages.contains(event.message);
                            LogUtil.w("MediaManager", "find failedMsg: " + event.message + " for stream: " + event.streamId + ", filter: " + filter);
                            if (filter) {
                                break;
                            }
                        }

                        // The event is discarded only when both the session's and the event's
                        // event-session ids are present and differ; a null on either side lets the
                        // restart go ahead.
                        String sessId = session.getEventSessionId();
                        if (null != sessId) {
                            if (null != event.eventSessionId) {
                                if (!sessId.equals(event.eventSessionId)) {
                                    LogUtil.i("MediaManager", "event session id:" + sessId + " not equals to local:" + session.getEventSessionId());
                                    return;
                                }
                            }

                        }

                        // 重启流
                        session.scheduleRestart(false);
                    }
                    break;
                case STREAM_UPDATE: {
                    // Updates are not filtered by room session; only remote sessions owned by
                    // another user, and only events with attributes, lead to attribute callbacks.
                    PeerConnectionSession session = remoteSessions.get(event.streamId);
                    // 服务器会返回自己的streamUpdate事件,不使用
                    if (null != session && !localUserId.equals(session.getUserId()) && null != event.attributes) {
                        applyStreamAttributes(session.getUserId(), event.streamId, event.attributes, event.screen);
                    }
                    break;
                }
                default:
                    break;
            }
        });
    }

    public void onSignalingRelay(SignalingMessageRelayEvent event) {
        ThreadPool.runOnEngineThread(() -> handleSignalingRelay(event));
    }

    /**
     * Routes a relayed signaling message to one session. peerStreamId wins over streamId, and the
     * remote map, then the local session, then the screen session are tried. Each needs an equal
     * event-session id, and a message with no match is logged and dropped.
     */
    private void handleSignalingRelay(SignalingMessageRelayEvent event) {
        LogUtil.i("MediaManager", "onSignalingMessageRelay:" + event.toString());
        String streamId;
        // Example: an event with peerStreamId "a" and streamId "b" is routed using "a" only.
        if (event.peerStreamId != null) {
            streamId = event.peerStreamId;
        } else {
            streamId = event.streamId;
        }
        String sessionId = event.eventSessionId;
        if (streamId == null) {
            LogUtil.w("MediaManager", "unable to find stream id from message:" + event.toString());
            return;
        }

        // A remote session with a null event-session id never matches, so its messages fall
        // through to the local and screen checks.
        PeerConnectionSession session = remoteSessions.get(streamId);
        if (null != session && null != session.getEventSessionId() && session.getEventSessionId().equals(sessionId)) {
            session.handleSignalingMessage(event.message);
            return;
        }

        // Copied into locals so each check reads one consistent reference.
        PeerConnectionSession localSession = this.localSession;
        if (null != localSession && streamId.equals(localSession.getStreamId())) {
            if (null != localSession.getEventSessionId() && localSession.getEventSessionId().equals(sessionId)) {
                localSession.handleSignalingMessage(event.message);
                return;
            }
        }

        PeerConnectionSession screenSession = this.screenSession;
        if (null != screenSession && streamId.equals(screenSession.getStreamId())) {
            if (null != screenSession.getEventSessionId() && screenSession.getEventSessionId().equals(sessionId)) {
                screenSession.handleSignalingMessage(event.message);
                return;
            }
        }

        // Reached on no match, including a matching stream id whose event-session id differs.
        LogUtil.w("MediaManager", "onSignalingMessageRelay: unable to find streamId:" + streamId);
    }

    /**
     * Filters on the caller thread: events other than JOIN_SUCCESS and role 4 are dropped. The
     * rest runs on the engine thread and only while IN_ROOM, so a success arriving after leave is
     * ignored.
     */
    public void onJoinRoomSuccess(OnRoomStateChangedEvent event) {
        if (!event.eventType.equals(OnRoomStateChangedEvent.EventType.JOIN_SUCCESS)) {
            return;
        }

        if (clientRole == 4) {
            return;
        }

        ThreadPool.runOnEngineThread(() -> {
            if (state != State.IN_ROOM) {
                LogUtil.v("MediaManager", "State is idle! Ignore the onJoinRoomSuccess event");
                return;
            }

            // Leave nulls the capturer, so a rejoin builds a new one here before publishing
            // attaches to it.
            if (streamCapturer == null) {
                streamCapturer = createVideoCapturer();
            }

            joined = true;
            this.performanceController.reportStatistics();
            LogUtil.i("MediaManager", "onJoinRoomSuccess, start initPeerConnectionFactory.");
            // Builds the factory and session context on the first success of a room and only
            // forwards config on later ones.
            initPeerConnectionFactory(event.config);
            startVolumeIndicator();
            // The mixer is created on the callback thread, so mixing calls made right after join
            // can still return -1.
            ThreadPool.runOnCallbackThread(() -> initAudioMix());

            // A full retry needs a reconnect event, an earlier join, and an ICE failure flag set
            // by restartConnection. Example: first join gives false whatever else holds; a later
            // reconnect after a network change gives true.
            boolean needRetry = event.isReconnect && !firstJoin && null != sessionContext && sessionContext.iceFailed;

            LogUtil.i("MediaManager",
                    "onJoinRoomSuccess, event:" + event
                            + ", firstJoin:" + firstJoin
                            + ", reconnect:" + event.isReconnect
                            + ", needRetry:" + (null != sessionContext ? sessionContext.iceFailed : false)
                            + ", totalRetry:" + needRetry
            );

            // A full retry rebuilds the shared connection before the existing sessions are
            // restarted against it.
            if (needRetry && null != sessionContext) {
                sessionContext.recreate();
            }

            // Publish is synced before screen share and subscribe, all with the same full-retry
            // flag.
            syncPublishStreams(event.streams, needRetry);
            //check screen
            retryScreenShare(needRetry);
            syncSubscribeStreams(event.streams, needRetry);
            // The failure flag is reset only after the sync, so this join's retries already used
            // it.
            firstJoin = false;
            if (null != sessionContext) {
                sessionContext.iceFailed = false;
            }
        });
    }

    /**
     * Runs on the callback thread and creates the mixer only once; leave releases it, so the next
     * join success makes a new one.
     */
    private void initAudioMix() {
        if (this.audioMixer == null) {
            this.audioMixer = new RtcAudioMix();
            this.audioMixer.init();
            this.audioMixer.registerObserver(new WebRtcAudioMixObserver(this.audioMixObserver));
            Log.w("traceleak", "[MediaManager] init audiomix");
        }
    }

    /**
     * Forwards an engine-change payload to the native layer as a config message, applying any
     * android performance table first.
     */
    public void onEngineChangeEvent(OnEngineChangeEvent event) {
        ThreadPool.runOnEngineThread(() -> {
            sendConfigMessage(event.eventName, event.payload, event.sourceId);

            LogUtil.i("MediaManager", "message test, onEngineChangeEvent, type:" + event.eventName + ", message:" + event.payload + ", from:" + event.sourceId);
        });
    }

    /**
     * Screen streams and null inputs are ignored. "audiostream" and "videostream" are inverted
     * into mute flags; "localvideo" and "localaudio" pass through as enable flags. Example:
     * {"audiostream":false} reports MUTE_AUDIO with muted true.
     */
    private void applyStreamAttributes(final String user, final String streamId, final JSONObject attributes, final boolean isScreenShare) {
        if (null == user || null == streamId || null == attributes) {
            return;
        }

        if (isScreenShare) {
            LogUtil.i("MediaManager", String.format("ignore remote screen stream callback: user:%s, stream:%s, attributes:%s", user, streamId, attributes));
            return;
        }

        // optBoolean returns false for a non-boolean value, so a present but malformed key reports
        // a mute.
        if (attributes.has("audiostream")) {
            boolean stream = attributes.optBoolean("audiostream");
            eventHandler.onStreamAttributesChangedReport(new StreamAttributesChangedReportEvent(
                    StreamAttributesChangedReportEvent.EventType.MUTE_AUDIO, user, !stream));
        }

        if (attributes.has("videostream")) {
            boolean stream = attributes.optBoolean("videostream");
            eventHandler.onStreamAttributesChangedReport(new StreamAttributesChangedReportEvent(
                    StreamAttributesChangedReportEvent.EventType.MUTE_VIDEO, user, !stream));
        }

        if (attributes.has("localvideo")) {
            boolean localEnable = attributes.optBoolean("localvideo");
            eventHandler.onStreamAttributesChangedReport(new StreamAttributesChangedReportEvent(
                    StreamAttributesChangedReportEvent.EventType.ENABLE_LOCAL_VIDEO, user, localEnable));
        }

        if (attributes.has("localaudio")) {
            boolean localEnable = attributes.optBoolean("localaudio");
            eventHandler.onStreamAttributesChangedReport(new StreamAttributesChangedReportEvent(
                    StreamAttributesChangedReportEvent.EventType.ENABLE_LOCAL_AUDIO, user, localEnable));
        }
    }

    /**
     * Reconciles subscriptions with the server list. Server streams are filtered, local sessions
     * missing from the list are removed and reported, surviving sessions are retried, and new
     * streams get sessions and ADD reports.
     */
    private void syncSubscribeStreams(List<OnRoomStateChangedEvent.Stream> streams, boolean createOffer) {

        Map<String, OnRoomStateChangedEvent.Stream> streamMap = new HashMap<>();
        for (OnRoomStateChangedEvent.Stream stream : streams) {
            String user = stream.clientId;
            String sId = stream.streamId;

            // Entries without a client or stream id are skipped, so they can neither create nor
            // keep a session.
            if ((null == user) || (null == sId)) {
                LogUtil.w("MediaManager", "bad streams info. client:" + user + ", streamId:" + sId);
                continue;
            }

            // 忽略本地流
            if (user.equals(localUserId) && !subscribeLocalStream) {
                continue;
            }

            streamMap.put(sId, stream);
        }
        // keySet() is called through AbstractMap to avoid the Java 8 ConcurrentHashMap.KeySetView signature
        LogUtil.i("MediaManager", "sync subscribe streams. local:" + ((AbstractMap<String, PeerConnectionSession>) remoteSessions).keySet() + ", remote:" + streamMap.keySet());

        //删除不在服务器的流
        Iterator<Map.Entry<String, PeerConnectionSession>> iterator = remoteSessions.entrySet().iterator();
        // ConcurrentHashMap's entry iterator supports remove, so stale sessions are dropped while
        // iterating.
        while (iterator.hasNext()) {
            Map.Entry<String, PeerConnectionSession> entry = iterator.next();
            String sId = entry.getKey();
            PeerConnectionSession clientInfo = entry.getValue();
            // A removed session is stopped but its REMOVE report uses its own user id and screen
            // flag.
            if (!streamMap.containsKey(sId)) {
                iterator.remove();

                String clientId = clientInfo.getUserId();
                boolean screen = clientInfo.isScreen();
                StreamStateChangedReportEvent report =
                        StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.REMOVE)
                                .setUserId(clientId)
                                .setRoomId(roomId)
                                .setSessionId(roomSessionId)
                                .setStreamId(sId)
                                .setScreen(screen)
                                .build();
                eventHandler.onStreamStateChangedReport(report);

                LogUtil.i("MediaManager", "sync subscribe streams. local:" + sId + " is not in remote.");
                clientInfo.stop();
                continue;
            }

            // Kept sessions go through retrySession, which only restarts ones that were started.
            retrySession(clientInfo, createOffer);
        }

        // A new stream gets a session only when it belongs to another user and isReady is set, but
        // its ADD report goes out whenever the id is non-empty and not local.
        for (String streamId : streamMap.keySet()) {
            if (!remoteSessions.containsKey(streamId)) {
                String clientId = streamMap.get(streamId).clientId;
                boolean hasVideo = streamMap.get(streamId).isReady;
                if (!localUserId.equals(clientId) && hasVideo) {
                    LogUtil.i("MediaManager", "sync subscribe streams add client:" + clientId + ", stream:" + streamMap.get(streamId));
                    createRemoteSession(streamMap.get(streamId));
                }

                OnRoomStateChangedEvent.Stream stream = streamMap.get(streamId);
                if ((!TextUtils.isEmpty(streamId)) && (!isLocalStream(streamId))) {
                    ByteStream byteStream = new ByteStream();
                    byteStream.userId = stream.clientId;
                    byteStream.streamId = stream.streamId;
                    byteStream.screen = stream.screen;
                    byteStream.audio = stream.audio;
                    byteStream.video = stream.video;
                    byteStream.videoStreams = stream.videoDescriptions;

                    StreamStateChangedReportEvent report =
                            StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.ADD)
                                    .setSessionId(roomSessionId)
                                    .setByteStream(byteStream)
                                    .build();
                    eventHandler.onStreamStateChangedReport(report);
                }

            }
        }

        // Logs the map after reconciliation; remote sessions added above are included.
        LogUtil.i("MediaManager","success to sync subscribe streams. local:" + ((AbstractMap<String, PeerConnectionSession>) remoteSessions).keySet()
                + ", remote:" + streamMap.keySet());

    }


    /**
     * Only role 1 publishes; the stream list is logged and plays no part in publishing.
     */
    private void syncPublishStreams(List<OnRoomStateChangedEvent.Stream> streams, boolean createOffer) {
        if (clientRole != 1) {
            LogUtil.i("MediaManager", "current client role:" + clientRole + " is not broadcaster, not sync");
            return;
        }

        // 处理发布流
        LogUtil.i("MediaManager", "sync publish streams:" + streams + ", totalRetry:" + createOffer);
        setupPublishSession(createOffer);
    }

    /**
     * Creates or refreshes one remote session from a room-sync entry. Unlike addStream, it
     * attaches no stored canvas; a later setupRemoteVideo call supplies the renderer.
     */
    private void createRemoteSession(OnRoomStateChangedEvent.Stream stream) {
        String streamId = stream.streamId;
        String userId = stream.clientId;

        // Own streams are subscribed only with subscribeLocalStream on, and then keep the real
        // user id here rather than a "_self" one.
        if (isLocalStream(streamId)) {
            LogUtil.w("MediaManager", "receive local stream:"+streamId+", subscribe:" + subscribeLocalStream);
            if (!subscribeLocalStream) {
                return;
            }
        }

        PeerConnectionSession session = remoteSessions.get(streamId);
        if (null == session) {
            LogUtil.i("MediaManager", "PeerConnectionSession create reason: onAddStream, stream:" + streamId);
            session = new PeerConnectionSession(peerConnectionFactory, userId,
                    roomId, roomSessionId, sessionContext);
            // New sessions take the global video switch into account; existing ones below are
            // refreshed with true.
            session.updateFromRoomStream(stream, videoEnabled);
            session.setStatsObserver(this);

            // Video is muted when video is disabled globally or remote video is muted. Example:
            // videoEnabled true with subscribeVideoMuted true gives a muted session.
            session.muteVideoStream(!videoEnabled || subscribeVideoMuted);
            session.muteAudioStream(!audioEnabled || subscribeAudioMuted);
            session.setReportEnabled(autoSubscribe);

            VideoRenderProxy remoteProxy = new VideoRenderProxy(false, eventHandler);
            remoteProxy.setStartTime(System.currentTimeMillis());

            remoteProxy.setUserId(userId);
            remoteProxy.setChannelId(streamId);
            remoteProxy.setScreen(stream.screen);
            session.setRenderProxy(remoteProxy);

            // In manual mode the session is stored without starting, so it waits for
            // subscribeStream.
            if (this.autoSubscribe)
                session.start();

            remoteSessions.put(streamId, session);

            applyStreamAttributes(userId, streamId, stream.attributes, stream.screen);
        } else {
            // An existing session is refreshed and re-subscribes instead of being recreated.
            session.updateFromRoomStream(stream, true);
            session.updateSubscribe();
        }

    }

    /**
     * Runs on the caller thread. It reports SUBSCRIBED failures in auto mode or when not in a
     * room, and silently ignores unknown streams except this client's own published stream, which
     * gets a not-found failure. A known stream has its config updated.
     */
    public void subscribeStream(String streamId, SubscribeConfig config) {
        if (autoSubscribe) {
            LogUtil.i("MediaManager", "SubscribeStream Failed: " + SubscribeState.SUBSCRIBE_STATE_FAILED_AUTO_MODE);
            StreamStateChangedReportEvent report =
                    StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.SUBSCRIBED)
                            .setStreamId(streamId)
                            .setSessionId(roomSessionId)
                            .setSubscribeState(SubscribeState.SUBSCRIBE_STATE_FAILED_AUTO_MODE)
                            .setSubscribeConfig(config)
                            .build();
            eventHandler.onStreamStateChangedReport(report);
            return;
        }

        if (state != State.IN_ROOM) {
            LogUtil.i("MediaManager", "SubscribeStream Failed: " + SubscribeState.SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM);
            StreamStateChangedReportEvent report =
                    StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.SUBSCRIBED)
                            .setStreamId(streamId)
                            .setSessionId(roomSessionId)
                            .setSubscribeState(SubscribeState.SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM)
                            .setSubscribeConfig(config)
                            .build();
            eventHandler.onStreamStateChangedReport(report);
            return;
        }

        PeerConnectionSession session = remoteSessions.get(streamId);
        if (session == null) {
            LogUtil.i("MediaManager", "SubscribeStream Failed: " + SubscribeState.SUBSCRIBE_STATE_FAILED_STREAM_NOT_FOUND);

            // For subscribing to your own stream, Giving a failure callback
            if (null != localSession && streamId.equals(localSession.getStreamId())) {
                StreamStateChangedReportEvent report =
                        StreamStateChangedReportEvent.newBuilder(StreamStateChangedReportEvent.EvenType.SUBSCRIBED)
                                .setStreamId(streamId)
                                .setSessionId(roomSessionId)
                                .setSubscribeState(SubscribeState.SUBSCRIBE_STATE_FAILED_STREAM_NOT_FOUND)
                                .setSubscribeConfig(config)
                                .build();
                eventHandler.onStreamStateChangedReport(report);
            }
            return;
        }
        session.updateSubscribeConfig(config);
    }

    /**
     * Ignored in auto mode. The stopped session stays in remoteSessions, so later sync passes
     * still see it.
     */
    public void unsubscribeStream(String streamId) {
        if (autoSubscribe) {
            LogUtil.i("MediaManager", "UnSubscribe Stream Failed: " + SubscribeState.SUBSCRIBE_STATE_FAILED_AUTO_MODE);
            return;
        }

        PeerConnectionSession session = remoteSessions.get(streamId);
        if (session != null) {
            LogUtil.i("MediaManager", "PeerConnectionSession unSubscribe, streamId: " + streamId);
            session.stop();
        }
    }

    /**
     * Creates or refreshes the session for an added stream. Own streams are skipped unless
     * subscribeLocalStream is on, in which case the client id gets "_self" so that findSession,
     * which maps the local user id to the publishing session, keeps them apart.
     */
    private void addStream(OnStreamStateChangedEvent event) {

        if (!subscribeLocalStream) {
            if (null != localSession && isLocalStream(event.streamId)) {
                // 忽略本地流
                LogUtil.w("MediaManager", "receive stream id:"+event.streamId+" is local stream id");
                return;
            }
        } else {
            // 订阅本地流
            if (null != localSession && event.streamId.equals(localSession.getStreamId())) {
                LogUtil.w("MediaManager", "receive stream id:"+event.streamId+" is local stream id");
                // The event object is changed in place, so every later use below, including the
                // canvas lookup, sees the "_self" id.
                event.clientId = event.clientId + "_self";
            }
        }

        // An existing session is refreshed rather than recreated, so a repeated ADD for the same
        // id does not duplicate it.
        PeerConnectionSession session = remoteSessions.get(event.streamId);
        if (session == null) {
            LogUtil.i("MediaManager", "PeerConnectionSession create reason: onAddStream, stream:" + event);

            session = new PeerConnectionSession(peerConnectionFactory, event.clientId, roomId,
                    roomSessionId, sessionContext);
            // find canvas, setup render
            VideoCanvas canvas = canvasManager.getCanvas(event.clientId, event.screen);

            // The proxy is bound before any canvas is attached, so a canvas registered earlier
            // starts receiving frames as soon as the session does.
            final VideoRenderProxy remoteProxy = new VideoRenderProxy(false, eventHandler);
            remoteProxy.setStartTime(System.currentTimeMillis());
            session.setRenderProxy(remoteProxy);


            remoteProxy.setUserId(event.clientId);
            remoteProxy.setChannelId(event.streamId);
            remoteProxy.setScreen(event.screen);
            // A stored canvas is attached immediately and its view initialized in the background
            // through the retry loop.
            if (null != canvas) {
                remoteProxy.setFrameRender(canvas.view);
                ThreadPool.runOnBackgroundThread(() -> setupCanvasDelayed(canvas));
            }

            session.updateFromStreamState(event, true);
            session.setStatsObserver(this);

            // Same muting rule as createRemoteSession: global switch off or subscribe-mute on
            // mutes the new session.
            session.muteVideoStream(!videoEnabled || subscribeVideoMuted);
            session.muteAudioStream(!audioEnabled || subscribeAudioMuted);
            // Reporting mode is set only for streams of other users.
            if (!isLocalStream(event.streamId)) {
                session.setReportEnabled(autoSubscribe);
            }

            // An own stream is started even in manual subscribe mode.
            if (this.autoSubscribe || isLocalStream(event.streamId)) {
                session.start();
            }

            remoteSessions.put(event.streamId, session);

            applyStreamAttributes(event.clientId, event.streamId, event.attributes, event.screen);
        } else {
            session.updateFromStreamState(event, true);
            session.updateSubscribe();
        }
        // Applied to new and existing sessions alike, so an update carries the latest simulcast
        // descriptions.
        session.setVideoStreamDescriptions(event.videoDescriptions);
    }

    private void setupCanvasDelayed(VideoCanvas canvas) {
        setupVideoInternal(canvas, 0);
    }

    private static void onStreamAttributesAck(String errorMsg, JSONObject config) {

    }


    /**
     * Sends updateStreamAttributes as {"streamId": id, "attributes": {attr: value}}. Nothing is
     * sent while streamCapturer is null, a null attr gives empty attributes, and a non-null attr
     * needs a non-null value because it is unboxed.
     */
    private void sendStreamAttributeUpdate(final String streamId, final String attr, final Boolean attrValue) {
        JSONObject json = new JSONObject();
        JSONObject attrJson = new JSONObject();
        if (this.streamCapturer == null) {
            return;
        }

        try {
            if (attr != null) {
                attrJson.put(attr, attrValue.booleanValue());
            }
            json.put("streamId", streamId);
            json.put("attributes", attrJson);
        } catch (JSONException e) {
            LogUtil.trace("MediaManager", "failed to build update stream attributes json", e);
            return;
        }

        // The acknowledgement handler does nothing, so an error reply from the server is not
        // surfaced.
        SignalingMessage msg = SignalingMessage.builder()
                .setSignaling("updateStreamAttributes")
                .setAck((errorMsg, config) -> onStreamAttributesAck(errorMsg, config))
                .setMessage(json)
                .setStreamId(streamId)
                .setStreamUser(localUserId)
                .build();
        eventHandler.onSignalingMessage(msg);
    }

    private static void onUserAttributesAck(String errorMsg, JSONObject config) {

    }

    /**
     * Sends updateUserAttributes as {"clientId": localUserId, "attributes": {attr: value}}. Unlike
     * the stream variant it does not need a capturer and may carry a null stream id.
     */
    private void sendUserAttributeUpdate(String streamId, final String attr, final Boolean attrValue) {
        LogUtil.i("MediaManager", "sendUpdateUserAttributes attributeName:" + attr + "attributeValue:" + attrValue);

        JSONObject json = new JSONObject();
        JSONObject attrJson = new JSONObject();
        try {
            if (attr != null) {
                attrJson.put(attr, attrValue.booleanValue());
            }
            json.put("clientId", localUserId);
            json.put("attributes", attrJson);
        } catch (JSONException e) {
            LogUtil.trace("MediaManager", "failed to build update stream attributes json", e);
            return;
        }

        SignalingMessage msg = SignalingMessage.builder()
                .setSignaling("updateUserAttributes")
                .setAck((errorMsg, config) -> onUserAttributesAck(errorMsg, config))
                .setMessage(json)
                .setStreamId(streamId)
                .setStreamUser(localUserId)
                .build();
        eventHandler.onSignalingMessage(msg);
    }

    /**
     * Writes the flag on the caller thread. When enabling while already publishing and not yet
     * subscribed, it fabricates a STREAM_ADD for the own stream, stamped with the current room
     * session so it passes isSessionCurrent. Disabling leaves an existing self-subscription in
     * place.
     */
    public void enableSubscribeLocalStream(boolean enable) {
        LogUtil.i("MediaManager", String.format("enableSubscribeLocalStream enable:%b", enable));
        subscribeLocalStream = enable;

        // 添加自身视频流
        if (enable && null != localUserId && null != localSession && null != localSession.getStreamId() && !remoteSessions.containsKey(localSession.getStreamId())) {
            OnStreamStateChangedEvent streamEvent = new OnStreamStateChangedEvent(OnStreamStateChangedEvent.EventType.STREAM_ADD);
            streamEvent.streamId = localSession.getStreamId();
            streamEvent.clientId = localUserId;
            streamEvent.video = videoEnabled;
            streamEvent.audio = audioEnabled;
            streamEvent.data = false;
            streamEvent.sessionId = roomSessionId;

            // Goes through the normal dispatch, so it still needs IN_ROOM and reaches addStream's
            // "_self" path.
            onStreamStateChanged(streamEvent);
        }
    }

    /**
     * Called by sessions through IRTCStatsObserver; the closed stream gets a zero sample so its
     * stats do not freeze at the last value.
     */
    @Override
    public void onStreamClosed(String userId, String streamId) {
        statsObserver.appendZeroSampleAsync(userId, streamId);
    }

    /**
     * Builds the factory once per room: an external audio module if configured, otherwise the
     * legacy module, which is recreated if leave released it. The config is sent to the native
     * layer before creation; later calls only resend the config.
     */
    private void initPeerConnectionFactory(JSONObject config) {
        LogUtil.i("MediaManager", "message test, initPeerConnectionFactory, config:" + config);
        if (peerConnectionFactory == null) {
            // The OpenSL ES blacklist decision comes from the server config and is set before the
            // audio module is used.
            boolean inBlackList = AudioUtils.isInOpenSlesBlacklist(config);
            LogUtil.w("MediaManager", "Current device is in opensles blacklist: " + inBlackList + ", device model is: " + Build.MODEL);
            WebRtcAudioManager.setBlacklistDeviceForOpenSLESUsage(inBlackList);

            // The external module is built once and reused across rejoins, with the rate and
            // channel counts that were set when it was first created.
            if (this.externalAudioEnabled && externalAudioModule == null) {
                externalAudioModule =
                        (JavaExternalAudioDeviceModule) JavaExternalAudioDeviceModule.builder(this.context)
                                .setSampleRate(sampleRate)
                                .setRecordChannelNum(recordChannelNum)
                                .setPlayoutChannelNum(playoutChannelNum)
                                .setAudioDeviceObserver(audioDeviceObserver)
                                .createExternalAudioDeviceModule();
            }

            AudioDeviceModule audioDeviceModule;

            if (externalAudioModule != null) {
                audioDeviceModule = externalAudioModule;
            } else {
                if (legacyAudioModule == null) {
                    legacyAudioModule = new LegacyAudioDeviceModule(this.context, legacyAudioObserver);
                }
                audioDeviceModule = legacyAudioModule;
            }

            try {
                sendConfigMessage("joinRoom", config, "signalserver");
                PeerConnectionFactory.Options options = new PeerConnectionFactory.Options();
                // Encryption stays on unless the config sets "srtp" to false; a missing key counts
                // as true.
                boolean srtp = config.optBoolean("srtp", true);
                if (!srtp) {
                    options.disableEncryption = true;
                }
                // Built-in network monitoring is off; network changes reach the session context
                // through NetworkStateManager and onNetworkTypeChanged instead.
                options.disableNetworkMonitor = true;
                peerConnectionFactory = PeerConnectionFactory
                        .builder()
                        .setOptions(options)
                        .setHwEncodeContext(eglBase.getEglBaseContext())
                        .setAudioDeviceModule(audioDeviceModule)
                        .createPeerConnectionFactory();
                // Set only if creation succeeded, so mixing and effects stay blocked after a
                // failure.
                engineReady = true;
                peerConnectionFactory.enableLocalAudio(localAudioEnabled);
            } catch (Exception e) {
                // On failure the factory stays null, and the session context below is still built
                // with it.
                StatisticsReport.reportError(8220000, "create PeerConnectionFactory error : " + e.toString());
                LogUtil.e("MediaManager", "failed to create PeerConnectionFactory : " + e.toString());
            }

            // One context is shared by every session of this room; the network type is pushed into
            // it right away without an IP-change flag.
            sessionContext = new PeerConnectionSessionContext(peerConnectionFactory, eventHandler);
            sessionContext.setIceInterrupted(true);
            sessionContext.onNetworkChanged(NetworkStateManager.getInstance().getNetworkType(), false);
        } else {
            sendConfigMessage("joinRoom", config, "signalserver");
        }
    }

    /**
     * Exactly two descriptions are allocated; the performance controller fills them and the result
     * is stored globally.
     */
    private void initVideoStreamDescriptions() {
        VideoStreamDescription[] videoStreamDescriptions = new VideoStreamDescription[2];
        this.performanceController.fillStreamDescriptions(videoStreamDescriptions);
        ByteRtcData.getInstance().setVideoStreamDescriptions(videoStreamDescriptions);
    }

    /**
     * A null config does nothing. An android performance table is applied to the controller first;
     * JSON errors there are printed and the full config is still forwarded as a string with its
     * type and source.
     */
    private void sendConfigMessage(String type, JSONObject config, String from) {
        if (null != config) {
            LogUtil.v("MediaManager", "set configure to engine :" + config);

            if (config.has("performance_table")) {
                JSONObject performanceTable = null;
                try {
                    performanceTable = config.getJSONObject("performance_table");
                    LogUtil.i("MediaManager", "performance_table:" + performanceTable);

                    // Only the "android" sub-table is read; its absence is logged and the rest of
                    // the config is unaffected.
                    if (performanceTable.has("android")) {
                        JSONObject androidPerformanceTable = performanceTable.getJSONObject("android");
                        this.performanceController.updateConfig(androidPerformanceTable);
                    } else {
                        LogUtil.i("MediaManager", "performance table do not have android table");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            PeerConnectionFactory.onConfigMessage(ConfigMessage.createJsonMessage(type, config.toString(), from));
        }
    }

    /**
     * Returns 0 right away; the change is applied later on the engine thread.
     */
    public int enableLocalVideo(final boolean enable) {
        ThreadPool.runOnEngineThread(() -> enableLocalVideoInternal(enable));
        return 0;
    }

    private void enableLocalVideoInternal(boolean enable) {
        setLocalVideoEnabled(enable);
    }

    /**
     * A repeated value is ignored. The flag is stored even without a local session, so
     * setupPublishSession applies it when the session is first created.
     */
    private void setLocalVideoEnabled(boolean enable) {
        if (localVideoEnabled == enable) {
            return;
        }

        // The attribute update is sent only from here, never for a change made before publishing.
        if (null != localSession) {
            localSession.setLocalVideoEnabled(enable);
            sendStreamAttributeUpdate(localSession.getStreamId(), "localvideo", enable);
        }

        localVideoEnabled = enable;
    }

    public int enableLocalAudio(final boolean enable) {
        ThreadPool.runOnEngineThread(() -> enableLocalAudioInternal(enable));
        return 0;
    }

    /**
     * Local audio cannot be turned back on while audio is disabled globally; disableAudio wins
     * until enableAudio.
     */
    private void enableLocalAudioInternal(final boolean enable) {
        if (!audioEnabled) {
            return;
        }
        setLocalAudioEnabled(enable);
    }

    /**
     * Toggles local audio on the factory. Before the factory exists only the flag changes, and
     * initPeerConnectionFactory applies it right after creation.
     */
    private void setLocalAudioEnabled(boolean enable) {
        if (localAudioEnabled == enable) {
            return;
        }

        if (null != peerConnectionFactory) {
            peerConnectionFactory.enableLocalAudio(enable);
            if (null != localSession) {
                sendStreamAttributeUpdate(localSession.getStreamId(), "localaudio", enable);
            }
        }

        localAudioEnabled = enable;
    }

    // 仅在房间的会话生效,其他会话信令忽略
    private boolean isSessionCurrent(String currentSessionId) {
        // A null room session id rejects every event, so stream events before the first JOIN are
        // dropped.
        if (null != this.roomSessionId && this.roomSessionId.equals(currentSessionId)) {
            return true;
        } else {
            LogUtil.i("MediaManager", String.format("receive session:%s not equals current:%s", currentSessionId, this.roomSessionId));
        }
        return false;
    }

    /**
     * The argument is used only in the log line.
     */
    private boolean checkInRoom(String event) {
        if (state != State.IN_ROOM) {
            LogUtil.i("MediaManager", String.format("receive event:%s not in room", event));
            return false;
        }
        return true;
    }

    /**
     * Null users give null. The local user id always returns the publishing session, and otherwise
     * the first remote session with that user and screen flag wins, in the map's iteration order.
     */
    private PeerConnectionSession findSession(@Nullable String user, boolean screenShare) {
        if (user == null) {
            return null;
        }

        if (user.equals(this.localUserId)) {
            return localSession;
        }

        for (Map.Entry<String, PeerConnectionSession> entry : remoteSessions.entrySet()) {
            PeerConnectionSession session = entry.getValue();
            if (!user.equals(session.getUserId())) {
                continue;
            }
            if (screenShare != session.isScreen()) {
                continue;
            }
            return session;
        }

        return null;
    }

    /**
     * On first publish, creates and configures the local session from cached flags, starts it and
     * attaches it to the capturer, paused if video is muted. A later sync retries the existing
     * session instead.
     */
    private void setupPublishSession(boolean createOffer) {
        if (this.localSession == null) {
            LogUtil.i("MediaManager", "sync publish streams local session is null");

            this.localSession = new PeerConnectionSession(this.peerConnectionFactory, this.localUserId, this.roomId, this.roomSessionId, sessionContext);
            this.localSession.startPublish(videoEnabled, true, false);

            // The preset is refreshed only when video is enabled; otherwise the value from the
            // last preview or publish is reused.
            if (videoEnabled) {
                videoPreset = VideoProfile.getVideoPreset();
                videoWidth = videoPreset.getWidth();
                videoHeight = videoPreset.getHeight();
            }

            this.localSession.setVideoPreset(videoPreset, videoHeight, videoWidth);
            StatisticsReport.reportVideoProfile(videoPreset.getWidth(), videoPreset.getHeight(), videoPreset.getFps(), videoPreset.getBandwidth());

            // The cached mute and enable flags are applied before start so the session begins in
            // the state the app asked for.
            this.localSession.muteAudioStream(audioMuted);
            this.localSession.muteVideoStream(videoMuted);
            this.localSession.setLocalAudioEnabled(localAudioEnabled);
            this.localSession.setLocalVideoEnabled(localVideoEnabled);
            this.localSession.setStatsObserver(this);
            this.localSession.setContext(this.context);
            this.localSession.start();

            // Without a capturer the session publishes no camera frames until one is attached
            // elsewhere.
            if (null != this.streamCapturer) {
                this.streamCapturer.addObserver(this.localSession.getCapturerObserver(), videoMuted);
            }
        } else {
            retrySession(this.localSession, createOffer);
        }
    }

    /**
     * Only started sessions are touched. A light restart happens when no full retry is asked, the
     * answer was received and ICE is complete; anything else schedules a restart. Example:
     * totalRetry true always schedules one.
     */
    private void retrySession(PeerConnectionSession session, boolean totalRetry) {
        LogUtil.i("MediaManager", "retry pc session user = " + session.getUserId() + ", stream = " + session.getStreamId() + ", totalRetry = " + totalRetry
                + ", isAnswerReceivedState = " + session.isAnswerReceived() + ", isIceStateComplete = " + sessionContext.isIceCompleted() + ", isStart = " + session.isStarted());
        if (session.isStarted()) {
            if (!totalRetry && session.isAnswerReceived() && sessionContext.isIceCompleted()) {
                session.restart();
            } else {
                session.scheduleRestart(true);
            }
        }
    }

    /**
     * Stores the value only; nothing in this class reads audioSetting.
     */
    private void applyAudioSetting(int audioSetting) {
        this.audioSetting = audioSetting;
    }

    public void setAudioSetting(int audioSetting) {
        ThreadPool.runOnEngineThread(() -> applyAudioSetting(audioSetting));
    }

    public void setLocalViewMode(int localViewMode) {
        ThreadPool.runOnEngineThread(() -> applyLocalViewMode(localViewMode));
    }

    /**
     * Mode 1 mirrors the local non-screen canvas, and any other value unmirrors it. The mode is
     * cached for re-application on the next JOIN.
     */
    private void applyLocalViewMode(int localViewMode) {
        this.localViewMode = localViewMode;
        VideoCanvas canvas = this.canvasManager.getCanvas(this.localUserId, false);
        if (canvas != null) {
            RenderView view = canvas.view;
            if (view != null) {
                if (localViewMode == 1) {
                    view.setMirror(true);
                } else {
                    view.setMirror(false);
                }
            }
        }
    }

    /**
     * Runs on the caller thread and only while IDLE. Because leave resets auto mode, manual mode
     * must be set after each leave and before each join.
     */
    public void setSubscribeAuto(boolean enable) {
        if (state != State.IDLE) {
            LogUtil.e("MediaManager", "SubscribeStrategy set fail. SubscribeStrategy must be set before join room.");
            return;
        }

        autoSubscribe = enable;
        for (PeerConnectionSession remoteSession : this.remoteSessions.values()) {
            remoteSession.setReportEnabled(enable);
        }
    }

    /**
     * Static capability query on the factory class, so it does not need an instance.
     */
    public List<String> getSupportedVideoCodecs() {
        return PeerConnectionFactory.getByteCapabilities().getSupportedVideoCodecs();
    }

    /**
     * Stores the parameters only and always returns true; they matter only if set before the
     * factory is built on join success.
     */
    public boolean setExternalAudioDevice(boolean isExternalAudio, int sampleRate, int numOfRecordChannels, int numOfPlayoutChannels) {
        // Set Parameters, & must be called before peerConnectionFactory init
        LogUtil.i("MediaManager", "setExternalAudioDevice enable: " + isExternalAudio
                + " sampleRatea: " + sampleRate
                + " recordChannelNum: " + numOfRecordChannels
                + " playoutChannelNum: " + numOfPlayoutChannels);
        this.externalAudioEnabled = isExternalAudio;
        this.sampleRate = sampleRate;
        this.recordChannelNum = numOfRecordChannels;
        this.playoutChannelNum = numOfPlayoutChannels;
        return true;
    }

    /**
     * The observer is passed to the external module only when that module is first built.
     */
    public boolean setAudioDeviceObserver(AudioDeviceObserver audioDeviceObserver) {
        LogUtil.i("MediaManager", "setAudioDeviceObserver audioDeviceObserver == null : " + (audioDeviceObserver == null ? "true" : "false"));
        this.audioDeviceObserver = audioDeviceObserver;
        return true;
    }

    /**
     * Both push and pull return false while no external module exists, for example before the
     * first factory build.
     */
    public boolean pushExternalAudioFrame(byte[] data, int length) {
        if (externalAudioModule != null) {
            return externalAudioModule.pushExternalAudioFrame(data, length);
        }
        LogUtil.i("MediaManager", "pushExternalAudioFrame, bug external adm is null. ");
        return false;
    }

    public boolean pullExternalAudioFrame(byte[] data, int length) {
        if (externalAudioModule != null) {
            return externalAudioModule.pullExternalAudioFrame(data, length);
        }
        LogUtil.i("MediaManager", "pullExternalAudioFrame, bug external adm is null. ");
        return false;
    }

    /**
     * True for the publish or screen stream ids; a null id or missing sessions give false.
     */
    private boolean isLocalStream(String streamId) {
        boolean isLocalStream = localSession != null && streamId != null && streamId.equals(localSession.getStreamId());
        if (!isLocalStream) {
            isLocalStream = screenSession != null && streamId != null && streamId.equals(screenSession.getStreamId());
        }
        return isLocalStream;
    }

    /**
     * Screen capturer shared by the screen preview and the screen session. It is created lazily
     * and dropped by stopScreenShare, so the next share gets a new one.
     */
    private ExternalVideoCapturer externalCapturer;

    private ExternalVideoCapturer getScreenCapturer() {
        if (null == externalCapturer) {
            externalCapturer = new ExternalVideoCapturer(context);
        }
        return externalCapturer;
    }

    /**
     * Only a null canvas is rejected here; the rest runs on the UI thread.
     */
    public void setupScreenVideo(VideoCanvas videoCanvas) {
        if ((null == videoCanvas)) {
            return;
        }
        ThreadPool.runOnUiThread(() -> setupScreenVideoInternal(videoCanvas));
    }

    /**
     * Stores the canvas under the screen flag and, when it has a view, attaches a new local proxy
     * to the screen capturer. Repeated calls add another proxy each time.
     */
    private void setupScreenVideoInternal(VideoCanvas videoCanvas) {
        canvasManager.putCanvas(videoCanvas.uid, true, videoCanvas);
        if (null != videoCanvas.view) {
            final ExternalVideoCapturer capturer = getScreenCapturer();
            //渲染本地视频
            final VideoRenderProxy videoRenderProxy = new VideoRenderProxy(true, eventHandler);
            videoRenderProxy.setScreen(true);
            videoRenderProxy.setUserId(videoCanvas.uid);
            videoRenderProxy.setFrameRender(videoCanvas.view);
            capturer.addObserver(videoRenderProxy.getCapturerObserver());
        }

        // The view's EGL surface is then set up by the same bounded retry loop as the camera
        // views.
        ThreadPool.runOnBackgroundThread(() -> setupScreenVideoDelayed(videoCanvas));
    }

    private void setupScreenVideoDelayed(VideoCanvas videoCanvas) {
        setupVideoInternal(videoCanvas, 0);
    }

    /**
     * Role 1 only. In a room with a factory, it creates, starts and wires the screen session and
     * starts capture, or retries an existing one with the given restart flag. Otherwise it marks
     * the share as pending for join success.
     */
    public void startScreenShare(boolean restart) {
        if (clientRole != 1) {
            return;
        }

        if (state == State.IN_ROOM && peerConnectionFactory != null) {
            if (null == screenSession) {
                screenSession = createScreenSession();
                if (null != screenSession) {
                    screenSession.start();
                    final ExternalVideoCapturer capturer = getScreenCapturer();
                    capturer.addObserver(screenSession.getCapturerObserver());
                    capturer.startCapture(1, null);
                }
            } else {
                retrySession(screenSession, restart);
            }
        } else {
            pendingScreenShare = true;
        }
    }

    /**
     * Called on join success: restarts a share that was pending or still running, with full retry
     * when force is true.
     */
    public void retryScreenShare(boolean force) {
        if (clientRole != 1) {
            return;
        }

        if (pendingScreenShare || (null != screenSession && screenSession.isStarted())) {
            startScreenShare(force);
        }
    }

    /**
     * Feeds the screen capturer, not the camera one. It returns false when no screen capturer
     * exists or the frame is null.
     */
    public boolean pushExternalVideoFrame(ExtVideoFrame frame) {
        if (null != externalCapturer && null != frame) {
            externalCapturer.pushExtFrame(frame);
            return true;
        }
        return false;
    }

    /**
     * Also called from leave. It clears any pending request, stops and drops the capturer, and
     * releases the session.
     */
    public void stopScreenShare() {
        pendingScreenShare = false;
        if (null != externalCapturer) {
            externalCapturer.stopCapture();
            externalCapturer = null;
        }

        if (screenSession != null) {
            screenSession.stop();
            screenSession.release();
            screenSession = null;
        }
    }

    /**
     * Needs both a built factory and the mixer; each returns -1 otherwise. The remaining mixing
     * methods check only the mixer.
     */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        if (!engineReady) {
            LogUtil.e("MediaManager", "startAudioMixing can not start. ");
            return -1;
        }

        if (this.audioMixer != null) {
            return this.audioMixer.startAudioMixing(filePath, loopback, replace, cycle);
        }
        return -1;
    }

    /**
     * Returns 0 after stopping, since the mixer call yields no result; -1 when there is no mixer.
     */
    public int stopAudioMixing() {
        if (this.audioMixer != null) {
            this.audioMixer.stopAudioMixing();
            return 0;
        }
        return -1;
    }

    public int pauseAudioMixing() {
        if (this.audioMixer != null) {
            return this.audioMixer.pauseAudioMixing();
        }
        return -1;
    }

    public int resumeAudioMixing() {
        if (this.audioMixer != null) {
            return this.audioMixer.resumeAudioMixing();
        }
        return -1;
    }

    public int adjustAudioMixingVolume(int volume) {
        if (this.audioMixer != null) {
            return this.audioMixer.adjustAudioMixingVolume(volume);
        }
        return -1;
    }

    public int adjustAudioMixingPlayoutVolume(int volume) {
        if (this.audioMixer != null) {
            return this.audioMixer.adjustAudioMixingPlayoutVolume(volume);
        }
        return -1;
    }

    public int adjustAudioMixingPublishVolume(int volume) {
        if (this.audioMixer != null) {
            return this.audioMixer.adjustAudioMixingPublishVolume(volume);
        }
        return -1;
    }

    public int getAudioMixingDuration() {
        if (this.audioMixer != null) {
            return this.audioMixer.getAudioMixingDuration();
        }
        return -1;
    }

    public int getAudioMixingCurrentPosition() {
        if (this.audioMixer != null) {
            return this.audioMixer.getAudioMixingCurrentPosition();
        }
        return -1;
    }

    public int setAudioMixingPosition(int pos) {
        if (this.audioMixer != null) {
            return this.audioMixer.setAudioMixingPosition(pos);
        }
        return -1;
    }

    /**
     * Like startAudioMixing, effect playback also requires engineReady, so it fails between leave
     * and the next factory build.
     */
    public int playEffect(int soundId, String filePath, boolean loop, int pitch, int gain) {
        if (!engineReady) {
            LogUtil.e("MediaManager", "playEffect can not start. ");
            return -1;
        }

        if (this.audioMixer != null) {
            return this.audioMixer.playEffect(soundId, filePath, loop, pitch, gain);
        }
        return -1;
    }

    public int preloadEffect(int soundId, String filePath) {
        if (this.audioMixer != null) {
            return this.audioMixer.preloadEffect(soundId, filePath);
        }
        return -1;
    }

    public int getEffectVolume(int soundId) {
        if (this.audioMixer != null) {
            return this.audioMixer.getEffectVolume(soundId);
        }
        return -1;
    }

    public int setEffectVolume(int soundId, int volume) {
        if (this.audioMixer != null) {
            return this.audioMixer.setVolumeOfEffect(soundId, volume);
        }
        return -1;
    }

    /**
     * Methods whose mixer call returns nothing report 0 on success and -1 when the mixer is
     * missing.
     */
    public int setEffectsVolume(int volume) {
        if (this.audioMixer != null) {
            this.audioMixer.setEffectsVolume(volume);
            return 0;
        }
        return -1;
    }

    public int unloadEffect(int soundId) {
        if (this.audioMixer != null) {
            return this.audioMixer.unloadEffect(soundId);
        }
        return -1;
    }

    public int stopEffect(int soundId) {
        if (this.audioMixer != null) {
            return this.audioMixer.stopEffect(soundId);
        }
        return -1;
    }

    public int pauseEffect(int soundId) {
        if (this.audioMixer != null) {
            return this.audioMixer.pauseEffect(soundId);
        }
        return -1;
    }

    public int resumeEffect(int soundId) {
        if (this.audioMixer != null) {
            return this.audioMixer.resumeEffect(soundId);
        }
        return -1;
    }

    public int stopAllEffects() {
        if (this.audioMixer != null) {
            this.audioMixer.stopAllEffects();
            return 0;
        }
        return -1;
    }

    public int unloadAllEffects() {
        if (this.audioMixer != null) {
            this.audioMixer.unloadAllEffects();
            return 0;
        }
        return -1;
    }

    public int pauseAllEffects() {
        if (this.audioMixer != null) {
            this.audioMixer.pauseAllEffects();
            return 0;
        }
        return -1;
    }

    public int resumeAllEffects() {
        if (this.audioMixer != null) {
            this.audioMixer.resumeAllEffects();
            return 0;
        }
        return -1;
    }

    /**
     * Returns 0 immediately; without a factory the queued adjustment does nothing and is not
     * remembered.
     */
    public int setRecordingVolume(final int volume) {
        ThreadPool.runOnEngineThread(() -> setRecordingVolumeInternal(volume));
        return 0;
    }

    private void setRecordingVolumeInternal(final int volume) {
        if (null != peerConnectionFactory) {
            peerConnectionFactory.adjustRecordingSignalVolume(volume);
        }
    }

    public int setPlaybackVolume(final int volume) {
        ThreadPool.runOnEngineThread(() -> setPlaybackVolumeInternal(volume));
        return 0;
    }

    private void setPlaybackVolumeInternal(final int volume) {
        if (null != peerConnectionFactory) {
            peerConnectionFactory.adjustPlaybackSignalVolume(volume);
        }
    }

    /**
     * Read when each remote sink adapter is created, so existing adapters keep their old
     * allocator.
     */
    public void setByteArrayAllocator(IByteArrayAllocator allocator) {
        this.byteArrayAllocator = allocator;
    }

    public IByteArrayAllocator getByteArrayAllocator() {
        return byteArrayAllocator;
    }


    /**
     * Maps a track's session part to a stream id by exact msid equality, checking local, then
     * screen, then remote sessions.
     */
    private String findStreamIdBySession(String sessionId) {
        if (localSession != null && localSession.getMsid().equals(sessionId)) {
            return localSession.getStreamId();
        }

        if (screenSession != null && screenSession.getMsid().equals(sessionId)) {
            return screenSession.getStreamId();
        }

        for (PeerConnectionSession session : remoteSessions.values()) {
            if (session.getMsid().equals(sessionId)) {
                return session.getStreamId();
            }
        }

        // An empty result makes the caller's remoteSessions lookup fail and the stat be skipped.
        return "";
    }

    /**
     * Starts the stats loop and the volume loop once per room; the flag stays set until the stats
     * loop stops because joined is false.
     */
    private void startVolumeIndicator() {
        if (volumeReportScheduled) {
            return;
        }

        volumeReportScheduled = true;
        scheduleStatsReport();

        // 开始音量指示计算
        if (this.volumeIndicatorEnabled) {
            // The volume task first runs on the engine thread and then reschedules itself on the
            // callback thread.
            LogUtil.i("MediaManager", "EnableVolumeIndicator interval: " + volumeIntervalMs);
            ThreadPool.runOnEngineThread(volumeReportTask);
        }
    }

    /**
     * Polls audio levels every volumeIntervalMs while joined and a peer connection exists; with
     * neither, the loop ends without rescheduling.
     */
    private Runnable volumeReportTask = new Runnable() {
        @Override
        public void run() {

            if (!joined || (null == sessionContext) || (null == sessionContext.peerConnection)) {
                return;
            }

            // Rescheduled before the ICE check, so the loop keeps ticking while ICE is still
            // connecting.
            ThreadPool.scheduleOnCallbackThread(volumeReportTask, volumeIntervalMs, TimeUnit.MILLISECONDS);

            if (!sessionContext.isIceConnectedOrCompleted()) {
                LogUtil.v("MediaManager", "mAudioVolumeReportCollector, ice state: " + sessionContext.iceConnectionState);
                return;
            }

            // The stats result arrives on a native callback and is handed back to the engine
            // thread for processing.
            PeerConnection pc = sessionContext.peerConnection;
            pc.getByteStats("audio-level", report -> {
                dispatchAudioLevel(report);
            });
        }

        private void dispatchAudioLevel(final RTCStatsReport report) {
            try {
                ThreadPool.runOnEngineThread(() -> processAudioLevel(report));
            } catch (Exception e) {
                LogUtil.e("MediaManager", "Catch exception when JNI call mAudioVolumeCollector callback, error: " + e.toString());
            }
        }

        private void processAudioLevel(final RTCStatsReport report) {
            processAudioLevelReport(report);
        }
    };

    /**
     * Each stats result first updates per-session media stats, then emits network quality from the
     * context's collected maps.
     */
    private void onStatsReport(RTCStatsReport rtcStatsReport) {
        processStatsReport(rtcStatsReport);

        reportNetworkQuality();
    }

    /**
     * Dispatches each entry by type: transport stats to the local session, sender stats to the
     * publishing or screen session, and receiver stats to a remote session; other types are only
     * logged.
     */
    private void processStatsReport(RTCStatsReport report) {
        if (report.getStatsMap().isEmpty()) {
            LogUtil.v("MediaManager", "report is empty");
            return;
        }
        Map<String, RTCStats> statsMap = report.getStatsMap();
        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats stats = entry.getValue();
            String statsType = stats.getType();
            switch (statsType) {
                case "byte-transport-info":
                    processTransportStats(stats);
                    break;
                case "byte-stream-sender-info":
                    processSenderStats(stats);
                    break;
                case "byte-stream-receiver-info":
                    processReceiverStats(stats);
                    break;
                default:
                    LogUtil.w("MediaManager", "unknown type, stats: " + stats.toString());
                    break;
            }
        }
    }

    /**
     * Transport stats are credited to the local publish session and dropped when it does not
     * exist.
     */
    private void processTransportStats(RTCStats stats) {
        if (localSession != null) {
            localSession.reportTransportStats(stats);
        } else {
            LogUtil.w("MediaManager", "processLarkTransportStats, local session is not ready");
        }
    }


    /**
     * A sender's track_id must contain the msid of the local or screen session; otherwise the stat
     * is only logged.
     */
    private void processSenderStats(RTCStats stats) {
        String trackId = (String) stats.getMembers().get("track_id");

        if (trackId == null || TextUtils.isEmpty(trackId)) {
            LogUtil.w("MediaManager", "processSenderMediaStats, invalid track_id, stats: " + stats.toString());
        } else if (localSession != null && trackId.contains(localSession.getMsid())) {
            localSession.reportLarkMediaStats(stats);
        } else if (screenSession != null && trackId.contains(screenSession.getMsid())) {
            screenSession.reportLarkMediaStats(stats);
        } else {
            LogUtil.w("MediaManager", "processSenderMediaStats, unknown local stream, stats: " + stats.toString());
        }
    }

    /**
     * Strips the track suffix, maps the remainder to a stream id, then to a remote session.
     * Missing track ids are ignored, unmatched ones logged, and a NullPointerException during
     * lookup is logged and the stat skipped.
     */
    private void processReceiverStats(RTCStats stats) {
        String trackId = (String) stats.getMembers().get("track_id");

        if (trackId != null && !TextUtils.isEmpty(trackId)) {
            try {
                // the track id is the session id followed by a five-character suffix
                String sessionId = trackId.substring(0, trackId.length() - 5);
                String streamId = findStreamIdBySession(sessionId);
                PeerConnectionSession session = remoteSessions.get(streamId);
                if (streamId == null || TextUtils.isEmpty(streamId) || session == null) {
                    LogUtil.w("MediaManager", "processReceiverMediaStats, not in mSubscribeSessionMap, stats: " + stats.toString());
                    return;
                }

                session.reportLarkMediaStats(stats);
            } catch (NullPointerException e) {
                LogUtil.e("MediaManager", "processReceiverMediaStats, invalid stats: " + stats.toString() + ", error " + e.toString());
            }
        }

    }

    /**
     * Emits one quality event per collected user unless ICE is disconnected, then clears the
     * collected map either way. Published entries fill the first quality argument and the others
     * the second, with -2 in the unused slot.
     */
    private void reportNetworkQuality() {
        if (null != this.sessionContext) {
            Map<String, NetworkQualityInfo> qualityInfoMap = this.sessionContext.getNetworkQualityInfoMap();
            Map<String, Integer> lastQualityMap = this.sessionContext.getNetworkQualityScoreMap();

            if (qualityInfoMap.isEmpty()) {
                LogUtil.w("MediaManager", "qualityInfoMap is empty");
                return;
            }

            LogUtil.v("MediaManager", "reportNetworkQuality qualityInfoMap: " + qualityInfoMap.toString() + ", lastQualityMap " + lastQualityMap.toString());

            boolean iceDisconnected = this.sessionContext.isIceDisconnected();
            for (NetworkQualityInfo qualityInfo : qualityInfoMap.values()) {
                if (iceDisconnected) {
                    break;
                }

                // Example: last stored score 3, current score invalid gives a report of 3. The
                // invalid current score is stored next, so a valid last score covers a gap for one
                // tick only.
                int score = qualityInfo.getBestQuality();
                int reportScore = -2;
                if (lastQualityMap.containsKey(qualityInfo.user)) {
                    reportScore = lastQualityMap.get(qualityInfo.user);
                }

                // report the last score only while the current one is unknown and the last one is not
                if (NetworkQualityInfo.isValidQuality(score) || !NetworkQualityInfo.isValidQuality(reportScore)) {
                    reportScore = score;
                }

                // The stored value is the current score, not the reported one.
                lastQualityMap.put(qualityInfo.user, score);

                if (qualityInfo.published) {
                    eventHandler.onNetworkQuality(new NetworkQualityEvent(qualityInfo.user, reportScore, -2));
                } else {
                    eventHandler.onNetworkQuality(new NetworkQualityEvent(qualityInfo.user, -2, reportScore));
                }
            }
            // Clearing after each report means a user appears again only once new samples arrive.
            qualityInfoMap.clear();
        }
    }

    /**
     * Runs every 4000 ms on the callback thread while joined. The first three polls after ICE
     * connects ask for "transport" stats and later ones for "media"; disconnecting resets the
     * count. Example: connected from the start gives transport at 0, 4 and 8 s, then media from 12
     * s.
     */
    private void scheduleStatsReport() {
        // With no context or peer connection the loop ends here without rescheduling.
        if (null == this.sessionContext || null == this.sessionContext.peerConnection) {
            return;
        }

        PeerConnection pc = this.sessionContext.peerConnection;

        if (this.joined && pc != null) {
            try {
                boolean connected = this.sessionContext.isIceCompleted() || this.sessionContext.isIceConnected();
                if (connected && this.transportStatsCount < 3) {
                    pc.getByteStats("transport", this.statsCallback);
                    this.transportStatsCount++;
                } else if (connected) {
                    pc.getByteStats("media", this.statsCallback);
                } else {
                    this.transportStatsCount = 0;
                }
            } catch (Exception e) {
                LogUtil.e("MediaManager", "Catch exception when JNI call getByteStats callback, error: " + e.toString());
            }
        }

        // When not joined the loop stops and clears the flag so the next join success can restart
        // it.
        if (this.joined) {
            ThreadPool.scheduleOnCallbackThread(() -> scheduleStatsReport(), 4000, TimeUnit.MILLISECONDS);
        } else {
            volumeReportScheduled = false;
        }
    }

    /**
     * Adds up audio levels from every known session into one total plus a speaker list, then
     * reports them on the callback thread. An entry without track_id aborts the whole report,
     * while unknown tracks are skipped.
     */
    private void processAudioLevelReport(RTCStatsReport report) {
        if (report.getStatsMap().isEmpty()) {
            LogUtil.v("MediaManager", "processAudioLevelReport, report is empty");
            return;
        }

        int totalAudioLevel = 0;
        Map<String, RTCStats> statsMap = report.getStatsMap();
        List<IRtcEngineEventHandler.AudioVolumeInfo> speakers = new ArrayList<>(2);
        for (Map.Entry<String, RTCStats> entry : statsMap.entrySet()) {
            RTCStats stats = entry.getValue();
            String trackId = (String) stats.getMembers().get("track_id");

            if (trackId == null || TextUtils.isEmpty(trackId)) {
                LogUtil.w("MediaManager", "processAudioLevelReport, invalid track_id, stats: " + stats.toString());
                return;
            }

            PeerConnectionSession session = findSessionByTrackId(trackId);
            if (session == null) {
                LogUtil.v("MediaManager", "processAudioLevelReport, unknown track_id " + trackId);
                continue;
            }

            // Each session adds its level into the running total and may append itself to the
            // speaker list.
            totalAudioLevel = session.collectAudioVolume(totalAudioLevel, speakers, stats);
        }
        final int audioLevel = totalAudioLevel;
        ThreadPool.runOnCallbackThread(() -> reportAudioVolume(speakers, audioLevel));
    }

    /**
     * Reports the collected speakers as an array along with the total level.
     */
    private void reportAudioVolume(List<IRtcEngineEventHandler.AudioVolumeInfo> speakers, int totalAudioLevel) {
        IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos = speakers.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]);
        eventHandler.onAudioVolumeReport(new AudioVolumeReportEvent(audioVolumeInfos, totalAudioLevel));
    }

    /**
     * Matches by substring: the track id only has to contain a session's msid. Local is checked
     * first, then screen, then remote, so the first match wins.
     */
    private PeerConnectionSession findSessionByTrackId(String trackId) {
        if (localSession != null && trackId.contains(localSession.getMsid())) {
            return localSession;
        }

        if (screenSession != null && trackId.contains(screenSession.getMsid())) {
            return screenSession;
        }

        for (PeerConnectionSession session : remoteSessions.values()) {
            if (trackId.contains(session.getMsid())) {
                return session;
            }
        }
        LogUtil.v("MediaManager", "findSessionByTrackId, unknown track id " + trackId);
        return null;
    }

    /**
     * Network changes always reach the session context on the listener's thread. NONE and UNKNOWN
     * stop there; other types queue the reconnect marker.
     */
    private void onNetworkTypeChanged(NetworkUtils.NetworkType networkType, boolean isIpChanged) {
        if (null != sessionContext) {
            sessionContext.onNetworkChanged(networkType, isIpChanged);
        }

        if (networkType == NetworkUtils.NetworkType.NONE || networkType == NetworkUtils.NetworkType.UNKNOWN) {
            return;
        }

        ThreadPool.runOnEngineThread(() -> restartConnection(isIpChanged, networkType));
    }

    /**
     * Marks ICE as failed so the next reconnecting join success runs the full retry path, and
     * records a reconnect statistic.
     */
    private void restartConnection(boolean isIpChanged, NetworkUtils.NetworkType networkType) {
        LogUtil.i("MediaManager", "network changed to restart peer connection, ip changed = " + isIpChanged);
        if (null != sessionContext) {
            sessionContext.iceFailed = true;
        }
        StatisticsReport.reportReconnect(8541003, "network_type: " + networkType + ", ip_changed: " + isIpChanged, null, null, "network", null, localUserId);
    }


}
