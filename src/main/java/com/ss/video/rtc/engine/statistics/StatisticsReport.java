/*
 * Builds JSON telemetry records for RTC engine events and hands them to the engine's event
 * handler. The static setters hold session context (ids, servers, join time, role, verbose flag),
 * which later reports read at build time, so a setter must run before any report that should carry
 * its value. Each public report method fills event-specific keys, then calls dispatchReport, which
 * tags the object with an EVENT constant, stamps shared identity, build and environment fields
 * plus a rising report_id, optionally logs it and forwards it under one fixed log type. Every
 * method except the plain setters first calls PatchProxy.proxy and returns early when the result
 * is marked as supported.
 */
package com.ss.video.rtc.engine.statistics;

import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.Constants;
import com.ss.video.rtc.engine.RtcEngineImpl.RtcEngineImpl;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.handler.IRtcEngineEventHandler;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <br><br>Report utils.<br>
 * <br>Handle RTC reporting<br>
 * <br>
 */
public class StatisticsReport {
    /**
     * Passed to each PatchProxy.proxy call in this class; whenever the returned result has
     * isSupported set, the calling method returns at once (with the proxied value where it has a
     * return type) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts at 1 and is read with incrementAndGet, so the first dispatched report gets report_id
     * 2, the next 3, and so on; being atomic, concurrent dispatches never share an id.
     */
    private static final AtomicLong reportIdCounter = new AtomicLong(1L);

    // String of appId
    private static String appId = "";
    // String of roomId
    private static String roomId = "";
    // String of userId
    private static String userId = "";
    // String of sessionId
    private static String sessionId = "";
    // String of signalingServer
    private static String signalingServer = "";
    // String of configServer
    private static String configServer = "";
    // True if set verbose
    private static boolean verbose;
    // Time of join room
    private static long joinTime;
    // Channel role
    private static int channelRole;
    // Interactive Id
    private static String interactiveId = "";

    /**
     * enum of Event
     */
    public enum EVENT {
        /**
         * Each constant reaches reports through dispatchReport's event_key; toString lowercases
         * the name, so RTC_SDK_API_CALL becomes rtc_sdk_api_call, and renaming a constant changes
         * the reported event name.
         */
        RTC_SDK_API_CALL,
        RTC_SDK_CALLBACK,

        RTC_JOIN_ROOM,
        RTC_LEAVE_ROOM,
        RTC_GET_ROOM,
        RTC_TRANSPORT_EXT,
        RTC_WEBSOCKET,
        RTC_SIGNALING,
        RTC_CREATE_MEDIA,
        RTC_PUBLISH,
        RTC_SUBSCRIBE,
        RTC_CREATE_OFFER,
        RTC_RECV_ANSWER,
        RTC_OFFER_AND_ANSWER,
        RTC_ICE,
        RTC_ICE_STATE,
        RTC_ICE_CANDIDATE_PAIR,
        RTC_ICE_CANDIDATE_INFO,
        RTC_SET_DESCRIPTION,
        FIRST_REMOTE_VIDEO_RENDER,
        FIRST_REMOTE_AUDIO_RENDER,
        RTC_DEVICE_STATISTICS,
        RTC_STREAM_STATISTICS,
        RTC_MEDIA_STATISTICS,
        RTC_TRANSPORT_STATISTICS,
        RTC_LARK_MEDIA_STATISTICS,
        RTC_RECONNECT,
        RTC_RECONNECTED,
        RTC_ERROR,
        RTC_PERMISSION,
        RTC_GET_CONFIG,
        RTC_SDK_LIBRARY_ERROR,
        RTC_VIDEO_CAPTURE,
        RTC_RATE,
        RTC_CAMERA,
        RTC_RENDER_STATISTICS,
        RTC_LARK_METAINFO,
        RTC_LARK_DEVICE_STATISTICS,
        RTC_AV_DEVICE_STATUS,
        SET_VIDEO_PROFILE;

        /**
         * Separate from the outer class's field; only this enum's toString passes it to the proxy.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 41544);
            if (result.isSupported) {
                return (String) result.result;
            }
            // name() is the declared constant name, so the output is that name in lower case with
            // underscores kept, e.g. FIRST_REMOTE_AUDIO_RENDER gives first_remote_audio_render.
            return this.name().toLowerCase();
        }
    }

    /**
     * Set verbose
     */
    public static void setVerbose(boolean verbose) {
        // Read only by dispatchReport to decide whether stream and media statistics are logged;
        // forwarding to the handler happens either way.
        StatisticsReport.verbose = verbose;
    }

    /**
     * Set roomId
     * @param roomId
     */
    public static void setRoomId(String roomId) {
        // Read at dispatch time; a null value is sent as empty text under room_id.
        StatisticsReport.roomId = roomId;
    }

