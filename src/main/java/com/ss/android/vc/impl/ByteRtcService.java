/*
 * Wraps the media engine for one meeting at a time. initInMainProcess must run first, because it
 * stores the context that joinChannel, mediaManager and createRenderView pass on; init then picks
 * the vendor servers. Each setter records what was asked in a field before calling the engine's
 * MediaManager, so the getters answer from this state and never query the engine. Engine callbacks
 * arrive in mEventHandler, which forwards them to the current IRtcListener and converts engine
 * types into VcByteStream and RtcAudioVolumeInfo. Subclasses supply the app id, the log callbacks,
 * the device id, DNS data and the video settings.
 */
package com.ss.android.vc.impl;

import android.content.Context;
import android.view.View;

import com.ss.android.vc.irtc.ILogCallback;
import com.ss.android.vc.irtc.IRtcListener;
import com.ss.android.vc.irtc.RtcAudioVolumeInfo;
import com.ss.android.vc.irtc.StreamDescription;
import com.ss.android.vc.irtc.VcByteStream;
import com.ss.video.rtc.engine.ByteStream;
import com.ss.video.rtc.engine.Constants;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.SubscribeConfig;
import com.ss.video.rtc.engine.SubscribeState;
import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.VideoStreamDescription;
import com.ss.video.rtc.engine.client.MediaManager;
import com.ss.video.rtc.engine.ui.RenderView;
import com.ss.video.rtc.engine.VideoCanvas;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;
import com.ss.video.rtc.engine.ui.ByteSurfaceView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's one wrapper of the media engine (com.ss.video.rtc). It hands the engine the app's
 * context and event handler, turns the engine's callbacks into IRtcListener calls for the meeting
 * that listens, and keeps what the meeting asked of the engine: channel, local audio/video, preview,
 * camera, speaker, render views and subscriptions. A subclass supplies the app's settings.
 */
public abstract class ByteRtcService {
    private static final String SDK_VERSION = "3.0.0";

    private Context mContext;
    /**
     * Volatile, so a listener set on one thread is seen by callbacks running on another. Each
     * callback reads it once into a local, so a switch to null between the check and the call
     * cannot throw.
     */
    private volatile IRtcListener mRtcListener;
    private int mRtcEnv;
    private boolean mIsBoe;
    private boolean mIsOversea;
    private String mAppName;

    /**
     * Reported as the room of every stream callback; it is null before joinChannel and after
     * leaveChannel.
     */
    private String mChannelId;
    private String mUid;
    private boolean mInChannel;
    private boolean mLocalAudioMuted;
    private boolean mLocalVideoMuted;
    private boolean mLocalVideoEnabled = true;
    private boolean mAllRemoteAudioMuted;
    private boolean mPreviewing;
    /**
     * setCameraFace compares against this field, so it must keep matching the camera that is live,
     * starting from the front one.
     */
    private boolean mFrontCamera = true;
    private boolean mSpeakerphone;
    private boolean mAutoSubscribe = true;
    private int mScreenRotation;
    private int mVolumeIndicationInterval;
    private View mLocalView;
    private StreamDescription[] mVideoResolutions;
    /**
     * Views are keyed by user id, with camera views and screen views in separate maps because one
     * user can have both. Subscriptions are keyed by stream id and hold the last request for each
     * stream.
     */
    private final Map<String, View> mRemoteViews = new HashMap<>();
    private final Map<String, View> mRemoteScreens = new HashMap<>();
    private final Map<String, SubscribeConfig> mSubscriptions = new HashMap<>();

    public abstract boolean enableVideo();

    public abstract String getAppId();

    public abstract ILogCallback getLogCallback();

    public abstract IRtcLogCallback getRtcLogCallback();

    public abstract String getSimulcastConfig();

    public abstract boolean isExternalVideoSource();

    public abstract Map<String, List<String>> getDnsResults();

    public abstract String getDeviceId();

    /**
     * Gives the engine the application context and this service's event handler.
     */
    public void initInMainProcess(Context context) {
        // Falls back to the given context when it has no application context. Keeping the
        // application context stops this long-lived service from holding on to a screen's context.
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        RtcEngineImpl.setContext(mContext);
        RtcEngineImpl.setEventHandler(mEventHandler);
    }

