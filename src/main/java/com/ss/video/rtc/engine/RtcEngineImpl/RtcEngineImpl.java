/*
 * The static state here is shared by the whole process: one engine instance, the app's callback
 * handler and, through ContextManager, the context. create and destroy are synchronized against
 * each other. getInstance and getEventHandler read the volatile fields without locking, so they
 * can see null before create or after destroy. A channel's life runs create, joinChannel,
 * leaveChannel, and finally destroy to drop the socket and the native media engine. Events from
 * the signaling and media parts come back through the private Router, which calls into the three
 * parts held by the instance.
 */
package com.ss.video.rtc.engine.RtcEngineImpl;

import android.content.Context;

import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.client.MediaManager;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.device.ChangeDeviceNameEvent;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.event.engine.ChannelControlEvent;
import com.ss.video.rtc.engine.event.network.NetworkQualityEvent;
import com.ss.video.rtc.engine.event.report.AudioVolumeReportEvent;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.event.report.FirstFrameReportEvent;
import com.ss.video.rtc.engine.event.report.StreamAttributesChangedReportEvent;
import com.ss.video.rtc.engine.event.report.StreamStateChangedReportEvent;
import com.ss.video.rtc.engine.event.report.UserStateChangedReportEvent;
import com.ss.video.rtc.engine.event.report.WebSocketReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnCustomMessageEvent;
import com.ss.video.rtc.engine.event.signaling.OnEngineChangeEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnStreamStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnUserStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.SignalingMessageRelayEvent;
import com.ss.video.rtc.engine.event.stream.OnStreamPublishEvent;
import com.ss.video.rtc.engine.handler.EngineEventHandler;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.loader.RtcNativeLibraryLoaderImpl;
import com.ss.video.rtc.engine.signaling.SignalingController;
import com.ss.video.rtc.engine.signaling.SignalingMessage;
import com.ss.video.rtc.engine.signaling.WebsocketMessage;
import com.ss.video.rtc.engine.utils.ContextManager;

import java.util.UUID;

/**
 * The engine's front. It holds the app's event handler that every part of the engine reports to
 * through getEventHandler(), and the application context. create() builds the engine: the media
 * side (MediaManager), the signaling side (SignalingController) and the app-facing reports
 * (EngineEventHandler), joined by one EventHandler that hands each event to the parts that take it.
 * joinChannel/leaveChannel send the channel control event to all three.
 */
public class RtcEngineImpl {
    /**
     * This field is kept apart from the instance, and destroy does not clear it. getEventHandler
     * keeps returning the last handler given until create or setEventHandler replaces it.
     */
    private static volatile IRtcEngineEventHandler eventHandler;
    private static volatile RtcEngineImpl instance;

    private final MediaManager mediaManager;
    private final SignalingController signalingController;
    private final EngineEventHandler engineEventHandler;
    private final String appId;

    public static IRtcEngineEventHandler getEventHandler() {
        return eventHandler;
    }

    public static void setEventHandler(IRtcEngineEventHandler handler) {
        eventHandler = handler;
    }

    public static void setContext(Context context) {
        ContextManager.getInstance().setContext(context);
    }

    /**
     * Builds the engine once; a second call gives the same engine with the new handler.
     */
    public static synchronized RtcEngineImpl create(Context context, String appId, IRtcEngineEventHandler handler) {
        // The context and handler are replaced on every call, but appId only counts on the call
        // that builds the engine. A later call with another appId still returns the engine built
        // with the first one.
        setContext(context);
        setEventHandler(handler);
        if (instance == null) {
            instance = new RtcEngineImpl(context, appId);
        }
        return instance;
    }

    public static RtcEngineImpl getInstance() {
        return instance;
    }

    /**
     * Leaves the socket and releases the media engine.
     */
    public static synchronized void destroy() {
        if (instance != null) {
            // The socket is disconnected before the media engine is torn down with syncDestroy.
            // Clearing instance afterwards lets the next create build a fresh engine, and a call
            // with no engine does nothing.
            instance.signalingController.disconnect();
            instance.mediaManager.syncDestroy();
            instance = null;
        }
    }

    private RtcEngineImpl(Context context, String appId) {
        this.appId = appId;
        // The app id and context are also stored on the ConfigureManager singleton before any part
        // of the engine is built.
        ConfigureManager.instance().mAppId = appId;
        ConfigureManager.instance().mContext = context;
        // One Router serves both the signaling controller and the media manager, so an event from
        // either side reaches the others through the same object.
        EventHandler router = new Router();
        this.engineEventHandler = new EngineEventHandler();
        this.signalingController = new SignalingController(router);
        this.mediaManager = new MediaManager(context, new RtcNativeLibraryLoaderImpl(), router);
    }

    public MediaManager getMediaManager() {
        return mediaManager;
    }

    public SignalingController getSignalingController() {
        return signalingController;
    }