    /**
     * Set sessionId
     * @param sessionId
     */
    public static void setSessionId(String sessionId) {
        // reportLeaveRoom skips its report while this is null, and getSessionId replaces a null or
        // empty value with a random UUID on its next call.
        StatisticsReport.sessionId = sessionId;
    }

    /**
     * Set userId
     * @param userId
     */
    public static void setUserId(String userId) {
        // Read at dispatch time; a null value is sent as empty text under user_id.
        StatisticsReport.userId = userId;
    }

    /**
     * Set interactiveId
     * @param interactiveId
     */
    public static void setInteractiveId(String interactiveId) {
        // Attached only to API-call reports for joinRoom, and only when non-null and non-empty.
        StatisticsReport.interactiveId = interactiveId;
    }

    /**
     * Set appId
     * @param appId
     */
    public static void setAppId(String appId) {
        // Stamped as rtc_app_id without a null guard; org.json's put removes the key when given
        // null, so a null appId leaves the key out.
        StatisticsReport.appId = appId;
    }

    /**
     * Set joinTime
     * @param joinTime
     */
    public static void setJoinTime(long joinTime) {
        // Compared against System.currentTimeMillis, so it is a wall-clock time in milliseconds;
        // zero or negative makes the join and leave reports send elapse 0.
        StatisticsReport.joinTime = joinTime;
    }

    /**
     * Set channelRole
     * @param channelRole
     */
    public static void setChannelRole(int channelRole) {
        // Sent as channel_role in the join-success and leave reports; defaults to 0 until set.
        StatisticsReport.channelRole = channelRole;
    }

    /**
     * Set signalingServer
     * @param signalingServer
     */
    public static void setSignalingServer(String signalingServer) {
        // Copied as signaling_server into websocket, signaling and publish reports.
        StatisticsReport.signalingServer = signalingServer;
    }

    /**
     * Set configServer
     * @param configServer
     */
    public static void setConfigServer(String configServer) {
        // Stamped into every dispatched report as config_server.
        StatisticsReport.configServer = configServer;
    }