    /**
     * The engine's environment (0 online, 1 lark rtc, 2 pre-release), test network, overseas and
     * the app's name; the engine takes its servers from them.
     */
    public void init(int rtcEnv, boolean isBoe, boolean isOversea, String appName) {
        mRtcEnv = rtcEnv;
        mIsBoe = isBoe;
        mIsOversea = isOversea;
        mAppName = appName;
        log("init env=" + rtcEnv + " boe=" + isBoe + " oversea=" + isOversea + " app=" + appName);
        // isBoe takes precedence over rtcEnv. Otherwise only rtcEnv 2 gives LARKPRERTC, and any
        // other value, 0 or 1 alike, gives LARKRTC. Example: init(2, true, false, "x") picks
        // VENDOR_TYPE_TEST.
        ConfigureManager.instance().setVendorType(isBoe ? Constants.VendorType.VENDOR_TYPE_TEST
                : rtcEnv == 2 ? Constants.VendorType.VENDOR_TYPE_LARKPRERTC : Constants.VendorType.VENDOR_TYPE_LARKRTC,
                isOversea, appName);
    }

    public int getRtcEnv() {
        return mRtcEnv;
    }

    public String getSdkVersion() {
        return SDK_VERSION;
    }

    public void setRtcListener(IRtcListener listener) {
        mRtcListener = listener;
    }

    public IRtcListener getRtcListener() {
        return mRtcListener;
    }

    public View createRenderView() {
        // mContext stays null until initInMainProcess has run.
        return new ByteSurfaceView(mContext);
    }

    /**
     * Joins as a broadcaster (client role 1), the role in which the engine publishes this
     * device's audio and video.
     */
    public void joinChannel(String channelId, String uid, String token, String optionalInfo) {
        log("joinChannel " + channelId + " uid " + uid);
        mChannelId = channelId;
        mUid = uid;
        // isInChannel turns true as soon as the join is requested, before onJoinChannelSuccess
        // arrives.
        mInChannel = true;
        RtcEngineImpl engine = RtcEngineImpl.create(mContext, getAppId(), mEventHandler);
        // The role is set before the join call so that it is already in force when the engine
        // enters the channel.
        engine.getMediaManager().setClientRole(1);
        engine.joinChannel(token, channelId, optionalInfo, uid);
    }

    public void leaveChannel() {
        log("leaveChannel " + mChannelId);
        // Uses getInstance rather than create, so leaving without an engine does not build one.
        RtcEngineImpl engine = RtcEngineImpl.getInstance();
        if (engine != null) {
            engine.leaveChannel();
        }
        // Local state is reset even when no engine existed. mUid and the media flags are kept for
        // the next join.
        mInChannel = false;
        mChannelId = null;
        mRemoteViews.clear();
        mRemoteScreens.clear();
        mSubscriptions.clear();
    }

    /**
     * The engine's media side; the engine is built on first use (preview may come before the join).
     */
    private MediaManager mediaManager() {
        return RtcEngineImpl.create(mContext, getAppId(), mEventHandler).getMediaManager();
    }