    /**
     * Joins channelId as uid: each join is a new session; the signaling socket connects and sends
     * joinRoom, the media side waits for the join success to publish and subscribe.
     */
    public int joinChannel(String token, String channelId, String optionalInfo, String uid) {
        // The session id is a fresh random UUID on every call, so a rejoin never reuses the
        // previous session. The media side's supported video codecs travel with the join as
        // extras.
        ChannelControlEvent event = ChannelControlEvent.newBuilder(ChannelControlEvent.EventType.JOIN)
                .setAppId(appId)
                .setToken(token)
                .setRoomId(channelId)
                .setUserId(uid)
                .setSessionId(UUID.randomUUID().toString())
                .setExtras(mediaManager.getSupportedVideoCodecs())
                .build();
        // setJoinTime runs before onChannelControlEvent, so the handler already holds this join's
        // time when it sees the join.
        engineEventHandler.setJoinTime(System.currentTimeMillis());
        engineEventHandler.onChannelControlEvent(event);
        mediaManager.onChannelControl(event);
        // The socket is made first, so the joinRoom waits in its buffer until it connects.
        signalingController.connect();
        signalingController.onChannelControl(event);
        // Returns 0 whatever happens, because the call only starts the join.
        return 0;
    }

    public int leaveChannel() {
        // The LEAVE event carries only the app id and goes to the three parts in the same order as
        // a join. The socket stays connected here and is only disconnected in destroy. The result
        // is always 0.
        ChannelControlEvent event = ChannelControlEvent.newBuilder(ChannelControlEvent.EventType.LEAVE)
                .setAppId(appId)
                .build();
        engineEventHandler.onChannelControlEvent(event);
        mediaManager.onChannelControl(event);
        signalingController.onChannelControl(event);
        return 0;
    }

    /**
     * Hands each event of the engine's parts to the parts that take it.
     */
    private class Router implements EventHandler {
        /**
         * Volume, error, first-frame, device, network quality, stream and user reports go straight
         * to the app-facing EngineEventHandler.
         */
        @Override
        public void onAudioVolumeReport(AudioVolumeReportEvent event) {
            engineEventHandler.onAudioVolumeReport(event);
        }

        /**
         * Device name changes and custom messages are only logged, and no other part of the engine
         * sees them.
         */
        @Override
        public void onChangeDeviceName(ChangeDeviceNameEvent event) {
            LogUtil.info("RtcEngineImpl", "device name changed: " + event);
        }

        @Override
        public void onErrorReport(ErrorReportEvent event) {
            engineEventHandler.onErrorReport(event);
        }

        @Override
        public void onFirstFrameReport(FirstFrameReportEvent event) {
            engineEventHandler.onFirstFrameReport(event);
        }

        @Override
        public void onMediaDeviceInfo(MediaDeviceInfo info) {
            engineEventHandler.onMediaDeviceInfo(info);
        }

        @Override
        public void onNetworkQuality(NetworkQualityEvent event) {
            engineEventHandler.onNetworkQualityEvent(event);
        }

        /**
         * Signaling messages built by the media side go out over the socket.
         */
        @Override
        public void onSignalingMessage(SignalingMessage message) {
            signalingController.sendMessage(message);
        }

        /**
         * Relayed signaling goes the other way, from the signaling side into the media manager.
         */
        @Override
        public void onSignalingMessageRelay(SignalingMessageRelayEvent event) {
            mediaManager.onSignalingRelay(event);
        }

        @Override
        public void onStreamAttributesChangedReport(StreamAttributesChangedReportEvent event) {
            engineEventHandler.onStreamAttributesChangedReport(event);
        }

        @Override
        public void onStreamStateChangedReport(StreamStateChangedReportEvent event) {
            engineEventHandler.onStreamStateChangedReport(event);
        }

        @Override
        public void onUserStateChangedReport(UserStateChangedReportEvent event) {
            engineEventHandler.onUserStateChangedReport(event);
        }

        @Override
        public void onWebSocketReport(WebSocketReportEvent event) {
            engineEventHandler.onWebSocketReport(event);
        }

        /**
         * Raw websocket messages are handed back to the signaling controller.
         */
        @Override
        public void onWebsocketMessage(WebsocketMessage message) {
            signalingController.onWebsocketMessage(message);
        }

        @Override
        public void post(OnCustomMessageEvent event) {
            LogUtil.info("RtcEngineImpl", "custom message: " + event);
        }

        /**
         * Engine change events go only to the media side.
         */
        @Override
        public void post(OnEngineChangeEvent event) {
            mediaManager.onEngineChangeEvent(event);
        }

        /**
         * The media manager is told of the room state first, and the app-facing report follows.
         */
        @Override
        public void post(OnRoomStateChangedEvent event) {
            mediaManager.onJoinRoomSuccess(event);
            engineEventHandler.onChannelStateChangedReport(event);
        }

        @Override
        public void post(OnStreamPublishEvent event) {
            engineEventHandler.onStreamPublishSucceed(event);
        }

        /**
         * Stream state changes from signaling go only to the media manager, not straight to the
         * app.
         */
        @Override
        public void post(OnStreamStateChangedEvent event) {
            mediaManager.onStreamStateChanged(event);
        }

        /**
         * Each user state event is first checked for a duplicate login and then reported as a
         * normal state change, so both handlers see every event.
         */
        @Override
        public void post(OnUserStateChangedEvent event) {
            engineEventHandler.onUserDuplicateLogin(event);
            engineEventHandler.onUserStateChanged(event);
        }
    }
}