    /**
     * Report sdk api call
     * @param errorCode
     * @param message
     * @param sdkApiName
     */
    public static void reportSdkApiCall(int errorCode, String message, String sdkApiName) {
        // The proxy call gets every argument boxed in declaration order; when it reports support,
        // no report is built. The same guard opens every report method below.
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sdkApiName}, null, changeQuickRedirect, true, 41496).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            // A null message is sent as empty text, so the message key is always present.
            params.put("message", message == null ? "" : message);
            params.put("sdk_api_name", sdkApiName);
            // equals is called on sdkApiName, so callers pass a non-null name; only joinRoom calls
            // gain interactive_id, and only when one was set and is non-empty.
            if (sdkApiName.equals("joinRoom") && interactiveId != null && interactiveId.length() > 0) {
                params.put("interactive_id", interactiveId);
            }
            // Any JSONException from the puts above skips this dispatch and is only logged.
            dispatchReport(EVENT.RTC_SDK_API_CALL, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build request room json error", e);
        }
    }

    /**
     * Report sdk callback
     * @param errorCode
     * @param message
     * @param sdkCallbackName
     */
    public static void reportSdkCallback(int errorCode, String message, String sdkCallbackName) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sdkCallbackName}, null, changeQuickRedirect, true, 41497).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("sdk_callback_name", sdkCallbackName);
            dispatchReport(EVENT.RTC_SDK_CALLBACK, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build request room json error", e);
        }
    }

    /**
     * Report vide profile
     * @param width
     * @param height
     * @param fps
     * @param bitrate
     */
    public static void reportVideoProfile(int width, int height, int fps, int bitrate) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(fps), new Integer(bitrate)}, null, changeQuickRedirect, true, 41498).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("video_width", width);
            params.put("video_height", height);
            params.put("video_fps", fps);
            params.put("video_bitrate", bitrate);
            // Writes the profile to the info log as well, so it is visible even when no handler is
            // registered.
            LogUtil.info("StatisticsReport", "finaltest, width:" + width + ", height:" + height + ", fps:" + fps + ", bitrate:" + bitrate);
            dispatchReport(EVENT.SET_VIDEO_PROFILE, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build rtc_lark_metainfo error", e);
        }
    }

    /**
     * Report lark stats
     * @param event
     * @param params
     * @param reportIntervalSec
     */
    public static void reportLarkStats(EVENT event, JSONObject params, int reportIntervalSec) {
        if (PatchProxy.proxy(new Object[]{event, params, new Integer(reportIntervalSec)}, null, changeQuickRedirect, true, 41499).isSupported) {
            return;
        }
        try {
            JSONObject report = new JSONObject();
            // Caller's params go nested under lark_stats, not merged; a null params removes the
            // key, yet the wrapper is still dispatched.
            report.put("lark_stats", params);
            // Zero means no interval: e.g. 5 gives {"lark_stats":{...},"stats_interval":5}, while
            // 0 leaves stats_interval out.
            if (reportIntervalSec != 0) {
                report.put("stats_interval", reportIntervalSec);
            }
            LogUtil.info("StatisticsReport", "add rtc_stats key");

            // The event argument is used as given, so the same wrapper shape can be sent under any
            // EVENT constant.
            dispatchReport(event, report);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build rtc_lark_stats error", e);
        }
    }

    /**
     * Report meta info
     * @param physicalCores
     * @param frequency
     * @param model
     * @param memory
     */
    public static void reportMetaInfo(int physicalCores, float frequency, String model, int memory) {
        if (PatchProxy.proxy(new Object[]{new Integer(physicalCores), new Float(frequency), model, new Integer(memory)}, null, changeQuickRedirect, true, 41501).isSupported) {
            return;
        }
        try {
            JSONObject info = new JSONObject();
            //report physical core as logical core
            info.put("cpu_physical_cores", physicalCores);
            info.put("cpu_logical_cores", physicalCores);
            // The float widens to double, and org.json rejects NaN and infinite doubles with a
            // JSONException, which ends this report in the catch below.
            info.put("cpu_main_frequency", frequency);
            info.put("cpu_model", model);
            info.put("memory_total", memory);

            // Build fields are substituted with empty text when null so the device keys are always
            // present.
            info.put("device_brand", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
            info.put("device_model", Build.MODEL == null ? "" : Build.MODEL);

            LogUtil.info("StatisticsReport", "finaltest, cores:" + physicalCores + ", frequency:" + frequency + ", cpu_model:" + model + ", mem_total:" + memory
                + ", device_brand:" + Build.MANUFACTURER + ", device_model:" + Build.MODEL);

            // Interval 0 means the metainfo is wrapped under lark_stats with no stats_interval
            // key; reportLarkStats catches its own JSON errors, so this catch only covers the puts
            // above.
            reportLarkStats(EVENT.RTC_LARK_METAINFO, info, 0);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build rtc_lark_metainfo error", e);
        }
    }

    /**
     * Report join room success
     * @param errorCode
     * @param message
     */
    public static void reportJoinRoomSuccess(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, null, changeQuickRedirect, true, 41502).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("channel_role", channelRole);
            params.put("deviceManufacturer", Build.MANUFACTURER == null ? "" : Build.MANUFACTURER);
            params.put("deviceModel", Build.MODEL == null ? "" : Build.MODEL);
            // Elapsed time since setJoinTime: e.g. joinTime 1000 and a current time of 1500 give
            // 500; an unset joinTime of 0 gives 0.
            params.put("elapse", joinTime > 0L ? System.currentTimeMillis() - joinTime : 0L);
            dispatchReport(EVENT.RTC_JOIN_ROOM, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build join room success error", e);
        }
    }

    /**
     * Report leave room
     * @param errorCode
     * @param message
     */
    public static void reportLeaveRoom(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, null, changeQuickRedirect, true, 41503).isSupported) {
            return;
        }
        // Skips the leave report only while the static sessionId is null; empty text still passes,
        // since this check does not go through getSessionId.
        if (sessionId == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            // Same elapse rule as the join report, measured from the same joinTime, so both share
            // a single starting point.
            params.put("elapse", joinTime > 0L ? System.currentTimeMillis() - joinTime : 0L);
            params.put("channel_role", channelRole);
            dispatchReport(EVENT.RTC_LEAVE_ROOM, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build request room json error", e);
        }
    }

    /**
     * Report websocket event
     * @param errorCode
     * @param message
     * @param websocketEvent
     * @param attempt
     * @param elapse
     * @param inRoom
     */
    public static void reportWebsocketEvent(int errorCode, String message, String websocketEvent, int attempt, long elapse, boolean inRoom) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, websocketEvent, new Integer(attempt), new Long(elapse), new Byte(inRoom ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41505).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("websocket_event", websocketEvent);
            params.put("attempts", attempt);
            // Unlike join and leave, elapse here is the caller's value and is not derived from
            // joinTime.
            params.put("elapse", elapse);
            params.put("signaling_server", signalingServer);
            // The flag is sent as the integer 1 or 0, not as a JSON boolean.
            params.put("in_room", inRoom ? 1 : 0);
            dispatchReport(EVENT.RTC_WEBSOCKET, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build websocket event success", e);
        }
    }

    /**
     * Report websocket iterruption event
     * @param errorCode
     * @param message
     * @param websocketEvent
     * @param attempt
     * @param elapse
     * @param inRoom
     * @param interruptIndex
     * @param interruptCount
     * @param interruptInterval
     */
    public static void reportWebsocketInterruption(int errorCode, String message, String websocketEvent, int attempt, long elapse, boolean inRoom, int interruptIndex, int interruptCount, long interruptInterval) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, websocketEvent, new Integer(attempt), new Long(elapse), new Byte(inRoom ? (byte) 1 : (byte) 0), new Integer(interruptIndex), new Integer(interruptCount), new Long(interruptInterval)}, null, changeQuickRedirect, true, 41506).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("websocket_event", websocketEvent);
            params.put("attempts", attempt);
            params.put("elapse", elapse);
            params.put("signaling_server", signalingServer);
            params.put("in_room", inRoom ? 1 : 0);
            // Only the count is written; interrupt_cnt is the key shared with the ICE interruption
            // report.
            params.put("interrupt_cnt", interruptCount);
            // A positive interval is sent as a number; zero or negative is sent as empty text, so
            // the key's type differs between the two cases.
            params.put("interrupt_interval", interruptInterval > 0L ? Long.valueOf(interruptInterval) : "");
            // Uses the same RTC_WEBSOCKET event as reportWebsocketEvent; the interrupt keys are
            // what tell the two apart.
            dispatchReport(EVENT.RTC_WEBSOCKET, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build websocket interruption event success", e);
        }
    }

    /**
     * Report signaling event
     * @param errorCode
     * @param message
     * @param signalingEvent
     * @param signalingType
     * @param streamId
     * @param streamUserId
     * @param elapse
     */
    public static void reportSignalingEvent(int errorCode, String message, String signalingEvent, String signalingType, String streamId, String streamUserId, long elapse) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, signalingEvent, signalingType, streamId, streamUserId, new Long(elapse)}, null, changeQuickRedirect, true, 41507).isSupported) {
            return;
        }
        // Passes a null session, so the delegated report carries no pc_session_id key.
        reportSignalingEventWithSession(errorCode, message, signalingEvent, signalingType, streamId, streamUserId, elapse, null);
    }

    /**
     * Report signaling event with sessionId
     * @param errorCode
     * @param message
     * @param signalingEvent
     * @param signalingType
     * @param streamId
     * @param streamUserId
     * @param elapse
     * @param sessionId
     */
    public static void reportSignalingEventWithSession(int errorCode, String message, String signalingEvent, String signalingType, String streamId, String streamUserId, long elapse, String sessionId) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, signalingEvent, signalingType, streamId, streamUserId, new Long(elapse), sessionId}, null, changeQuickRedirect, true, 41508).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            // No null guard here: a null message removes the key, unlike most other reports, which
            // substitute empty text.
            params.put("message", message);
            params.put("signaling_server", signalingServer);
            params.put("signaling_event", signalingEvent);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            params.put("elapse", elapse);
            // This parameter shadows the static sessionId, so pc_session_id is the caller's
            // per-connection value; the report's own session id is still set separately by
            // dispatchReport through getSessionId.
            if (sessionId != null) {
                params.put("pc_session_id", sessionId);
            }
            // A null signaling type is sent as empty text; stream_id and stream_user_id above drop
            // out when null.
            params.put("signaling_type", signalingType == null ? "" : signalingType);
            dispatchReport(EVENT.RTC_SIGNALING, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build signaling error", e);
        }
    }

    /**
     * Report publish event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param streamId
     * @param streamUserId
     * @param direction
     * @param elapse
     */
    public static void reportPublish(int errorCode, String message, String sessionId, String streamId, String streamUserId, String direction, long elapse) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, streamId, streamUserId, direction, new Long(elapse)}, null, changeQuickRedirect, true, 41510).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message);
            params.put("signaling_server", signalingServer);
            // The parameter again shadows the static field; a null value removes pc_session_id
            // rather than sending empty text.
            params.put("pc_session_id", sessionId);
            // Only stream_id is null-guarded here; a null stream user id or direction drops that
            // key.
            params.put("stream_id", streamId == null ? "" : streamId);
            params.put("stream_user_id", streamUserId);
            params.put("direction", direction);
            params.put("elapse", elapse);
            dispatchReport(EVENT.RTC_PUBLISH, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build signaling error", e);
        }
    }


    /**
     * Report reconnect event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param reconnectId
     * @param reconnectType
     * @param streamId
     * @param streamUserId
     */
    public static void reportReconnect(int errorCode, String message, String sessionId, String reconnectId, String reconnectType, String streamId, String streamUserId) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, reconnectId, reconnectType, streamId, streamUserId}, null, changeQuickRedirect, true, 41512).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            // Reconnect identifiers and the session are sent as empty text when null, so these
            // three keys are always present, while stream keys drop out on null.
            params.put("reconnect_id", reconnectId == null ? "" : reconnectId);
            params.put("reconnect_type", reconnectType == null ? "" : reconnectType);
            params.put("pc_session_id", sessionId == null ? "" : sessionId);
            dispatchReport(EVENT.RTC_RECONNECT, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build signaling error", e);
        }
    }

    /**
     * Report reconnect event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param reconnectId
     * @param reconnectType
     * @param streamId
     * @param streamUserId
     * @param elapse
     * @param inRoom
     */
    public static void reportReconnected(int errorCode, String message, String sessionId, String reconnectId, String reconnectType, String streamId, String streamUserId, long elapse, boolean inRoom) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, reconnectId, reconnectType, streamId, streamUserId, new Long(elapse), new Byte(inRoom ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41513).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            params.put("reconnect_id", reconnectId == null ? "" : reconnectId);
            params.put("reconnect_type", reconnectType == null ? "" : reconnectType);
            // Same null handling as reportReconnect; this variant adds the caller's elapse and
            // in_room as 1 or 0.
            params.put("pc_session_id", sessionId == null ? "" : sessionId);
            params.put("elapse", elapse);
            params.put("in_room", inRoom ? 1 : 0);
            dispatchReport(EVENT.RTC_RECONNECTED, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build signaling error", e);
        }
    }

    /**
     * Report first remote vide render event
     * @param elapse
     * @param sessionId
     * @param streamId
     * @param streamUserId
     * @param mediaFromScreen
     */
    public static void reportFirstRemoteVideoRender(long elapse, String sessionId, String streamId, String streamUserId, boolean mediaFromScreen) {
        if (PatchProxy.proxy(new Object[]{new Long(elapse), sessionId, streamId, streamUserId, new Byte(mediaFromScreen ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41514).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            // The session parameter is the caller's value, not the static field; a null drops the
            // key.
            params.put("pc_session_id", sessionId);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            params.put("elapse", elapse);
            // The media_from key appears only for screen media; camera video carries no media_from
            // key at all.
            if (mediaFromScreen) {
                params.put("media_from", "screen");
            }
            dispatchReport(EVENT.FIRST_REMOTE_VIDEO_RENDER, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build render first remote video", e);
        }
    }


    /**
     * Report first remote audio render event
     * @param elapse
     * @param sessionId
     * @param streamId
     * @param streamUserId
     */
    public static void reportFirstRemoteAudioRender(long elapse, String sessionId, String streamId, String streamUserId) {
        if (PatchProxy.proxy(new Object[]{new Long(elapse), sessionId, streamId, streamUserId}, null, changeQuickRedirect, true, 41515).isSupported) {
            return;
        }
        try {
            JSONObject info = new JSONObject();
            // Same shape as the video variant, minus media_from; audio has no screen flag.
            info.put("pc_session_id", sessionId);
            info.put("elapse", elapse);
            info.put("stream_id", streamId);
            info.put("stream_user_id", streamUserId);
            dispatchReport(EVENT.FIRST_REMOTE_AUDIO_RENDER, info);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build render first remote video", e);
        }
    }

    /**
     * Report create offer event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param streamId
     * @param streamUserId
     * @param direction
     * @param elapse
     */
    public static void reportCreateOffer(int errorCode, String message, String sessionId, String streamId, String streamUserId, String direction, long elapse) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, streamId, streamUserId, direction, new Long(elapse)}, null, changeQuickRedirect, true, 41516).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("elapse", elapse);
            // The caller's session, stream and direction values are put unguarded, so a null value
            // drops its key.
            params.put("pc_session_id", sessionId);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            params.put("direction", direction);
            dispatchReport(EVENT.RTC_CREATE_OFFER, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build create offer event failed", e);
        }
    }

    /**
     * Report receive answer event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param streamId
     * @param streamUserId
     * @param direction
     * @param elapse
     * @param isLocal
     */
    public static void reportRecvAnswer(int errorCode, String message, String sessionId, String streamId, String streamUserId, String direction, long elapse, boolean isLocal) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, streamId, streamUserId, direction, new Long(elapse), new Byte(isLocal ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41517).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("elapse", elapse);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            params.put("pc_session_id", sessionId);
            params.put("direction", direction);
            // Local or remote side is sent as the integer 1 or 0.
            params.put("is_local", isLocal ? 1 : 0);
            dispatchReport(EVENT.RTC_RECV_ANSWER, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build create offer event failed", e);
        }
    }

    /**
     * Report set description event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param streamId
     * @param streamUserId
     * @param direction
     * @param elapse
     * @param isLocal
     */
    public static void reportSetDescription(int errorCode, String message, String sessionId, String streamId, String streamUserId, String direction, long elapse, boolean isLocal) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, streamId, streamUserId, direction, new Long(elapse), new Byte(isLocal ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41519).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("elapse", elapse);
            params.put("pc_session_id", sessionId);
            // Local flag follows the same 1 or 0 encoding as reportRecvAnswer.
            params.put("is_local", isLocal ? 1 : 0);
            params.put("stream_id", streamId);
            params.put("direction", direction);
            params.put("stream_user_id", streamUserId);
            dispatchReport(EVENT.RTC_SET_DESCRIPTION, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build set description success failed", e);
        }
    }

    /**
     * Report ice event
     * @param errorCode
     * @param message
     * @param sessionId
     * @param streamId
     * @param streamUserId
     * @param direction
     * @param elapse
     */
    public static void reportIce(int errorCode, String message, String sessionId, String streamId, String streamUserId, String direction, long elapse) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, sessionId, streamId, streamUserId, direction, new Long(elapse)}, null, changeQuickRedirect, true, 41520).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("elapse", elapse);
            params.put("stream_id", streamId);
            params.put("stream_user_id", streamUserId);
            params.put("pc_session_id", sessionId);
            params.put("direction", direction);
            // Shares the unguarded session, stream and direction keys with the offer and answer
            // reports.
            dispatchReport(EVENT.RTC_ICE, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build set description success failed", e);
        }
    }

    /**
     * Report ice state
     * @param errorCode
     * @param message
     * @param iceState
     * @param isVpn
     * @param interruptCount
     */
    public static void reportIceState(int errorCode, String message, String iceState, boolean isVpn, int interruptCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, iceState, new Byte(isVpn ? (byte) 1 : (byte) 0), new Integer(interruptCount)}, null, changeQuickRedirect, true, 41521).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("ice_state", iceState);
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            // is_vpn goes out as a JSON boolean, unlike in_room and is_local, which are integers.
            params.put("is_vpn", isVpn);
            dispatchReport(EVENT.RTC_ICE_STATE, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build ice state failed", e);
        }
    }

    /**
     * Report ice interruption state
     * @param errorCode
     * @param message
     * @param iceState
     * @param isVpn
     * @param availableCount
     * @param interruptCount
     * @param interruptInteval
     */
    public static void reportIceInterruptionState(int errorCode, String message, String iceState, boolean isVpn, int availableCount, int interruptCount, long interruptInteval) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, iceState, new Byte(isVpn ? (byte) 1 : (byte) 0), new Integer(availableCount), new Integer(interruptCount), new Long(interruptInteval)}, null, changeQuickRedirect, true, 41522).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("ice_state", iceState);
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            params.put("is_vpn", isVpn);
            // Same interval encoding as reportWebsocketInterruption: positive values as numbers,
            // otherwise empty text.
            params.put("interrupt_cnt", interruptCount);
            params.put("interrupt_interval", interruptInteval > 0L ? Long.valueOf(interruptInteval) : "");
            // Shares RTC_ICE_STATE with reportIceState; only the interrupt keys distinguish the
            // two.
            dispatchReport(EVENT.RTC_ICE_STATE, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build ice interruption state failed", e);
        }
    }

    /**
     * Report render statistics
     * @param params
     */
    public static void reportRenderStatistics(JSONObject params) {
        if (PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 41524).isSupported) {
            return;
        }
        // The caller's object is changed in place, since dispatchReport adds its common keys to
        // it; a null object is rejected there with a warning log.
        dispatchReport(EVENT.RTC_RENDER_STATISTICS, params);
    }

    /**
     * Report live media statistics
     * @param report
     */
    public static void reportLarkMediaStatistics(JSONObject report) {
        if (PatchProxy.proxy(new Object[]{report}, null, changeQuickRedirect, true, 41526).isSupported) {
            return;
        }
        // Returns silently on null, so the null warning in dispatchReport is never logged for this
        // event.
        if (report == null) {
            return;
        }
        dispatchReport(EVENT.RTC_LARK_MEDIA_STATISTICS, report);
    }

    /**
     * Report transport statistics
     * @param report
     */
    public static void reportTransportStatistics(JSONObject report) {
        if (PatchProxy.proxy(new Object[]{report}, null, changeQuickRedirect, true, 41528).isSupported) {
            return;
        }
        // No null check here; a null report is caught by dispatchReport's own guard.
        dispatchReport(EVENT.RTC_TRANSPORT_STATISTICS, report);
    }

    /**
     * Report error
     * @param errorCode
     * @param message
     */
    public static void reportError(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, null, changeQuickRedirect, true, 41529).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            // The hash is of the raw message: a null gives md5Hex's fixed fallback while message
            // becomes empty text, so null and empty messages share message but differ in
            // error_hashcode.
            params.put("error_hashcode", md5Hex(message));
            params.put("message", message == null ? "" : message);
            dispatchReport(EVENT.RTC_ERROR, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build render first remote video", e);
        }
    }

    /**
     * Report camera event
     * @param message
     * @param event
     * @param isFrontCamera
     */
    public static void reportCamera(String message, String event, boolean isFrontCamera) {
        if (PatchProxy.proxy(new Object[]{message, event, new Byte(isFrontCamera ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 41530).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("message", message == null ? "" : message);
            params.put("camera_event", event);
            // The camera flag is sent as a JSON boolean.
            params.put("is_front_camera", isFrontCamera);
            dispatchReport(EVENT.RTC_CAMERA, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build camera event error", e);
        }
    }

    /**
     * Report permission error
     * @param errorCode
     * @param message
     */
    public static void reportPermissionError(int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message}, null, changeQuickRedirect, true, 41531).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            // Shares RTC_PERMISSION with reportMediaPermission; this form has error_code and no
            // permission_type.
            dispatchReport(EVENT.RTC_PERMISSION, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build permission error", e);
        }
    }

    /**
     * Report media permission
     * @param permissionType
     * @param status
     * @param message
     */
    public static void reportMediaPermission(String permissionType, boolean status, String message) {
        if (PatchProxy.proxy(new Object[]{permissionType, new Byte(status ? (byte) 1 : (byte) 0), message}, null, changeQuickRedirect, true, 41532).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("permission_type", permissionType);
            // Status goes out as a JSON boolean under authorization_status.
            params.put("authorization_status", status);
            params.put("message", message == null ? "" : message);
            dispatchReport(EVENT.RTC_PERMISSION, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build check media permission error", e);
        }
    }

    /**
     * Report get config info
     * @param errorCode
     * @param message
     * @param elapse
     * @param host
     * @param type
     */
    public static void reportGetConfig(int errorCode, String message, int elapse, String host, String type) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), message, new Integer(elapse), host, type}, null, changeQuickRedirect, true, 41533).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("error_code", errorCode);
            params.put("message", message == null ? "" : message);
            // Here elapse is an int, not a long as in the connection reports.
            params.put("elapse", elapse);
            params.put("host", host);
            params.put("type", type);
            dispatchReport(EVENT.RTC_GET_CONFIG, params);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "build permission error", e);
        }
    }

    /**
     * Report av device status
     * @param micDevece
     * @param cameraDevice
     * @param playerDevice
     * @param errorCode
     * @param message
     */
    public static void reportAvDeviceStatus(String micDevece, String cameraDevice, String playerDevice, int errorCode, String message) {
        if (PatchProxy.proxy(new Object[]{micDevece, cameraDevice, playerDevice, new Integer(errorCode), message}, null, changeQuickRedirect, true, 41536).isSupported) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            params.put("microphone_name", micDevece == null ? "" : micDevece);
            params.put("camera_name", cameraDevice == null ? "" : cameraDevice);
            params.put("speaker_name", playerDevice == null ? "" : playerDevice);
            params.put("error_code", errorCode);
            // The error text is not null-guarded, so a null message removes error_msg from the
            // inner object.
            params.put("error_msg", message);

            JSONObject wrapParams = new JSONObject();
            // The device details are nested as an object under message, so consumers of this event
            // find an object there, not text.
            wrapParams.put("message", params);

            dispatchReport(EVENT.RTC_AV_DEVICE_STATUS, wrapParams);
        } catch (JSONException e) {
            LogUtil.error("StatisticsReport", "av device status error", e);
        }
    }

    /**
     * Dispatch report
     * @param event
     * @param report
     */
    private static void dispatchReport(EVENT event, JSONObject report) {
        if (PatchProxy.proxy(new Object[]{event, report}, null, changeQuickRedirect, true, 41537).isSupported) {
            return;
        }
        // A null event or report is logged and dropped, and nothing reaches the handler.
        if (event == null || report == null) {
            LogUtil.info("StatisticsReport", String.format("Watch warning: event = %s, report = %s", event == null ? "null" : event.name(), report == null ? "null" : report));
            return;
        }

        try {
            // Keys are added to the caller's object in place and overwrite any same-named keys it
            // already holds.
            report.put("event_key", event);
            report.put("rtc_app_id", appId);

            // Build identifiers are fixed text, so each report carries the SDK build that produced
            // it.
            report.put("rtc_sdk_version", "3.28.5");
            report.put("rtc_sdk_git_commit", "024860c73c519922c1a318db5c9fb5181a13a1f1");
            report.put("rtc_webrtc_git_commit", "8ac7852ff8");
            report.put("project_key", "RtcEngine");
            report.put("product_line", "rtc");
            report.put("report_version", 5);
            report.put("config_server", configServer);
            report.put("room_id", roomId == null ? "" : roomId);
            report.put("user_id", userId == null ? "" : userId);
            // Send time in milliseconds, taken now and not when the event happened.
            report.put("time", System.currentTimeMillis());
            // A fresh, strictly larger id per dispatch.
            report.put("report_id", reportIdCounter.incrementAndGet());

            // A failure here is caught as any Exception and only logged, so the report still goes
            // out without vc_rtc_protected.
            try {
                JSONObject wrapper = new JSONObject();
                // getSessionId creates and stores a UUID when none is set, so the first dispatch
                // can fix the session id for later reports.
                wrapper.put("session_id", getSessionId());
                wrapper.put("timestamp", System.currentTimeMillis());
                report.put("vc_rtc_protected", wrapper);
            } catch (Exception e) {
                LogUtil.info("StatisticsReport", "unable to create wrapper object for report statistics", e);
            }

            //env_type
            Constants.VendorType vendor = ConfigureManager.instance().getVendorType();
            // Maps the configured vendor to _env_type; any vendor not listed, including null,
            // gives empty text.
            if (vendor == Constants.VendorType.VENDOR_TYPE_RTC) {
                report.put("_env_type", "release-rtc");
            } else if (vendor == Constants.VendorType.VENDOR_TYPE_LARKRTC) {
                report.put("_env_type", "release");
            } else if (vendor == Constants.VendorType.VENDOR_TYPE_LARKPRERTC) {
                report.put("_env_type", "prerelease");
            } else if (vendor == Constants.VendorType.VENDOR_TYPE_TEST) {
                report.put("_env_type", "debug");
            } else {
                report.put("_env_type", "");
            }

            //oversea
            boolean oversea = ConfigureManager.instance().isOversea();
            // Sent as the text "1" or "0" rather than a number or boolean.
            report.put("is_oversea", oversea ? "1" : "0");

            //service type
            String serviceType = ConfigureManager.instance().getServiceType();
            // A null service type is sent as empty text so the key is always present.
            if (serviceType == null) {
                serviceType = "";
            }
            report.put("service_type", serviceType);
        } catch (JSONException e) {
            // A JSON error in the common fields ends the dispatch before logging and forwarding,
            // so a partly stamped report is never sent.
            LogUtil.info("StatisticsReport", "unable to report statistics", e);
            return;
        }

        // stream and media statistics are only logged in verbose mode
        if ((event == EVENT.RTC_STREAM_STATISTICS || event == EVENT.RTC_MEDIA_STATISTICS) && !verbose) {
            // noop
        } else {
            // The full report text is logged for every event except the two statistics events when
            // verbose is off.
            LogUtil.info("REPORT", String.format("%s", report));
        }
        // The handler is looked up on every dispatch, so reports sent while it is null are only
        // logged and never delivered.
        IRtcEngineEventHandler handler = RtcEngineImpl.getEventHandler();
        if (handler != null) {
            // All events go out under the same log type; event_key is what tells them apart.
            handler.onLogReport("vc_live_webrtc_monitor_log", report);
        } else {
            LogUtil.info("StatisticsReport", String.format("Watch warning: handler = null\uff0c event:%s\uff0c report:%s", event.name(), report));
        }
    }

    /**
     * Build base param
     * @param deviceId
     * @param rtcAppId
     * @param appVersion
     * @return
     */
    public static JSONObject buildBaseParams(String deviceId, String rtcAppId, String appVersion) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{deviceId, rtcAppId, appVersion}, null, changeQuickRedirect, true, 41538);
        if (result.isSupported) {
            return (JSONObject) result.result;
        }
        // Built from the arguments and fixed values only, independent of the static session state;
        // JSON errors propagate to the caller instead of being logged.
        JSONObject params = new JSONObject();
        params.put("aid", rtcAppId);
        params.put("os", "Android");
        params.put("device_id", deviceId);
        params.put("device_platform", "android");
        params.put("app_version", appVersion);
        params.put("channel", "local_test");
        params.put("sdk_version", "3.28.5");
        // The running device's API level, read from Build at call time.
        params.put("sdk_int", Build.VERSION.SDK_INT);
        return params;
    }

    /**
     * get sessionId
     * @return
     */
    public static String getSessionId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 41539);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Empty or null triggers generation; once set, the same value is returned until
        // setSessionId changes it.
        if (TextUtils.isEmpty(sessionId)) {
            String uuid = UUID.randomUUID().toString();
            sessionId = uuid;
        }
        return sessionId;
    }

    /**
     * get md5 string
     * @param message
     * @return
     */
    private static String md5Hex(String message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 41540);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null message returns a fixed 32-character string without hashing.
        if (message == null) {
            return "00000000000000000000000000000000";
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so the digest depends on that encoding
            // for non-ASCII text.
            byte[] digest = messageDigest.digest(message.getBytes());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking gives 0..255, e.g. byte -1 becomes 255 and prints as ff, while byte 10
                // prints as a and is padded to 0a; this keeps the output at 32 hex characters.
                int unsigned = b & 0xFF;
                String hex = Integer.toHexString(unsigned);
                if (unsigned < 16) {
                    builder.append('0');
                }
                builder.append(hex);
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.error("StatisticsReport", "getMD5 no such algorithm exception", e);
        }
        // Reached only when MD5 is unavailable; a second fixed 32-character string, distinct from
        // the null case.
        return "00000000000000000000000000000001";
    }

}
