/*
 * Delivers engine events about room join and leave, streams, users, connection, errors, first
 * frames, volume, network quality, devices and log upload to the app's IRtcEngineEventHandler,
 * fetched fresh from RtcEngineImpl.getEventHandler() on each delivery. Each public entry point
 * hands its work to ThreadPool, so callbacks run on pool threads rather than the caller's. Only
 * channel control events change the session fields: a JOIN records room, user and session id and
 * moves to IN_ROOM, and any other type clears them and returns to IDLE. Most handlers check state,
 * and often the event's sessionId against the stored channelName, to drop events from a room
 * already left. Most deliveries are preceded by a StatisticsReport.reportSdkCallback record named
 * after the callback.
 */
package com.ss.video.rtc.engine.handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.ByteStream;
import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.SubscribeState;
import com.ss.video.rtc.engine.event.device.MediaDeviceInfo;
import com.ss.video.rtc.engine.event.engine.ChannelControlEvent;
import com.ss.video.rtc.engine.event.network.NetworkQualityEvent;
import com.ss.video.rtc.engine.event.report.AudioVolumeReportEvent;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.event.report.FirstFrameReportEvent;
import com.ss.video.rtc.engine.event.report.StreamAttributesChangedReportEvent;
import com.ss.video.rtc.engine.event.report.StreamStateChangedReportEvent;
import com.ss.video.rtc.engine.event.report.UploadLogEvent;
import com.ss.video.rtc.engine.event.report.UserStateChangedReportEvent;
import com.ss.video.rtc.engine.event.report.WebSocketReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnUserStateChangedEvent;
import com.ss.video.rtc.engine.event.stream.OnStreamPublishEvent;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.ThreadPool;

/**
 * Holds the current session, written by channel control tasks and read by every other task run on
 * the pool.
 */
public class EngineEventHandler {

    /**
     * Redirect target passed to each PatchProxy.proxy call in this class; when the proxy result
     * reports isSupported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // current room session, set on join and cleared on leave
    private State state = State.IDLE;
    /**
     * Copied from the JOIN event and set back to null on leave.
     */
    private String roomId;
    /**
     * Holds the JOIN event's sessionId and is the value session filters compare against; it is
     * null while IDLE, so any sessionId.equals(channelName) check fails until the next join.
     */
    private String channelName;
    /**
     * Local user's id, used to match duplicate-login events and to skip removal reports for the
     * local user's own streams; null while IDLE.
     */
    private String userId;
    /**
     * Set from outside through setJoinTime and reset to 0 when the channel is left.
     */
    private long joinTime = 0;

    public void setJoinTime(long joinTime) {
        this.joinTime = joinTime;
    }

    /**
     * IDLE before the first join and after any leave; IN_ROOM between a JOIN control event and the
     * next non-JOIN one.
     */
    public enum State {
        IDLE,
        IN_ROOM;

        public static ChangeQuickRedirect changeQuickRedirect;

    }