    public boolean isInChannel() {
        return mInChannel;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public void setupLocalVideo(View view, String uid) {
        mLocalView = view;
        mUid = uid;
        // A view that is not a RenderView is stored but never bound to the engine.
        if (view instanceof RenderView) {
            mediaManager().setupLocalVideoCanvas(new VideoCanvas((RenderView) view, VideoCanvas.RENDER_MODE_HIDDEN, uid));
        }
    }

    public void setupRemoteVideo(View view, String uid) {
        // A null view unbinds that user's camera video. The false flag marks it as a camera
        // stream; setupRemoteScreen passes true for screen streams.
        if (view == null) {
            mRemoteViews.remove(uid);
            mediaManager().removeRemoteVideo(uid, false);
        } else {
            mRemoteViews.put(uid, view);
            if (view instanceof RenderView) {
                mediaManager().setupRemoteVideoCanvas(new VideoCanvas((RenderView) view, VideoCanvas.RENDER_MODE_HIDDEN, uid), false);
            }
        }
    }

    public void setupRemoteScreen(View view, String uid) {
        if (view == null) {
            mRemoteScreens.remove(uid);
            mediaManager().removeRemoteVideo(uid, true);
        } else {
            mRemoteScreens.put(uid, view);
            if (view instanceof RenderView) {
                // Screen views use FIT where camera views use HIDDEN, and pass true both to the
                // canvas and to the setup call.
                mediaManager().setupRemoteVideoCanvas(new VideoCanvas((RenderView) view, VideoCanvas.RENDER_MODE_FIT, uid, true), true);
            }
        }
    }

    public View getRemoteView(String uid) {
        return mRemoteViews.get(uid);
    }

    public View getRemoteScreen(String uid) {
        return mRemoteScreens.get(uid);
    }

    /**
     * Subscribes a stream at the given simulcast layer; audioOff and videoOff drop that medium
     * from the subscription. The engine answers through onStreamSubscribed.
     */
    public void subscribeStream(String streamId, int spatialLayer, boolean audioOff, boolean videoOff) {
        // The flags are inverted into what to receive. Example: subscribeStream("s1", 0, false,
        // true) gives a config with audio on, video off and layer 0.
        SubscribeConfig config = new SubscribeConfig(!audioOff, !videoOff, spatialLayer);
        // The config is recorded before the room check, so a failed request still shows in
        // getSubscription until leaveChannel or onStreamRemove clears it.
        mSubscriptions.put(streamId, config);
        if (!mInChannel) {
            // Outside a room, the failure goes through the same handler the engine calls, so the
            // listener gets one callback shape either way.
            mEventHandler.onStreamSubscribed(SubscribeState.SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM, streamId, config);
            return;
        }
        mediaManager().subscribeStream(streamId, config);
    }

    public SubscribeConfig getSubscription(String streamId) {
        return mSubscriptions.get(streamId);
    }

    public void enableAutoSubscribe(boolean enable) {
        mAutoSubscribe = enable;
        mediaManager().setSubscribeAuto(enable);
    }

    public boolean isAutoSubscribe() {
        return mAutoSubscribe;
    }

    public int setVideoResolutions(StreamDescription[] descriptions) {
        // The descriptions are only kept for getVideoResolutions. The method makes no engine call
        // and always returns 0.
        mVideoResolutions = descriptions;
        return 0;
    }

    public StreamDescription[] getVideoResolutions() {
        return mVideoResolutions;
    }

    public void startPreview() {
        mPreviewing = true;
        mediaManager().startPreview();
    }

    public void stopPreview() {
        mPreviewing = false;
        mediaManager().stopPreview();
    }

    public boolean isPreviewing() {
        return mPreviewing;
    }

    public void setCameraFace(boolean isFront) {
        // Only a real change switches the engine's camera, so calling setCameraFace(true) twice
        // sends nothing.
        if (mFrontCamera != isFront) {
            mediaManager().switchCamera();
        }
        mFrontCamera = isFront;
    }

    public void switchCamera() {
        // Toggles unconditionally, keeping the field in step with each switch.
        mFrontCamera = !mFrontCamera;
        mediaManager().switchCamera();
    }

    public boolean isFrontCamera() {
        return mFrontCamera;
    }

    public void muteLocalAudioStream(boolean mute) {
        mLocalAudioMuted = mute;
        mediaManager().muteAudio(mute);
    }

    public boolean isLocalAudioMuted() {
        return mLocalAudioMuted;
    }

    public void muteLocalVideoStream(boolean mute) {
        mLocalVideoMuted = mute;
        mediaManager().muteVideo(mute);
    }

    public boolean isLocalVideoMuted() {
        return mLocalVideoMuted;
    }

    public void enableLocalVideo(boolean enable) {
        mLocalVideoEnabled = enable;
        mediaManager().enableLocalVideo(enable);
    }

    public boolean isLocalVideoEnabled() {
        return mLocalVideoEnabled;
    }

    public void muteAllRemoteAudioStreams(boolean mute) {
        mAllRemoteAudioMuted = mute;
        mediaManager().muteRemoteAudioAll(mute);
    }

    public boolean isAllRemoteAudioMuted() {
        return mAllRemoteAudioMuted;
    }

    public void enableAudioVolumeIndication(int interval) {
        mVolumeIndicationInterval = interval;
        // The interval is stored for later reads, and 3 is passed to the engine as is.
        mediaManager().setVolumeIndicationInterval(interval, 3);
    }

    public void setEnableSpeakerphone(boolean enable) {
        // Only recorded for isSpeakerphoneEnabled; this method makes no engine call.
        mSpeakerphone = enable;
    }

    public boolean isSpeakerphoneEnabled() {
        return mSpeakerphone;
    }

    public void setScreenRotation(int rotation) {
        mScreenRotation = rotation;
    }

    public int getScreenRotation() {
        return mScreenRotation;
    }

    private void log(String msg) {
        // Messages go to the subclass's callback at info level under the tag "RtcSdkWrapper", and
        // are dropped when there is no callback.
        ILogCallback callback = getLogCallback();
        if (callback != null) {
            callback.logI("RtcSdkWrapper", msg);
        }
    }

    /**
     * Copies an engine stream into the app's type. Each resolution pair gives the width (first)
     * and the height (second). Example: 640x360 at 15 fps and 500 kbps becomes StreamDescription
     * 640x360@15, 500kbps. A null videoStreams leaves the list empty.
     */
    static VcByteStream toVcByteStream(ByteStream stream) {
        VcByteStream vcByteStream = new VcByteStream();
        vcByteStream.streamId = stream.streamId;
        vcByteStream.userId = stream.userId;
        vcByteStream.isScreen = stream.screen;
        vcByteStream.hasAudio = stream.audio;
        vcByteStream.hasVideo = stream.video;
        if (stream.videoStreams != null) {
            for (VideoStreamDescription description : stream.videoStreams) {
                vcByteStream.streamDescriptions.add(new StreamDescription(description.resolution.first,
                        description.resolution.second, description.frameRate, description.maxKbps));
            }
        }
        return vcByteStream;
    }

    /**
     * The engine's callbacks, passed on to the listening meeting. Screen streams go to the screen
     * callbacks; the room of every stream is the joined channel.
     */
    private final IRtcEngineEventHandler mEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onJoinChannelSuccess(String channel, String uid, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onJoinChannelSuccess(channel, uid);
            }
        }

        @Override
        public void onRejoinChannelSuccess(String channel, String uid, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onRejoinChannelSuccess(channel, uid);
            }
        }

        @Override
        public void onUserJoined(String uid, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onUserJoined(uid);
            }
        }

        @Override
        public void onUserOffline(String uid, int reason) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onUserOffline(uid);
            }
        }

        @Override
        public void onConnectionInterrupted() {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onConnectionInterrupted();
            }
        }

        @Override
        public void onConnectionLost() {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onConnectionLost();
            }
        }

        @Override
        public void onError(int err) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onError(err);
            }
        }

        @Override
        public void onStreamAdd(ByteStream stream) {
            IRtcListener listener = mRtcListener;
            if (listener == null || stream == null) {
                return;
            }
            // Screen streams reach the listener as just a stream id. Camera and microphone streams
            // get a full VcByteStream.
            if (stream.screen) {
                listener.onScreenStreamAdd(mChannelId, stream.streamId);
            } else {
                listener.onStreamAdd(toVcByteStream(stream), mChannelId);
            }
        }

        @Override
        public void onStreamRemove(ByteStream stream) {
            IRtcListener listener = mRtcListener;
            if (listener == null || stream == null) {
                return;
            }
            // The stream's stored config is dropped before the listener hears of the removal. This
            // happens only when a listener is set.
            mSubscriptions.remove(stream.streamId);
            if (stream.screen) {
                listener.onScreenStreamRemove(mChannelId, stream.streamId);
            } else {
                listener.onStreamRemove(stream.streamId, mChannelId);
            }
        }

        @Override
        public void onStreamSubscribed(SubscribeState state, String streamId, SubscribeConfig config) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                // Passes the state's enum ordinal, so the number the listener sees depends on the
                // declaration order of SubscribeState. A null config reports both audio and video
                // as off.
                listener.onStreamSubscribed(state.ordinal(), streamId,
                        config != null && config.audioEnabled, config != null && config.videoEnabled);
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onFirstLocalAudioFrame(elapsed);
            }
        }

        @Override
        public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onFirstLocalVideoFrame(width, height);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(String uid, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onFirstRemoteAudioFrame(uid);
            }
        }

        @Override
        public void onFirstRemoteVideoFrame(String uid, int width, int height, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onFirstRemoteVideoFrame(uid, width, height);
            }
        }

        @Override
        public void onFirstRemoteScreenFrame(String uid, int width, int height, int elapsed) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onFirstRemoteScreenFrame(uid, width, height);
            }
        }

        @Override
        public void onUserMuteAudio(String uid, boolean muted) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onUserMuteAudio(uid, muted);
            }
        }

        @Override
        public void onUserMuteVideo(String uid, boolean muted) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onUserMuteVideo(uid, muted);
            }
        }

        @Override
        public void onUserEnableLocalVideo(String uid, boolean enabled) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onUserEnableLocalVideo(uid, enabled);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            IRtcListener listener = mRtcListener;
            if (listener == null) {
                return;
            }
            // A null speakers array becomes an empty array, and the listener is still called with
            // totalVolume.
            RtcAudioVolumeInfo[] infos = new RtcAudioVolumeInfo[speakers == null ? 0 : speakers.length];
            for (int i = 0; i < infos.length; i++) {
                infos[i] = new RtcAudioVolumeInfo(speakers[i].uid, speakers[i].volume);
            }
            listener.onAudioVolumeIndication(infos, totalVolume);
        }

        @Override
        public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onNetworkQuality(uid, txQuality, rxQuality);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            IRtcListener listener = mRtcListener;
            if (listener != null && stats != null) {
                // Only the two byte counters are passed on; null stats are ignored.
                listener.onRtcStats(stats.firstGroupBytes, stats.secondGroupBytes);
            }
        }

        @Override
        public void onLogReport(String logType, JSONObject log) {
            // Each log report goes to both the subclass's log callback and the listener, each one
            // skipped if it is null.
            IRtcLogCallback callback = getRtcLogCallback();
            if (callback != null) {
                callback.onLogReport(logType, log);
            }
            IRtcListener listener = mRtcListener;
            if (listener != null) {
                listener.onLogReport(logType, log);
            }
        }
    };
}