    /**
     * Reports onError(-1004) only when three things hold on the pool thread: the handler is
     * IN_ROOM, the event's tag is "userDuplicateLogin", and its clientId equals the stored userId.
     */
    public void onUserDuplicateLogin(OnUserStateChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41254).isSupported) {
            return;
        }
        ThreadPool.execute(() -> {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41283).isSupported) {
                return;
            }
            // State is read inside the task, so a leave that runs before this task makes the event
            // count as out of date.
            if (state != State.IN_ROOM) {
                LogUtil.info("EngineEventHandler", "recv out of date event:" + event.toString());
                return;
            }
            // The constant is the receiver, so a null tag just fails the match; a tag match with a
            // different clientId is ignored.
            if ("userDuplicateLogin".equals(event.tag) && event.clientId.equals(userId)) {
                LogUtil.warn("EngineEventHandler", "on user duplicate login" + event.toString());
                IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
                if (eventHandler != null) {
                    // The statistics record is formatted as "errorNum:-1004" and written before
                    // the app callback, and only when a handler exists.
                    StatisticsReport.reportSdkCallback(0, String.format("errorNum:%d",
                            Integer.valueOf(-1004)), "onError");
                    eventHandler.onError(-1004);
                }
            }
        });
    }

    /**
     * Entry point for join and leave; logging happens on the caller's thread, so a null event
     * throws here before anything is queued, and the session fields change only when the pool runs
     * the task.
     */
    public void onChannelControlEvent(ChannelControlEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41255).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "channel change : " + event.toString());
        ThreadPool.execute(() -> {
            handleChannelControlEvent(event);
        });
    }

    private void handleChannelControlEvent(ChannelControlEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41282).isSupported) {
            return;
        }
        // Only JOIN starts a session; every other event type is treated as a leave.
        if (event.eventType.equals(ChannelControlEvent.EventType.JOIN)) {
            // A second JOIN while already IN_ROOM only logs a warning and then overwrites the
            // previous session's fields.
            if (state != State.IDLE) {
                LogUtil.warn("EngineEventHandler", "join channel when state is NOT IDLE");
            }
            roomId = event.roomId;
            userId = event.userId;
            // The event's sessionId becomes channelName, which stream, user and connection events
            // must later match.
            channelName = event.sessionId;
            state = State.IN_ROOM;
        } else {
            // Clearing all four fields together keeps every session filter false until a new JOIN
            // arrives.
            state = State.IDLE;
            roomId = null;
            channelName = null;
            userId = null;
            joinTime = 0;
        }
    }

    /**
     * Only JOIN_SUCCESS produces a callback; other room-state types are only logged before
     * queuing.
     */
    public void onChannelStateChangedReport(OnRoomStateChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41256).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "channel change : " + event.toString());
        ThreadPool.execute(() -> {
            if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41281).isSupported) {
                return;
            }
            if (event.eventType.equals(OnRoomStateChangedEvent.EventType.JOIN_SUCCESS)) {
                LogUtil.info("EngineEventHandler", "on join room success." + event.toString());
                // The success must belong to the session recorded by the last JOIN; there is no
                // state check, but after a leave channelName is null, so the event is dropped.
                if (!event.sessionId.equals(channelName)) {
                    return;
                }
                IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
                if (eventHandler != null) {
                    // isReconnect picks onRejoinChannelSuccess over onJoinChannelSuccess; both
                    // receive elapse narrowed to int by a cast, so values beyond the int range
                    // wrap.
                    if (event.isReconnect) {
                        StatisticsReport.reportSdkCallback(0, null, "onRejoinChannelSuccess");
                        eventHandler.onRejoinChannelSuccess(event.roomId, event.clientId, (int) event.elapse);
                    } else {
                        StatisticsReport.reportSdkCallback(0, null, "onJoinChannelSuccess");
                        eventHandler.onJoinChannelSuccess(event.roomId, event.clientId, (int) event.elapse);
                    }
                }
            }
        });
    }

    /**
     * Logs on the caller's thread, then filters and dispatches by event type on the pool.
     */
    public void onStreamStateChangedReport(StreamStateChangedReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41257).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "event info : " + event.toString());
        ThreadPool.execute(() -> {
            handleStreamStateChangedReport(event);
        });
    }

    /**
     * Nothing is checked or dispatched unless a handler is registered; each case then applies its
     * own freshness rule.
     */
    private void handleStreamStateChangedReport(StreamStateChangedReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41280).isSupported) {
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            switch (event.eventType) {
                case ADD:
                    // ADD needs both IN_ROOM and a matching session before the stream is passed on
                    // unchanged.
                    if (state != State.IN_ROOM || !event.sessionId.equals(channelName)) {
                        LogUtil.info("EngineEventHandler", "recv out of date event:" + event);
                        return;
                    }
                    StatisticsReport.reportSdkCallback(0, event.toString(), "onStreamAdd");
                    eventHandler.onStreamAdd(event.byteStream);
                    break;
                case REMOVE:
                    // REMOVE checks only the state, not the session id.
                    if (state != State.IN_ROOM) {
                        LogUtil.info("EngineEventHandler", "recv out of date event:" + event);
                        return;
                    }
                    // A removal whose userId matches the local user is not reported; while userId
                    // is null this check is skipped.
                    if (userId != null && userId.equals(event.userId)) {
                        LogUtil.info("EngineEventHandler", "recv out of date event:" + event);
                        return;
                    }
                    // The reported stream is built fresh and carries only streamId, screen and
                    // userId; its other fields keep their defaults.
                    ByteStream removeStream = new ByteStream();
                    removeStream.streamId = event.streamId;
                    removeStream.screen = event.isScreen;
                    removeStream.userId = event.userId;
                    // Screen and camera removals are recorded under different statistics names but
                    // reach the app through the same onStreamRemove.
                    if (event.isScreen) {
                        StatisticsReport.reportSdkCallback(0, null, "onScreenStreamRemove");
                    } else {
                        StatisticsReport.reportSdkCallback(0, null, "onStreamRemove");
                    }
                    eventHandler.onStreamRemove(removeStream);
                    break;

                case SUBSCRIBED:
                    // A stale SUBSCRIBED event is still delivered, but its subscribeState is
                    // overwritten on the event object to SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM, so
                    // the app sees a failure instead of nothing.
                    if (state != State.IN_ROOM || !event.sessionId.equals(channelName)) {
                        LogUtil.info("EngineEventHandler", "recv out of date event:" + event);
                        event.subscribeState = SubscribeState.SUBSCRIBE_STATE_FAILED_NOT_IN_ROOM;
                    }
                    StatisticsReport.reportSdkCallback(0, null, "onStreamSubscribed");
                    eventHandler.onStreamSubscribed(event.subscribeState, event.streamId, event.subscribeConfig);
                    break;

                // SIZE has no state or session check and forwards width, height and rotation as
                // received.
                case SIZE:
                    StatisticsReport.reportSdkCallback(0, event.toString(), "onVideoSizeChanged");
                    eventHandler.onVideoSizeChanged(event.userId, event.width, event.height, event.rotation);
                    break;
            }
        }
    }

    /**
     * Only a non-null event whose subscribeState is the string "publish_succeed" is queued;
     * anything else is dropped on the caller's thread without logging.
     */
    public void onStreamPublishSucceed(OnStreamPublishEvent onStreamPublishEvent) {
        if (PatchProxy.proxy(new Object[]{onStreamPublishEvent}, this, changeQuickRedirect, false, 41258).isSupported) {
            return;
        }
        if (onStreamPublishEvent != null && "publish_succeed".equals(onStreamPublishEvent.subscribeState)) {
            ThreadPool.execute(() -> {
                if (PatchProxy.proxy(new Object[]{onStreamPublishEvent}, null, changeQuickRedirect, true, 41279).isSupported) {
                    return;
                }
                // No state check and no statistics record apply here; only the stream id is
                // forwarded.
                IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
                if (eventHandler != null) {
                    eventHandler.onStreamPublishSucceed(onStreamPublishEvent.streamId);
                }
            });
        }
    }

    /**
     * Logs on the caller's thread, then applies the session filter and dispatches on the pool.
     */
    public void onWebSocketReport(WebSocketReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41259).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "on connection lost event" + event.toString());
        ThreadPool.execute(() -> {
            handleWebSocketReport(event);
        });
    }

    private void handleWebSocketReport(WebSocketReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41278).isSupported) {
            return;
        }
        // Connection events count only when IN_ROOM and for the current session id.
        if (state != State.IN_ROOM || !event.sessionId.equals(channelName)) {
            LogUtil.info("EngineEventHandler", "recv out of date event:" + event);
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            switch (event.eventType) {
                case CONNECTION_LOST:
                    StatisticsReport.reportSdkCallback(0, null, "onConnectionLost");
                    eventHandler.onConnectionLost();
                    break;
                // After reporting an interruption, control falls into default, which only breaks;
                // other types produce no callback.
                case CONNECTION_INTERRUPT:
                    StatisticsReport.reportSdkCallback(0, null, "onConnectionInterrupted");
                    eventHandler.onConnectionInterrupted();
                default:
                    break;
            }
        }
    }

    /**
     * Logs on the caller's thread, then applies the session filter and dispatches on the pool.
     */
    public void onUserStateChangedReport(UserStateChangedReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41260).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "on user join event user" + event.toString());
        ThreadPool.execute(() -> {
            handleUserStateChangedReport(event);
        });
    }

    private void handleUserStateChangedReport(UserStateChangedReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41277).isSupported) {
            return;
        }
        // Join and leave of remote users are dropped unless IN_ROOM and the session id matches.
        if (state != State.IN_ROOM || !event.sessionId.equals(channelName)) {
            LogUtil.info("EngineEventHandler", "recv out of date event:" + event);
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            switch (event.eventType) {
                case JOIN_IN:
                    StatisticsReport.reportSdkCallback(0, null, "onUserJoined");
                    // The second argument is always 0 for both onUserJoined and onUserOffline.
                    eventHandler.onUserJoined(event.userId, 0);
                    break;
                case LEAVE:
                    StatisticsReport.reportSdkCallback(0, null, "onUserOffline");
                    eventHandler.onUserOffline(event.userId, 0);
                default:
                    break;
            }
        } else {
            // A missing handler is logged here, unlike most other handlers which return silently.
            LogUtil.info("EngineEventHandler", "onUserStateChangedReport while handler is NULL");
        }
    }

    /**
     * Logs on the caller's thread, then maps the error type to a callback on the pool.
     */
    public void onErrorReport(ErrorReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41261).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "ErrorReportEvent : " + event.toString());
        ThreadPool.execute(() -> {
            handleErrorReport(event);
        });
    }

    /**
     * Only the two undefined types need IN_ROOM; permission, video setup, library load, camera and
     * join-room errors are delivered in any state.
     */
    private void handleErrorReport(ErrorReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41276).isSupported) {
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            switch (event.eventType) {
                case ERROR_UNDEFINED:
                    if (state == State.IN_ROOM) {
                        // The record is built by string concatenation, for example codeType 5
                        // gives "errorNum:5".
                        StatisticsReport.reportSdkCallback(0, "errorNum:" + event.codeType, "onError");
                        eventHandler.onError(event.codeType);
                    }
                    break;
                case WARNING_UNDEFINED:
                    if (state == State.IN_ROOM) {
                        StatisticsReport.reportSdkCallback(0, "warningNum:" + event.codeType, "onWarning");
                        eventHandler.onWarning(event.codeType);
                    }
                    break;
                case ERROR_PERMISSION:
                    StatisticsReport.reportSdkCallback(0, String.format("errorNum:%d", event.codeType), "onError");
                    eventHandler.onError(event.codeType);
                    break;
                case ERROR_SETUP_VIDEO:
                    // The record string and the callback take errorMessage and errorInfo in the
                    // same order.
                    StatisticsReport.reportSdkCallback(0, String.format("userId:%s, errorInfo:%s", event.errorMessage, event.errorInfo), "onSetupVideoError");
                    eventHandler.onSetupVideoError(event.errorMessage, event.errorInfo);
                    break;
                case ERROR_JOIN_ROOM:
                    // The record always carries -1001 as its code, whichever value the callback
                    // below receives.
                    StatisticsReport.reportSdkCallback(-1001, event.toString(), "onError");
                    // Codes from 700 up to 799 map to -1000 and all others to -1001; for example
                    // codeType 750 gives onError(-1000), while 699 or 800 give onError(-1001).
                    if (event.codeType >= 700 && event.codeType < 800) {
                        eventHandler.onError(-1000);
                    } else {
                        eventHandler.onError(-1001);
                    }
                    break;
                case ERROR_SO_LIB_LOAD:
                    StatisticsReport.reportSdkCallback(0, String.format("errorNum:%d", event.codeType), "onError");
                    eventHandler.onError(event.codeType);
                    break;
                case ERROR_CAMERA_FAILED:
                    StatisticsReport.reportSdkCallback(0, String.format("errorNum:%d", event.codeType), "onError");
                    eventHandler.onError(event.codeType);
                    break;
            }
        }
    }

    /**
     * Logs on the caller's thread, then dispatches attribute changes on the pool.
     */
    public void onStreamAttributesChangedReport(StreamAttributesChangedReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41262).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "on user enable local stream" + event.toString());
        ThreadPool.execute(() -> {
            handleStreamAttributesChangedReport(event);
        });
    }

    private void handleStreamAttributesChangedReport(StreamAttributesChangedReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41275).isSupported) {
            return;
        }
        // Only the state is checked; attribute changes are not filtered by session id.
        if (state != State.IN_ROOM) {
            LogUtil.info("EngineEventHandler", "recv out of date event:" + event.toString());
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            // The enabled flag is passed through unchanged for all four types; for the mute types
            // the record labels that same value as isMute.
            switch (event.eventType) {
                case MUTE_AUDIO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s isMute:%b", event.userId, event.enabled), "onUserMuteAudio");
                    eventHandler.onUserMuteAudio(event.userId, event.enabled);
                    break;
                case MUTE_VIDEO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s isMute:%b", event.userId, event.enabled), "onUserMuteVideo");
                    eventHandler.onUserMuteVideo(event.userId, event.enabled);
                    break;
                case ENABLE_LOCAL_VIDEO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s isEnableLocal:%b", event.userId, event.enabled), "onUserEnableLocalVideo");
                    eventHandler.onUserEnableLocalVideo(event.userId, event.enabled);
                    break;
                case ENABLE_LOCAL_AUDIO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s isEnableLocal:%b", event.userId, event.enabled), "onUserEnableLocalAudio");
                    eventHandler.onUserEnableLocalAudio(event.userId, event.enabled);
                    break;
                // Unknown attribute types are logged and produce no callback.
                default:
                    LogUtil.warn("EngineEventHandler", "on user enable stream error stream type");
                    break;
            }
        } else {
            LogUtil.info("EngineEventHandler", "onUserEnableLocalStream while handler is NULL");
        }
    }

    /**
     * Logs on the caller's thread, then dispatches first-frame reports on the pool.
     */
    public void onFirstFrameReport(FirstFrameReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41263).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "on first callback: " + event.toString());
        ThreadPool.execute(() -> {
            handleFirstFrameReport(event);
        });
    }

    private void handleFirstFrameReport(FirstFrameReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41274).isSupported) {
            return;
        }
        // First-frame reports are dropped outside a room but are not checked against the session
        // id.
        if (state != State.IN_ROOM) {
            LogUtil.info("EngineEventHandler", "on first callback out of date: " + event.toString());
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            // elapsed is narrowed once for all cases; the cast wraps values beyond the int range.
            int duration = (int) event.elapsed;
            switch (event.frameType) {
                case REMOTE_AUDIO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s elapsed:%d", event.userId, duration), "onFirstRemoteAudioFrame");
                    eventHandler.onFirstRemoteAudioFrame(event.userId, duration);
                    break;
                case REMOTE_VIDEO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s witdh:%d height:%d elapsed:%d", event.userId, event.width, event.height, duration), "onFirstRemoteVideoFrame");
                    eventHandler.onFirstRemoteVideoFrame(event.userId, event.width, event.height, duration);
                    break;
                // Local frames carry no user id, so the local callbacks receive only size and
                // elapsed time.
                case LOCAL_VIDEO:
                    StatisticsReport.reportSdkCallback(0, String.format("witdh:%d height:%d elapsed:%d", event.width, event.height, duration), "onFirstLocalVideoFrame");
                    eventHandler.onFirstLocalVideoFrame(event.width, event.height, duration);
                    break;
                case LOCAL_AUDIO:
                    StatisticsReport.reportSdkCallback(0, String.format("elapsed:%d", duration), "onFirstLocalAudioFrame");
                    eventHandler.onFirstLocalAudioFrame(duration);
                    break;
                case SCREEN_VIDEO:
                    StatisticsReport.reportSdkCallback(0, String.format("user:%s witdh:%d height:%d elapsed:%d", event.userId, event.width, event.height, duration), "onFirstRemoteScreenFrame");
                    eventHandler.onFirstRemoteScreenFrame(event.userId, event.width, event.height, duration);
                    break;
                // Unknown frame types only log a warning; being the last case, it needs no break.
                default:
                    LogUtil.warn("EngineEventHandler", "on first audio stream error stream type");
            }
        } else {
            LogUtil.info("EngineEventHandler", "onFirstVideo while handler is NULL");
        }
    }

    /**
     * Logs on the caller's thread, then notifies on the pool.
     */
    public void onUploadLogFinished(UploadLogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41264).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "on upload log finished" + event.toString());
        ThreadPool.execute(() -> {
            notifyUploadLogFinished(event);
        });
    }

    /**
     * Static and independent of session state, so a finished upload is reported whether or not a
     * room is joined.
     */
    private static void notifyUploadLogFinished(UploadLogEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 41273).isSupported) {
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            StatisticsReport.reportSdkCallback(0, null, "uploadLogFinished");
            eventHandler.uploadLogFinished(event.success);
        }
    }

    /**
     * Logs every report on the caller's thread before queuing it.
     */
    public void onAudioVolumeReport(AudioVolumeReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41265).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "on audio volume indication:" + event.toString());
        ThreadPool.execute(() -> {
            handleAudioVolumeReport(event);
        });
    }

    private void handleAudioVolumeReport(AudioVolumeReportEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41272).isSupported) {
            return;
        }
        // Volume reports are dropped outside a room, with no session id check.
        if (state != State.IN_ROOM) {
            LogUtil.info("EngineEventHandler", "recv out of date event:" + event.toString());
            return;
        }
        // Only VOLUME_TOTAL reports are forwarded; other volume event types are dropped without
        // logging.
        if (!event.eventType.equals(AudioVolumeReportEvent.EventType.VOLUME_TOTAL)) {
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            // No statistics record is written for volume callbacks.
            eventHandler.onAudioVolumeIndication(event.volumeInfos, event.volume);
        }
    }

    /**
     * Unlike the other entry points, nothing is logged before queuing.
     */
    public void onNetworkQualityEvent(NetworkQualityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41266).isSupported) {
            return;
        }
        ThreadPool.execute(() -> {
            handleNetworkQualityEvent(event);
        });
    }

    private void handleNetworkQualityEvent(NetworkQualityEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41271).isSupported) {
            return;
        }
        // Quality reports need IN_ROOM only; the user id and both quality values are forwarded as
        // received, with no statistics record.
        if (state != State.IN_ROOM) {
            LogUtil.info("EngineEventHandler", "recv out of date event:" + event.toString());
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler != null) {
            eventHandler.onNetworkQuality(event.userId, event.txQuality, event.rxQuality);
        }
    }

    /**
     * Logs on the caller's thread; the queued task applies no state or session check.
     */
    public void onUserStateChanged(OnUserStateChangedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 41267).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "OnUserStateChangedEvent" + event.toString());
        ThreadPool.execute(() -> {
            if (PatchProxy.proxy(new Object[]{event}, null, changeQuickRedirect, true, 41270).isSupported) {
                return;
            }
            IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
            if (eventHandler == null) {
                return;
            }
            // USER_CONNECT and USER_UPDATE share one body; every other type ends in default and
            // produces nothing.
            switch (event.eventType) {
                case USER_CONNECT:
                case USER_UPDATE:
                    // Each attribute is handled on its own, so an update carrying only
                    // "enableaudio" fires only onUserEnableAudio, and a key whose opt value is
                    // null fires nothing.
                    if (event.attributes.opt("enablevideo") != null) {
                        // The value is cast to Boolean, so a non-Boolean value throws
                        // ClassCastException inside the pool task.
                        StatisticsReport.reportSdkCallback(0, String.format("userId:%s, isEnableVideo:%b", event.clientId, (Boolean) event.attributes.opt("enablevideo")), "onUserEnableVideo");
                        eventHandler.onUserEnableVideo(event.clientId, (Boolean) event.attributes.opt("enablevideo"));
                    }
                    if (event.attributes.opt("enableaudio") != null) {
                        StatisticsReport.reportSdkCallback(0, String.format("userId:%s, isEnableAudio:%b", event.clientId, (Boolean) event.attributes.opt("enableaudio")), "onUserEnableAudio");
                        eventHandler.onUserEnableAudio(event.clientId, (Boolean) event.attributes.opt("enableaudio"));
                    }
                default:
                    break;
            }
        });
    }

    /**
     * Logging on the caller's thread dereferences deviceInfo, so null throws here before anything
     * is queued.
     */
    public void onMediaDeviceInfo(MediaDeviceInfo deviceInfo) {
        if (PatchProxy.proxy(new Object[]{deviceInfo}, this, changeQuickRedirect, false, 41268).isSupported) {
            return;
        }
        LogUtil.info("EngineEventHandler", "onMediaDeviceChanged " + deviceInfo.toString());
        ThreadPool.execute(() -> {
            notifyMediaDeviceChanged(deviceInfo);
        });
    }

    /**
     * Static and independent of room state; the device info is forwarded as received, with no
     * statistics record.
     */
    private static void notifyMediaDeviceChanged(MediaDeviceInfo deviceInfo) {
        if (PatchProxy.proxy(new Object[]{deviceInfo}, null, changeQuickRedirect, true, 41269).isSupported) {
            return;
        }
        IRtcEngineEventHandler eventHandler = RtcEngineImpl.getEventHandler();
        if (eventHandler == null) {
            return;
        }
        eventHandler.onMediaDeviceChanged(deviceInfo);
    }
}
