/*
 * Keeps one signaling socket for a real-time room session and turns server pushes into engine
 * events. connectSocket picks a domain, builds socket options, binds the lifecycle and message
 * listeners, and then connects. Public entry points and listener callbacks mostly hand their work
 * to ThreadPool, and all of them share the fields below: socket, state, sessionId, clearCache and
 * domains. joinChannel and leaveRoom move the room state. Acks from the server post room events,
 * and a 5xx reply is retried up to a limit. Messages sent while the socket is not connected wait
 * in pendingMessages until a connect event arrives while the state is IN_ROOM.
 */
package com.ss.video.rtc.engine.signaling;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ss.video.rtc.base.netstate.NetworkStateManager;
import com.ss.video.rtc.base.socket.client.Ack;
import com.ss.video.rtc.base.socket.client.IO;
import com.ss.video.rtc.base.socket.client.Socket;
import com.ss.video.rtc.base.socket.emitter.Emitter;
import com.ss.video.rtc.base.socket.engineio.client.Transport;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.CallImpl;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.WebSocketImpl;
import com.ss.video.rtc.base.utils.IpUtil;
import com.ss.video.rtc.base.utils.LogUtil;
import com.ss.video.rtc.engine.configure.ConfigureManager;
import com.ss.video.rtc.engine.configure.Domain;
import com.ss.video.rtc.engine.configure.HostSelector;
import com.ss.video.rtc.engine.data.JoinRoomStatisticTracker;
import com.ss.video.rtc.engine.event.EventHandler;
import com.ss.video.rtc.engine.event.engine.ChannelControlEvent;
import com.ss.video.rtc.engine.event.report.ErrorReportEvent;
import com.ss.video.rtc.engine.event.report.WebSocketReportEvent;
import com.ss.video.rtc.engine.event.signaling.OnCustomMessageEvent;
import com.ss.video.rtc.engine.event.signaling.OnEngineChangeEvent;
import com.ss.video.rtc.engine.event.signaling.OnRoomStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnStreamStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.OnUserStateChangedEvent;
import com.ss.video.rtc.engine.event.signaling.SignalingMessageRelayEvent;
import com.ss.video.rtc.engine.live.LiveTranscoding;
import com.ss.video.rtc.engine.statistics.StatisticsReport;
import com.ss.video.rtc.engine.utils.DeviceUtils;
import com.ss.video.rtc.engine.utils.ExceptionUtils;
import com.ss.video.rtc.engine.utils.ThreadPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与信令交互的逻辑
 */
public class SignalingController {


    /**
     * Receives the parsed stream, user, room and custom events, plus error reports and websocket
     * connection reports.
     */
    EventHandler eventHandler;
    /**
     * One hour is 3,600,000 ms, which flushPendingMessages compares against each buffered
     * message's time.
     */
    private final static long MESSAGE_EXPIRE_MILLIS = TimeUnit.HOURS.toMillis(1); //超过此时间自动丢弃未发出的消息

    public SignalingController(EventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    /**
     * IDLE is set only by resetState. IN_ROOM is set when joinChannel starts, before any ack
     * arrives, and again when a join ack succeeds.
     */
    public enum STATE {
        IDLE,
        IN_ROOM
    }

    /**
     * Replaced on every connectSocket and set to null by closeSocket. While it is null,
     * sendSignaling drops messages instead of buffering them.
     */
    private Socket socket;

    private String url; //join room请求地址

    /**
     * ip holds the resolved addresses for host. It is reset to empty on every connect attempt and
     * overwritten by dns_result events. getReportAddress combines the two.
     */
    String host;
    String ip;

    /**
     * A new UUID is made for each reconnecting attempt and for each manual reconnect, so the later
     * reconnected report carries the id of the latest attempt.
     */
    String reconnectId = null;

    /**
     * domains survives across connect attempts and is fetched again only when it is null or empty.
     * removeDomain shrinks it after a reconnect_failed event.
     */
    Domain currentDomain;
    private ArrayList<Domain> domains;

    String roomId; //房间ID
    String userId; //用户ID
    private String token; //加入房间请求的token
    /**
     * Sent as the session_id query parameter. Incoming pushes, acks and buffered messages are
     * checked against it, and anything with a different session is dropped.
     */
    String sessionId = null; //session
    private List<String> supportedCodecs;//上报给信令的codec类型
    private String appId;

    STATE state = STATE.IDLE;
    /**
     * Becomes true on reconnecting or on a manual reconnect, and only resetState clears it. While
     * it is true, connect skips interruption reporting and re-sends the join token. Buffered
     * publish messages are dropped, and an empty domain list causes the configuration cache to be
     * cleared.
     */
    boolean clearCache;
    /**
     * Stamped by the connecting and reconnecting listeners. The dns_result and handshake reports
     * measure their elapsed time from one of these two values.
     */
    long connectStartTime = 0;
    long reconnectStartTime = 0;
    private int retryCount = 0;

    /**
     * Counts socket interruptions while in a room and times each recovery for the interruption
     * reports.
     */
    InterruptionDetector detector = new InterruptionDetector();

    /**
     * 是否允许视频
     */
    private boolean enableVideo = true;
    /**
     * 是否允许音频
     */
    private boolean enableAudio = true;

    /**
     * 用户的角色
     */
    private int userRole = 1;

    //用户类型：可以说话的用户/只能听的用户
    private int userType = 0;

    /**
     * 音视频网关建议IP
     */
    private String mediaServerAddr = null;

    /**
     * 用户公网IP
     */
    private String userAgentIp = null;

    /**
     * A UUID made when automatic reconnection finally fails, to tag the report for the fresh
     * connection attempt that follows.
     */
    String retryId = null;

    /**
     * 未连接时缓存的信令消息
     */
    private Queue<SignalingMessage> pendingMessages = new LinkedList<>();

    /**
     * A small state machine. A connect moves it from idle to detecting. A disconnect while in a
     * room moves it from detecting to interrupted and stamps the time. A reconnect moves it back
     * to detecting and stores how long the outage lasted. For example, a disconnect at t=1000
     * followed by a reconnect at t=4500 gives count 1 and duration 3500.
     */
    public class InterruptionDetector {
        private String idleState = "idle";
        private String detectingState = "detecting";
        private String interruptedState = "interrupted";

        private String state = idleState;

        /**
         * Both stay at -1 until used: count until the first connect, and duration until a
         * reconnect follows an interruption. A new disconnect sets duration back to -1.
         */
        private int count = -1;
        private long duration = -1;

        private long interruptTime = 0, detectTime = 0;

        private InterruptionDetector() {
        }

        /**
         * Only connect, reconnect and disconnect change anything here. Any other event name falls
         * through to the default branch.
         */
        public void onSocketEvent(String event) {
            switch (event) {
                case "connect":
                    if (idleState.equals(state)) {
                        LogUtil.info("SignalingController", "InterruptionDetector, event: " + event + ", state: " + state + " -> " + detectingState);
                        state = detectingState;
                        // count is reset only when leaving idle, so interruptions add up across
                        // reconnects until a disconnect happens outside a room.
                        count = 0;
                    } else {
                        LogUtil.info("SignalingController", "InterruptionDetector, event: " + event + ", state: " + state);
                    }
                    break;
                case "reconnect":
                    if (interruptedState.equals(state)) {
                        LogUtil.info("SignalingController", "InterruptionDetector, event: " + event + ", state: " + state + " -> " + detectingState + ", cnt: " + count);
                        detectTime = System.currentTimeMillis();
                        duration = detectTime - interruptTime;
                        state = detectingState;
                    }
                    break;
                case "disconnect":
                    // A disconnect is counted only once detection has started and the controller
                    // is still in a room. Otherwise it either returns to idle or, if interrupted
                    // while in a room, stays as it is.
                    if (detectingState.equals(state) && SignalingController.this.state == STATE.IN_ROOM) {
                        count = count + 1;
                        interruptTime = System.currentTimeMillis();
                        duration = -1;

                        LogUtil.info("SignalingController", "InterruptionDetector, event: " + event + ", state: " + state + " -> " + interruptedState + ", cnt: " + count);
                        state = interruptedState;
                    } else if(SignalingController.this.state != STATE.IN_ROOM) {
                        //不在房间内，回到idle
                        LogUtil.info("SignalingController", "InterruptionDetector, event: " + event + ", state: " + state + " -> " + idleState + ", total cnt: " + count);
                        state = idleState;
                    }
                    break;
                default:
                    break;
            }
        }

        public int getCount() {
            return count;
        }

        public long getDuration() {
            return duration;
        }
    }

    /**
     * Runs the connection on ThreadPool, so the caller never blocks on configuration fetch or DNS
     * lookup.
     */
    public void connect() {
        ThreadPool.execute(this::connectServer);
    }

    private void connectServer(){
        LogUtil.info("SignalingController", "connect server...");
        connectSocket(0);
    }

    /**
     * retry is the attempt number used in reports. Creation failures call this again through
     * retryConnect with retry + 1 after one second, while reconnect_failed restarts it at 0.
     */
    private void connectSocket(int retry) {
        // The previous socket is disconnected and dropped first, so the controller holds only one
        // socket at a time.
        if (socket != null) {
            socket.disconnect();
            socket = null;
        }

        LogUtil.info("SignalingController", "try to connect to signaling server, attempts:" + retry);

        long ts = System.currentTimeMillis();

        //获取 domain
        if (domains == null || domains.size() == 0) {
            // After a reconnect, the configuration cache is cleared before the domain list is read
            // again, so the next list comes from a fresh configuration.
            if (clearCache) {
                LogUtil.debug("SignalingController", " clear cache ");
                ConfigureManager.instance().clear();
            }
            domains = ConfigureManager.instance().getConfigure().domainList;
            LogUtil.debug("SignalingController", " getConfigure list : " + domains.toString());
        }
        // HostSelector chooses one entry from the cached list. Its host, path and secure flag
        // decide the URL.
        currentDomain = HostSelector.instance().selectOptimalHost(domains);
        LogUtil.debug("SignalingController", "use domain : " + currentDomain.toString());
        LogUtil.info("SignalingController", "request configure success. use time:" + (System.currentTimeMillis() - ts));

        boolean secure = currentDomain.secure;
        String host = currentDomain.host;
        String urlprefix = secure ? "https" : "http";
        String formatedUrl = String.format("%s://%s", urlprefix, host);
        String path = this.currentDomain.path;
        url = formatedUrl + path;

        StatisticsReport.setSignalingServer(url);
        try {
            this.host = host;
            ip = "";
            // DNS results come from the configuration data and are keyed by host. If the lookup
            // fails, this is only logged and ip stays empty.
            List<String> ips = ConfigureManager.instance().getDnsResults().get(host);
            if (ips != null && ips.size() > 0) {
                ip = IpUtil.joinIps(ips);
                StatisticsReport.reportWebsocketEvent(0, getReportAddress(), "http_dns", 0, 0, state == STATE.IN_ROOM);
            }
        } catch (Exception e) {
            LogUtil.error("SignalingController", "get connect host/ip fail", e);
        }
        StatisticsReport.reportWebsocketEvent(0, host, "connecting", retry, 0, state == STATE.IN_ROOM);

        try {
            // Listeners are bound before connect() so that no early lifecycle event is missed.
            socket = IO.socket(formatedUrl, buildSocketOptions(secure, host, path, ip));
            bindConnectListeners(socket);
            bindMessageListeners(socket);
            LogUtil.info("SignalingController", "connect to server:" + url);
            socket.connect();
        } catch (Exception e) {
            // Any exception from creating or binding the socket is reported, and a new attempt is
            // scheduled one second later.
            LogUtil.error("SignalingController", "connect to signaling server error", e);
            StatisticsReport.reportWebsocketEvent(8359998, Log.getStackTraceString(e), "create_error", retry, 0, state == STATE.IN_ROOM);
            //创建失败，1秒后重试
            ThreadPool.schedule(() -> retryConnect(retry), 1, TimeUnit.SECONDS);

        }
    }

    private void retryConnect(int retry) {
        connectSocket(retry + 1);
    }

    /**
     * Removes every entry whose host equals the failed domain's host. Once the list is empty, the
     * next connectSocket fetches the configuration again.
     */
    private void removeDomain(Domain domain) {
        if (domains == null || domains.size() == 0)
            return;
        Iterator<Domain> iterator = domains.iterator();
        while (iterator.hasNext()) {
            Domain next = iterator.next();
            if (next.host.equals(domain.host))
                iterator.remove();
        }
    }

    /**
     * Uses the websocket transport only, with automatic reconnection of up to 7 attempts 300 ms
     * apart and a 15 s timeout. A null sessionId is sent as an empty session_id.
     */
    private IO.Options buildSocketOptions(boolean secure, String host, String path, String ip) {
        Map<String, String> reqParams = new HashMap<>();
        reqParams.put("session_id", sessionId == null ? "" : sessionId);

        IO.Options options = new IO.Options();
        options.secure = secure;
        options.forceNew = false;
        options.reconnection = true;
        options.transports = new String[] {"websocket"};
        options.path = path;
        options.reconnectionDelay = 300;
        options.reconnectionAttempts = 7;
        options.timeout = 15000;
        options.query = reqParams;
        options.transportOptions = new HashMap<String, Transport.Options>();

        Transport.Options opts = new Transport.Options();
        opts.headers = new HashMap<>();
        opts.path = path;
        opts.hostname = host;
        opts.port = 443;
        opts.callFactory = null;
        opts.webSocketFactory = null;
        opts.callFactory = new CallImpl.CallFactoryImpl();
        opts.webSocketFactory = new WebSocketImpl.WebSocketFactoryImpl();
        opts.secure = true;
        opts.connectTimeout = -1;
        opts.timestamped = false;
        opts.timestampParam = "t";
        // The per-transport options, including the host-to-ip header, are registered only when an
        // ip is known. Otherwise transportOptions stays an empty map.
        if (!TextUtils.isEmpty(ip)) {
            opts.headers.put(host, ip);
            options.transportOptions.put("websocket", opts);
        }
        return options;
    }

    /**
     * The listeners are fields, so the same instances are attached to every socket this controller
     * creates.
     */
    private void bindConnectListeners(Socket socket) {
        socket.on("connecting", connectingListener);
        socket.on("connect", connectListener);
        socket.on("connect_error", connectErrorListener);
        socket.on("disconnect", disconnectListener);
        socket.on("reconnecting", reconnectingListener);
        socket.on("reconnect", reconnectListener);
        socket.on("reconnect_failed", reconnectFailedListener);
        socket.on("error", errorListener);
        socket.on("dns_result", dnsResultListener);
        socket.on("reconnect_error", reconnectErrorListener);
        socket.on("handshake", handshakeListener);
    }

    /**
     * Listens for messages from the signaling server.
     */
    private void bindMessageListeners(Socket socket) {
        // Each push is answered with an "<event>-res" ack by its listener before the payload is
        // parsed and posted.
        socket.on("onAddStream", addStreamListener);
        socket.on("onRemoveStream", removeStreamListener);
        socket.on("signalingMessageRelay", signalingRelayListener);
        socket.on("onBandwidthAlert", bandwidthAlertListener);
        socket.on("onUpdateStreamAttributes", updateStreamAttributesListener);
        socket.on("streamFailed", streamFailedListener);
        socket.on("userConnection", userConnectionListener);
        socket.on("userDisconnection", userDisconnectionListener);
        socket.on("onCustomMessage", customMessageListener);
        socket.on("onUpdateUserAttributes", updateUserAttributesListener);
        socket.on("engineControlMessage", engineControlListener);
    }

    public void disconnect() {
        ThreadPool.execute(this::closeSocket);
    }

    /**
     * Clears the room fields as well as dropping the socket, so a later join starts from IDLE.
     */
    private void closeSocket(){
        if (socket != null) {
            LogUtil.info("SignalingController", "websocket disconnect");
            socket.disconnect();
            socket = null;
        }
        resetState();
    }

    /**
     * 当收到创建/加入/离开房间指令时
     */
    public void onChannelControl(final ChannelControlEvent event) {
        ThreadPool.execute(() -> handleChannelControl(event));
    }

    /**
     * Any event type other than JOIN is treated as a leave. A JOIN that arrives outside IDLE sends
     * a leave first, and that leave resets the room fields before the new join fills them again.
     */
    private void handleChannelControl(ChannelControlEvent event) {
        if (event.eventType.equals(ChannelControlEvent.EventType.JOIN)) {
            if (state != STATE.IDLE) {
                LogUtil.warn("SignalingController", "Signaling state:" + state + " when join channel");
                leaveRoom();//先离开
            }
            LogUtil.info("SignalingController", "onJoinChannel:" + event);
            joinChannel(event);
        } else {
            LogUtil.info("SignalingController", "onLeaveChannel:" + event);
            leaveRoom();
        }
    }

    /**
     * 发送使用信令的消息
     */
    public void sendMessage(final SignalingMessage message) {
        ThreadPool.execute(() -> handleMessage(message));
    }

    private void handleMessage(SignalingMessage message) {
        sendSignaling(message);
    }

    /**
     * 发送独立于信令的Websocket控制消息
     */
    public void onWebsocketMessage(WebsocketMessage message) {
        LogUtil.info("SignalingController", "send message:" + message);
        // Runs on the caller's thread, but connect and disconnect both hand their work to
        // ThreadPool. RECONNECT sets clearCache first, so the new connection re-sends the join
        // token once it connects.
        switch (message.type) {
            case RECONNECT:
                clearCache = true;
                reconnectId = UUID.randomUUID().toString();
                StatisticsReport.reportReconnect(8541001, "manual websocket reconnecting:", null, reconnectId, "websocket", null, userId);
                connect();
                break;
            case DISCONNECT:
                disconnect();
                break;
        }
    }


    /**
     * 使用信令进行服务端通信的消息
     */
    private void sendSignaling(SignalingMessage message) {
        // With no socket the message is lost rather than queued, because there is nothing to flush
        // it later.
        if (socket == null) {
            LogUtil.warn("SignalingController", "send message but socket is null. message:" + message);
            return;
        }

        // Buffered messages are sent only by the connect listener, and only while in a room.
        if (!socket.connected()) {
            LogUtil.info("SignalingController", "websocket is not connected when send, add to buffer. msg:" + message);
            pendingMessages.add(message); //放入执行buffer
            return;
        }

        String signaling = message.signaling;


        // For publish and subscribe, the log uses toLogString and the report masks IPs, because
        // these messages carry addresses.
        boolean hideLog = "publish".equals(signaling) || "subscribe".equals(signaling);

        LogUtil.info("SignalingController", String.format("send event:%s message:%s", signaling, hideLog ? message.toLogString() : message));

        StatisticsReport.reportSignalingEventWithSession(0,
                hideLog ? IpUtil.hideIps(message.toString()) : message.toString(),
                String.format("call-%s", signaling),
                message.type != null ? message.type.name() : null,
                message.streamId,
                message.streamUser,
                0,
                message.requestId
        );

        long ts = System.currentTimeMillis(); //发送时间

        // The ack lambda captures the send time, so the ack handler can report the round-trip
        // time.
        socket.emit(signaling, message.message, (Ack) args -> onSendAck(signaling, ts, message, args));
    }

    /**
     * If args is null or its first element is not a JSONObject, an error is reported and the
     * message's callback never runs. A 200 code is reported as 0, and any other code is offset, so
     * 403 becomes 8360403.
     */
    private static void onSendAck(String signaling, long ts, SignalingMessage message, Object[] args) {
        LogUtil.info("SignalingController", String.format("Event:%s Args:%s", signaling, Arrays.toString(args)));
        long elapse = System.currentTimeMillis() - ts;
        if(args == null || !(args[0] instanceof JSONObject)){
            StatisticsReport.reportSignalingEvent(8361001, null, signaling, message.type == null ? null : message.type.name(), message.streamId, message.streamUser, elapse);
            return;
        }

        JSONObject ack = (JSONObject) args[0];
        int code = ack.optInt("code");
        String msg = ack.optString("message");
        // When the request had no stream id, the one returned in the ack is used for the report.
        String streamId = message.streamId == null ? ack.optString("streamId", null) : message.streamId;
        if (code == 200) {
            StatisticsReport.reportSignalingEvent(0, msg, signaling, message.type == null ? null : message.type.name(), streamId, message.streamUser, elapse);
        } else {
            StatisticsReport.reportSignalingEvent(8360000 + code, msg, signaling, message.type == null ? null : message.type.name(), streamId, message.streamUser, elapse);
        }

        // The message's own callback runs on ThreadPool, away from the socket's ack thread.
        ThreadPool.execute(() -> dispatchAck(message, ack));
    }

    private static void dispatchAck(SignalingMessage message, JSONObject ack) {
        if (message.ack != null)
            message.ack.onAck(message.signaling, ack); //执行回调，放到子线程执行
    }

    /**
     * 信令消息的响应监听器基类
     */
    public abstract class SignalingListener implements Emitter.Listener {
        private final String eventName;

        SignalingListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public void call(final Object... args) {
            LogUtil.info("SignalingController", String.format("recv signaling:%s args:%s", eventName, Arrays.toString(args)));
            reportReceived(eventName, args);
            ThreadPool.execute(() -> handleArgs(args));
        }

        private void handleArgs(Object[] args) {
            if (args.length != 1 || !(args[0] instanceof JSONObject)) {
                LogUtil.warn("SignalingController", String.format("bad signaling args: signaling:%s args:%s", eventName, Arrays.toString(args)));
                return;
            }

            JSONObject message = (JSONObject) args[0];
            String session = message.optString("sessionId"); //丢弃不属于当前session的消息
            if (session != null && !session.equals(sessionId))
            {
                LogUtil.warn("SignalingController", "recv session:" + session + " not equals current:" + sessionId);
                return;
            }

            onSignal(eventName, message);
        }
        /**
         * The report id comes from streamId, or from peerStreamId when streamId is absent.
         * optString with a null fallback returns null for a missing key.
         */
        private void reportReceived(String signaling, Object... args) {
            String uid = null;
            if (args[0] == null || !(args[0] instanceof JSONObject)) {
            } else {
                JSONObject object = (JSONObject) args[0];
                //streamId为空时尝试获取peerStreamId
                uid = object.optString("streamId", null);
                if (uid == null) {
                    uid = object.optString("peerStreamId", null);
                }
            }
            StatisticsReport.reportSignalingEvent(0, Arrays.toString(args), String.format("on-%s", signaling), null, uid, null, 0);
        }
        /**
         * Runs only after the argument check and the session check have passed.
         */
        abstract void onSignal(String name, JSONObject message);
    }


    /**
     * Error-type events (connect_error, reconnect_error, error) expect an Exception as their first
     * argument and are reported with its root cause. Names outside the listed lifecycle set are
     * reported generically. Every event then reaches onEvent, which is empty by default.
     */
    public class SocketListener implements Emitter.Listener {
        private final String eventName;

        SocketListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public void call(final Object... args) {
            LogUtil.info("SignalingController", String.format("WebSocket Event:%s args:%s", eventName, Arrays.toString(args)));
            ThreadPool.execute(() -> handleEvent(args));
        }

        private void handleEvent(Object[] args) {
            switch (eventName) {
                case "connect":
                case "reconnect":
                case "disconnect":
                case "reconnect_failed":
                case "handshake":
                case "dns_result":
                case "connecting":
                case "reconnecting":
                    break;
                case "connect_error":
                case "reconnect_error":
                case "error":
                    Exception e = (Exception) args[0];
                    StatisticsReport.reportWebsocketEvent(8359997, e.getMessage() + " " + ExceptionUtils.getRootCauseMessage(e), eventName, 0, 0, state == STATE.IN_ROOM);
                    break;
                default:
                    StatisticsReport.reportWebsocketEvent(0, Arrays.toString(args), eventName, 0, 0, state == STATE.IN_ROOM);
                    break;
            }

            onEvent(eventName, args);
        }

        void onEvent(String eventName, Object... args) {

        }
    }

    /**
     * Marks the start of a fresh connection attempt. The connect report and the DNS and handshake
     * timings are measured from this time.
     */
    private SocketListener connectingListener = new SocketListener("connecting") {
        @Override
        public void onEvent(String eventName, Object... args) {
            connectStartTime = System.currentTimeMillis();
        }
    };

    /**
     * Interruption reporting happens only on the first connect path. After that, the handler
     * continues only while in a room: it flushes buffered messages first and, if clearCache is
     * set, re-sends the join token as a reconnected message.
     */
    private SocketListener connectListener = new SocketListener("connect") {
        @Override
        public void onEvent(String eventName, Object... args) {
            if (!clearCache) {
                detector.onSocketEvent(eventName);
                StatisticsReport.reportWebsocketInterruption(0, getReportAddress(), eventName, 0, System.currentTimeMillis() - connectStartTime, state == STATE.IN_ROOM,
                        NetworkStateManager.getInstance().getNetworkType().getValue(), detector.getCount(),
                        detector.getDuration() );
            }

            if (state != STATE.IN_ROOM) //只有在房间内才发送缓冲信令
                return;

            // 处理缓冲的信令消息
            flushPendingMessages();
            if (clearCache) {
                // 重连后重新发送房间信息，标记为重连
                sendToken();
            }

            LogUtil.info("SignalingController", "send buffered message");
        }
    };

    /**
     * Each comma-separated entry is split on "/", and the part after the slash, with "]" removed,
     * is taken as an address. An entry like "name/addr]" yields "addr". If parsing fails, ip is
     * left unchanged because it is assigned only after the loop.
     */
    private SocketListener dnsResultListener = new SocketListener("dns_result") {
        @Override
        public void onEvent(String eventName, Object... args) {
            if (args == null || args.length <= 0)
                return;

            String dnsResult = (String) args[0];

            LogUtil.debug("SignalingController", "DNS RESULT ：" + dnsResult);

            try {
                String[] ips = dnsResult.split(",");
                List<String> ipsList = new ArrayList();
                for (int j = 0; j < ips.length; j++) {
                    ipsList.add(ips[j].split("/")[1].replace("]", ""));
                }
                ip = IpUtil.joinIps(ipsList);

            } catch (Exception e) {
                LogUtil.info("SignalingController", "parse ip from dns result fail", e);
            }

            // On the reconnect path the elapsed time runs from the first reconnecting attempt,
            // otherwise from the connecting event.
            StatisticsReport.reportWebsocketEvent(0, getReportAddress(), "1tcp_dnsrecv", 0, System.currentTimeMillis() - (clearCache ? reconnectStartTime : connectStartTime), state == STATE.IN_ROOM);

        }
    };

    private SocketListener handshakeListener = new SocketListener("handshake") {
        @Override
        public void onEvent(String eventName, Object... args) {
            StatisticsReport.reportWebsocketEvent(0, getReportAddress(), "4wsk_hshaker", 0, System.currentTimeMillis() - (clearCache ? reconnectStartTime : connectStartTime), state == STATE.IN_ROOM);

        }
    };

    /**
     * Returns "host/ip" when an ip is known. Otherwise it returns ip itself, which is empty after
     * connectSocket.
     */
    final String getReportAddress() {
        if (!TextUtils.isEmpty(ip)) {
            LogUtil.info("SignalingController", "getReportAddress" + host + "/" + ip);
            return host + "/" + ip;
        }
        return ip;
    }

    /**
     * connect_error事件监听器
     */
    private SocketListener connectErrorListener = new SocketListener("connect_error");

    /**
     * 断开连接事件监听器
     */
    private SocketListener disconnectListener = new SocketListener("disconnect") {
        @Override
        public void onEvent(String eventName, Object... args) {
            // The detector is updated before the report, so an in-room disconnect reports the
            // incremented interruption count.
            detector.onSocketEvent(eventName);

            boolean inRoom = state == SignalingController.STATE.IN_ROOM;
            if (inRoom) {
                StatisticsReport.reportWebsocketInterruption(0, getReportAddress(), eventName, 0, 0, inRoom, NetworkStateManager.getInstance().getNetworkType().getValue(), detector.getCount(), detector.getDuration());
            } else {
                StatisticsReport.reportWebsocketEvent(0, Arrays.toString(args), eventName, 0, 0, inRoom);
            }
        }
    };

    /**
     * error事件监听器
     */
    private SocketListener errorListener = new SocketListener("error");

    /**
     * 重连出错监听
     */
    private SocketListener reconnectErrorListener = new SocketListener("reconnect_error");

    /**
     * 重连最终失败监听器
     */
    private SocketListener reconnectFailedListener = new SocketListener("reconnect_failed") {
        // Runs after the client's automatic reconnection has used all of its attempts. It tells
        // the engine the connection is lost if in a room, removes the failing host, and starts
        // over with connectSocket(0), which replaces the current socket.
        @Override
        public void onEvent(String eventName, Object... args) {
            StatisticsReport.reportWebsocketEvent(0, Arrays.toString(args), "fail", 0, 0, state == STATE.IN_ROOM);

            if (state == STATE.IN_ROOM) {
                WebSocketReportEvent webSocketReportEvent = WebSocketReportEvent.newBuilder(WebSocketReportEvent.EventType.CONNECTION_LOST)
                        .setRoomId(roomId)
                        .setSessionId(sessionId)
                        .build();
                eventHandler.onWebSocketReport(webSocketReportEvent);
            }

            retryId = UUID.randomUUID().toString();
            StatisticsReport.reportReconnect(8541004, "retry getroom", null,
                    retryId, "networkChanged", null, userId);

            //移除当前域名后重新建立连接
            removeDomain(currentDomain);
            connectSocket(0);
        }
    };

    /**
     * 重连成功监听
     */
    private SocketListener reconnectListener = new SocketListener("reconnect") {
        @Override
        public void onEvent(String eventName, Object... args) {
            // rc stays 0 unless a reconnecting attempt stamped reconnectStartTime. It counts from
            // the first attempt, not the last.
            long rc = 0;
            if (reconnectStartTime > 0) {
                rc = System.currentTimeMillis() - reconnectStartTime;
            }
            detector.onSocketEvent(eventName);
            StatisticsReport.reportWebsocketInterruption(0, getReportAddress(), eventName, 0, rc,
                    state == STATE.IN_ROOM, NetworkStateManager.getInstance().getNetworkType().getValue(),
                    detector.getCount(), detector.getDuration());
            StatisticsReport.reportReconnected(0, "websocket reconnected " + Arrays.toString(args), null,
                    reconnectId, "websocket", null, null, rc, state == STATE.IN_ROOM);
        }
    };

    private SocketListener reconnectingListener = new SocketListener("reconnecting") {
        @Override
        public void onEvent(String eventName, Object... args) {
            reconnectId = UUID.randomUUID().toString();
            clearCache = true; //进入到重连的流程 需要清除缓存
            // args[0] is the attempt number. Attempt 1 stamps the start time, and attempt 5 while
            // in a room raises CONNECTION_INTERRUPT, once per reconnect cycle.
            int count = (int) args[0];
            StatisticsReport.reportReconnect(8541001, "websocket reconnecting:" + count, null, reconnectId, "websocket", null, userId);
            StatisticsReport.reportWebsocketEvent(0, host, eventName, count, 0, state == STATE.IN_ROOM);

            if (count == 1) {
                reconnectStartTime = System.currentTimeMillis();
            }

            if (count == 5 && state == STATE.IN_ROOM) {
                WebSocketReportEvent webSocketReportEvent = WebSocketReportEvent.newBuilder(WebSocketReportEvent.EventType.CONNECTION_INTERRUPT)
                        .setRoomId(roomId)
                        .setSessionId(sessionId)
                        .build();
                eventHandler.onWebSocketReport(webSocketReportEvent);
            }
        }
    };

    /**
     * The ack response is sent before parsing, so the server gets an ack even for payloads that
     * fail to parse.
     */
    private SignalingListener addStreamListener = new SignalingListener("onAddStream") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            OnStreamStateChangedEvent event = OnStreamStateChangedEvent.parseAdd(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    private SignalingListener removeStreamListener = new SignalingListener("onRemoveStream") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            OnStreamStateChangedEvent event = OnStreamStateChangedEvent.parseRemove(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    private SignalingListener signalingRelayListener = new SignalingListener("signalingMessageRelay") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            SignalingMessageRelayEvent event = SignalingMessageRelayEvent.parse(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.onSignalingMessageRelay(event);
        }
    };

    private SignalingListener bandwidthAlertListener = new SignalingListener("onBandwidthAlert") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
        }
    };

    private SignalingListener updateStreamAttributesListener = new SignalingListener("onUpdateStreamAttributes") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            OnStreamStateChangedEvent event = OnStreamStateChangedEvent.parseUpdate(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    private SignalingListener updateUserAttributesListener = new SignalingListener("onUpdateUserAttributes") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            OnUserStateChangedEvent event = OnUserStateChangedEvent.parseUpdate(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    private SignalingListener streamFailedListener = new SignalingListener("streamFailed") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            OnStreamStateChangedEvent event = OnStreamStateChangedEvent.parseFailed(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    private SignalingListener userConnectionListener = new SignalingListener("userConnection") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            // Pushes that arrive outside a room are acknowledged but not posted. Because state
            // becomes IN_ROOM when the join starts, users who connect while the join is pending
            // are still posted.
            if (state != STATE.IN_ROOM) {
                return;
            }
            OnUserStateChangedEvent event = OnUserStateChangedEvent.parseConnect(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    private SignalingListener customMessageListener = new SignalingListener("onCustomMessage") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            eventHandler.post(new OnCustomMessageEvent(message));
        }
    };

    private SignalingListener engineControlListener = new SignalingListener("engineControlMessage") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            // Same gate as userConnection: acknowledged always, but turned into an engine-change
            // event only while in a room.
            if (state != STATE.IN_ROOM) {
                return;
            }
            LogUtil.debug("SignalingController", "onEngineControlMessage : " + message);
            OnEngineChangeEvent event = new OnEngineChangeEvent("engineControlMessage", message, "signalserver");
            eventHandler.post(event);
        }
    };

    private SignalingListener userDisconnectionListener = new SignalingListener("userDisconnection") {
        @Override
        public void onSignal(String name, JSONObject message) {
            sendAckResponse(name, message);
            OnUserStateChangedEvent event = OnUserStateChangedEvent.parseDisconnect(message);
            if (event == null) {
                LogUtil.warn("SignalingController", String.format("recv bad signaling:%s message:%s", name, message));
                return;
            }
            eventHandler.post(event);
        }
    };

    //执行房间内缓冲信令消息
    final void flushPendingMessages() {
        // Drains the queue in FIFO order. Expired messages, messages from another or no session,
        // and publish messages during a reconnect are dropped. For example, a message buffered two
        // hours earlier is 7,200,000 ms old and is discarded.
        while (!pendingMessages.isEmpty()){
            SignalingMessage message = pendingMessages.poll();
            if (message == null) {
                break;
            }

            if ((System.currentTimeMillis() - message.time) > MESSAGE_EXPIRE_MILLIS) { //过期
                LogUtil.info("SignalingController", "buffered signaling message expire. msg:" + message);
                continue;
            }

            if (message.session == null || !message.session.equals(sessionId)) {
                LogUtil.info("SignalingController", "msg is not equals with current session:" + sessionId + ", msg:" + message);
                continue; //丢弃session不同的消息
            }

            if (clearCache && message.signaling.equals("publish")) { //重连过程中丢弃缓冲的publish消息
                LogUtil.info("SignalingController", "remove pub during reconnect");
                continue;
            }

            sendSignaling(message);
        }
    }

    /**
     * Unlike sendSignaling, this emits directly, with no connection check and no buffering. The
     * caller's ack, if any, is called after the result has been reported.
     */
    private void sendEvent(String eventName, JSONObject message, String category, String streamId, String peerStreamId, Ack ack) {
        LogUtil.info("SignalingController", String.format("send event:%s args:%s", eventName, message == null ? "null" : message.toString()));

        long ts = System.currentTimeMillis();
        StatisticsReport.reportSignalingEvent(0, null, String.format("call-%s", eventName), category, streamId, peerStreamId, 0);

        Ack eventAck = args -> onEventAck(eventName, ts, category, streamId, peerStreamId, ack, args);

        socket.emit(eventName, message, eventAck);

    }

    /**
     * A 200 code is reported under "on-<name>" with no message. Other codes are offset by 8360000
     * under the plain event name, and a null args is reported as an error.
     */
    private static void onEventAck(String eventName, long ts, String category, String streamId, String peerStreamId, Ack ack, Object[] args) {
        LogUtil.info("SignalingController", String.format("Event:%s Args:%s", eventName, Arrays.toString(args)));
        long elapse = System.currentTimeMillis() - ts;

        if (args == null) {
            StatisticsReport.reportSignalingEvent(8361001, null, eventName, category, streamId, peerStreamId, elapse);
        } else {
            JSONObject ack1 = (JSONObject) args[0];
            int code = ack1.optInt("code");
            String msg = ack1.optString("message");
            if (code == 200) {
                StatisticsReport.reportSignalingEvent(0, null, String.format("on-%s", eventName), category, streamId, peerStreamId, elapse);
            } else {
                StatisticsReport.reportSignalingEvent(8360000 + code, msg, eventName, category, streamId, peerStreamId, elapse);
            }
        }

        if (ack != null)
            ack.call(args);
    }

    /**
     * The reply event name is the pushed name plus "-res". It echoes the push's messageId, or an
     * empty string when the push has none.
     */
    private void sendAckResponse(String event, JSONObject message) {
        if (message == null)
            return;
        String emitEvenet = event + "-res";
        String messageId = message.optString("messageId", "");
        JSONObject json = new JSONObject();
        LogUtil.debug("ack_res", emitEvenet + " , " + messageId);
        try {
            json.put("messageId", messageId);
            socket.emit(emitEvenet, json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the join body again from the current fields and sends it as "reconnected" with a
     * fresh tracker, so the server can restore the session.
     */
    final void sendToken() {
        JSONObject message;
        try {
            message = buildJoinRequest();
        } catch (JSONException e) {
            LogUtil.warn("SignalingController", "unable to build token message");
            return;
        }

        sendReconnected(message, null);
    }

    //失败重发走这个接口
    public void retryRequest(JSONObject response, String eventName, JSONObject data, JoinRoomStatisticTracker joinTracker) {
        ThreadPool.execute(() -> handleRetry(response, data, eventName, joinTracker));
    }

    /**
     * The tracker's result code acts as the retry counter and is incremented before the request is
     * sent again. joinRoom refuses once it reaches 3, and sendReconnected refuses once it passes
     * 3. If the counter starts at 0, three 5xx replies to joinRoom lead to error 1002.
     */
    private void handleRetry(JSONObject response, JSONObject data, String eventName, JoinRoomStatisticTracker joinTracker) {
        if (response == null || data == null || eventName == null) return;
        if (joinTracker != null) joinTracker.setResultCode(joinTracker.getResultCode() + 1);
        if (eventName.equals("joinRoom")) {
            joinRoom(data, joinTracker);
        } else if (eventName.equals("reconnected")) {
            sendReconnected(data, joinTracker); //发送带session的给服务器
        }
    }

    /**
     * join room响应Ack
     */
    public class JoinRoomAck implements SignalingMessage.Ack {
        /**
         * The original request body is kept, so a 5xx retry sends exactly the same join or
         * reconnected payload.
         */
        private final JSONObject joinRequest;
        private JoinRoomStatisticTracker tracker;
        // join room 请求体

        public JoinRoomAck(@NotNull JSONObject joinRequest, @NotNull JoinRoomStatisticTracker tracker) {
            this.joinRequest = joinRequest;
            this.tracker = tracker;
        }

        /**
         * Ignores responses for any other session. A 2xx reply marks the room joined and posts a
         * join-success event. A 5xx reply retries with the same signaling name, and any other code
         * posts an error report.
         */
        @Override
        public void onAck(String signaling, JSONObject result) {
            int code = result.optInt("code");
            String message = result.optString("message");
            String responseSessionId = result.optString("sessionId");
            // After a leave, resetState sets sessionId to null, so late join acks from the
            // previous session end here.
            if (responseSessionId == null || !responseSessionId.equals(sessionId)) {
                LogUtil.warn("SignalingController", "check session failed");
                return;
            }

            if (code >= 200 && code < 300) { //连接成功
                try {
                    state = STATE.IN_ROOM;
                    OnRoomStateChangedEvent event;
                    // The first success after joinChannel is always posted as a plain join. Later
                    // successes count as reconnects only when they answer a "reconnected" message.
                    if (joinInProgress) { //第一次join成功
                        StatisticsReport.reportJoinRoomSuccess(0, result.toString());
                        event = OnRoomStateChangedEvent.parseJoinSuccess(false, result);
                        joinInProgress = false;
                    } else {
                        event = OnRoomStateChangedEvent.parseJoinSuccess(signaling.equals("reconnected"), result);
                    }
                    // Elapsed time is measured from the tracker's start, so retries add to the
                    // reported join time.
                    event.elapse = System.currentTimeMillis() - tracker.getStartTime();
                    eventHandler.post(event);
                } catch (JSONException e) {
                    LogUtil.error("SignalingController", "failed to build join room event from response", e);
                    ErrorReportEvent errorEvent = new ErrorReportEvent(
                            ErrorReportEvent.EventType.ERROR_JOIN_ROOM,
                            1003,
                            userId,
                            "failed to build join room event from response, room : " + roomId + " , session : " + sessionId + ","
                                    + ExceptionUtils.getStackTraceString(e)
                    );
                    eventHandler.onErrorReport(errorEvent);
                }
            } else {
                LogUtil.warn("SignalingController", "join room error. response:" + code + ", message:" + message);
                if (code >= 500 && code < 600) {
                    //服务器异常,自动重试
                    retryRequest(result, signaling, joinRequest, tracker);
                } else {
                    //上报异常事件
                    ErrorReportEvent errorEvent = new ErrorReportEvent(
                            ErrorReportEvent.EventType.ERROR_JOIN_ROOM,
                            code,
                            userId,
                            "failed to join room , room : " + roomId + " , session : " + sessionId
                    );
                    eventHandler.onErrorReport(errorEvent);
                }
            }
        }
    }

    /**
     * Transcoding settings, user role and type, the audio and video flags, media server address
     * and cached domains are kept, and the next join request uses them again.
     */
    private void resetState() {
        joinInProgress = false; //重置joinRoom成功标记
        state = STATE.IDLE;
        roomId = null;
        userId = null;
        token = null;
        sessionId = null;
        supportedCodecs = null;
        clearCache = false; //退房 重置
    }

    /**
     * 标记当前是否正在等待join房间成功，用于区分第一次成功和重连
     */
    private boolean joinInProgress = false;

    /**
     * 加入房间
     */
    private void joinChannel(ChannelControlEvent event) {
        // IN_ROOM is set before the request goes out, so a connect that happens while the join is
        // pending flushes the buffer and sends the join.
        joinInProgress = true;
        this.roomId = event.roomId;
        this.userId = event.userId;
        this.token = event.token;
        this.sessionId = event.sessionId;

        // The event's extras list is what the join request reports as supportedCodecs.
        this.supportedCodecs = event.extras;

        state = STATE.IN_ROOM;
        appId = event.appId;
        JSONObject request;
        try {
            request = buildJoinRequest();
        } catch (JSONException e) {
            LogUtil.error("SignalingController", "failed to build join room request", e);
            ErrorReportEvent errorEvent = new ErrorReportEvent(
                    ErrorReportEvent.EventType.ERROR_JOIN_ROOM,
                    1001,
                    userId,
                    "failed to build join room request, room : " + roomId + " , session : " + sessionId + "," + ExceptionUtils.getStackTraceString(e)
            );
            eventHandler.onErrorReport(errorEvent);
            return;
        }
        joinRoom(request, event.statisticTracker);
    }

    /**
     * Sends through sendSignaling on the current thread. If the socket is not yet connected, the
     * join is buffered under the current session and flushed on connect.
     */
    private void joinRoom(@NotNull JSONObject request, @Nullable JoinRoomStatisticTracker tracker) {
        long now = System.currentTimeMillis();
        if (tracker == null) {
            tracker = new JoinRoomStatisticTracker();
        }
        tracker.setJoinedTime(now);
        int retryTimes = tracker.getResultCode();
        if (retryTimes >= 3) { //重试3次
            LogUtil.warn("SignalingController", "join room  exceeds max retry times. retry:" + retryTimes + ", max retry:" + 3);
            ErrorReportEvent errorEvent = new ErrorReportEvent(
                    ErrorReportEvent.EventType.ERROR_JOIN_ROOM,
                    1002,
                    userId,
                    "expire retry times, room : " + roomId + " , session : " + sessionId + " ，request : " + request
            );
            eventHandler.onErrorReport(errorEvent);
            return;
        }
        sendSignaling(SignalingMessage
                .builder()
                .setSession(sessionId)
                .setSignaling("joinRoom")
                .setMessage(request)
                .setAck(new JoinRoomAck(request, tracker))
                .build());
    }

    private void leaveRoom() {
        JSONObject request;
        try {
            request = buildLeaveRequest();
        } catch (JSONException e) {
            LogUtil.error("SignalingController", "failed to build leave room request", e);
            ErrorReportEvent errorEvent = new ErrorReportEvent(
                    ErrorReportEvent.EventType.ERROR_LEAVE_ROOM,
                    1001,
                    userId,
                    "failed to build leave room request, room : " + roomId + " , session : " + sessionId + "," + ExceptionUtils.getStackTraceString(e)
            );
            eventHandler.onErrorReport(errorEvent);
            return;
        }

        // The leave message gets no session. If it has to be buffered, flushPendingMessages later
        // discards it.
        SignalingMessage message = new SignalingMessage();
        message.signaling = "leaveRoom";
        message.message = request;
        // Copied before resetState sets the fields to null, so the leave ack can still report
        // which room and session were left.
        final String leftRoomId = roomId;
        final String leftSessionId = sessionId;
        message.ack = (signaling, result) -> onLeaveAck(leftRoomId, leftSessionId);

        // resetState runs before the queued send. The request and the ack have already captured
        // the room and session ids and the token.
        sendMessage(message); //异步发送，随后立即重置状态
        resetState();
    }

    /**
     * The ack's result code is not checked, so any ack posts LEAVE_SUCCESS.
     */
    private void onLeaveAck(String leftRoomId, String leftSessionId) {
        OnRoomStateChangedEvent event = new OnRoomStateChangedEvent(OnRoomStateChangedEvent.EventType.LEAVE_SUCCESS);
        event.roomId = leftRoomId;
        event.sessionId = leftSessionId;
        event.reserved = System.currentTimeMillis();
        eventHandler.post(event);
    }

    /**
     * 发送带session的reconnect给服务器
     */
    private void sendReconnected(@NotNull JSONObject data, @Nullable JoinRoomStatisticTracker tracker) {
        // Sends through sendMessage, which adds another ThreadPool hop. When the retry limit is
        // passed it only logs and returns, with no error report.
        long now = System.currentTimeMillis();
        if (tracker == null) {
            tracker = new JoinRoomStatisticTracker();
        }
        tracker.setJoinedTime(now);
        int retryTimes = tracker.getResultCode();
        if (retryTimes > 3) { //重试3次
            LogUtil.warn("SignalingController", "send sendReconnected signaling exceeds max retry times. retry:" + retryTimes + ", max retry:" + 3);
            return;
        }
        sendMessage(SignalingMessage
                .builder()
                .setSession(sessionId)
                .setSignaling("reconnected")
                .setMessage(data)
                .setAck(new JoinRoomAck(data, tracker))
                .build());
    }

    /**
     * The token goes into Authorization, and the device fields go under params. Optional gateway
     * address, public IP, and a transcoding start command are added when they are set. The user
     * attributes carry the audio and video flags and the role.
     */
    private JSONObject buildJoinRequest() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("Authorization", token);
        root.put("sessionId", sessionId);
        root.put("roomId", roomId);
        root.put("userId", userId); //内部joinRoom用的id
        root.put("appId", appId);

        JSONObject jsonParams = new JSONObject();
        jsonParams.put("deviceType", "android");
        jsonParams.put("deviceApi", String.valueOf(Build.VERSION.SDK_INT));
        jsonParams.put("cpuType", DeviceUtils.getCpuType());
        jsonParams.put("deviceModel", Build.MODEL);
        jsonParams.put("sdkVersion", "3.28.5");
        jsonParams.put("deviceId", DeviceUtils.getDeviceId());
        if (Build.MANUFACTURER != null) {
            jsonParams.put("deviceManufacturer", Build.MANUFACTURER); //机型厂商
        }
        if (Build.FINGERPRINT != null) {
            jsonParams.put("buildFingerprint", Build.FINGERPRINT); //操作系统指纹
        }
        jsonParams.putOpt("supportedCodecs", new JSONArray(supportedCodecs));
        root.put("params", jsonParams);

        if (mediaServerAddr != null) {
            root.put("_mediaServerAddr", mediaServerAddr);
        }

        if (userAgentIp != null) {
            root.put("_userAgentIP", userAgentIp);
        }

        //转码命令
        if (transcodingEnabled) {

            // Including the start command in the join lets compositing resume after a rejoin or
            // reconnect without a separate controlMessage.
            JSONObject liveTranscodingOpt = new JSONObject();
            try {
                liveTranscodingOpt.put("type", "transcode");
                liveTranscodingOpt.put("action", "started");
                if(liveTranscoding != null) {
                    liveTranscodingOpt.put("transcodeMeta", liveTranscoding.toJson());
                }
            } catch (JSONException e) {
                LogUtil.error("SignalingController","controlMessage happen exception", e);
            }
            root.put("controlMessage", liveTranscodingOpt);
        }

        {
            JSONObject jsonUserAttributes = new JSONObject();
            jsonUserAttributes.put("enableaudio", enableAudio);
            jsonUserAttributes.put("enablevideo", enableVideo);
            // Only userType 1 together with userRole 3 gives silentUser. For example, userType 1
            // with role 1, or userType 0 with role 3, gives normalUser.
            if (userType == 1 && userRole == 3) { //只能听用户
                jsonUserAttributes.put("role", "silentUser");
            } else { //说话用户
                jsonUserAttributes.put("role", "normalUser");
            }
            root.put("userAttributes", jsonUserAttributes);
        }


        // The JSON is copied through its string form, so removing Authorization for the log leaves
        // the returned request unchanged.
        JSONObject loggedRequest = new JSONObject(root.toString());
        loggedRequest.remove("Authorization"); //日志中不输出token
        LogUtil.info("SignalingController", "build join room request:" + loggedRequest.toString());
        return root;
    }

    private JSONObject buildLeaveRequest() throws JSONException {
        JSONObject root = new JSONObject();
        root.put("sessionId", sessionId);
        root.put("Authorization", token);
        return root;
    }

    /**
     * The latest transcoding config. setLayout changes it in place, and stopTranscoding sets it to
     * null.
     */
    private LiveTranscoding liveTranscoding = null;

    private boolean transcodingEnabled = false;


    /**
     * 开始合流转码
     *
     * @param transcodingParams 转码参数
     */
    public void startTranscoding(LiveTranscoding transcodingParams) {
        // The config is saved even outside a room, so the next buildJoinRequest carries it. The
        // controlMessage is sent only while in a room.
        if (!transcodingEnabled) transcodingEnabled = true;

        liveTranscoding = transcodingParams; //保存此次转码配置
        if (state != STATE.IN_ROOM) return; //重连成功后，仍可以使用join房间中的liveTranscoding配置

        JSONObject liveTranscodingOpt = new JSONObject();
        try {
            liveTranscodingOpt.put("type", "transcode");
            liveTranscodingOpt.put("action", "started");
            if(liveTranscoding != null) {
                liveTranscodingOpt.put("transcodeMeta", liveTranscoding.toJson());
            }
        } catch (JSONException e) {
            LogUtil.error("SignalingController","enable live transcoding happen exception", e);
            return;
        }

        LogUtil.info("SignalingController", "enable live transcoding request" + liveTranscodingOpt.toString());
        // Sent with no ack and no buffering. The result is only reported through onEventAck.
        sendEvent("controlMessage", liveTranscodingOpt, "transcode", null, null, null);
    }

    /**
     * 设置合流布局
     *
     * @param layout 布局 LiveTranscoding.Layout对象
     */
    public void setLayout(LiveTranscoding.Layout layout) {
        // A layoutChanged message is sent while in a room even when no config is stored. In that
        // case it goes out without transcodeMeta.
        if (liveTranscoding != null) {
            liveTranscoding.setLayout(layout);
        }
        if (state != STATE.IN_ROOM) return; //重连成功后，仍可以使用join房间中的liveTranscoding配置

        JSONObject liveTranscodingOpt = new JSONObject();
        try {
            liveTranscodingOpt.put("type", "transcode");
            liveTranscodingOpt.put("action", "layoutChanged");
            if(liveTranscoding != null) {
                liveTranscodingOpt.put("transcodeMeta", liveTranscoding.toJson());
            }
        } catch (JSONException e) {
            LogUtil.error("SignalingController", "enable live transcoding happen exception", e);
            return;
        }

        LogUtil.info("SignalingController", "set video compositing layout request:" + liveTranscodingOpt.toString());
        sendEvent("controlMessage", liveTranscodingOpt, "transcode", null, null, null);
    }

    /**
     * 停止合流转码
     */
    public void stopTranscoding() {
        // Clearing the flag and the config stops later join requests from restarting compositing.
        if (transcodingEnabled) {
            transcodingEnabled = false;
            liveTranscoding = null;
        }
        if (state != STATE.IN_ROOM) return;

        JSONObject liveTranscodingOpt = new JSONObject();
        try {
            liveTranscodingOpt.put("type", "transcode");
            liveTranscodingOpt.put("action", "stopped");
        } catch (JSONException e) {
            return;
        }

        LogUtil.info("SignalingController", "disable live transcoding request:" + liveTranscodingOpt.toString());
        sendEvent("controlMessage", liveTranscodingOpt, "transcode", null, null, null);
    }


    /**
     * The value is read only by buildJoinRequest, so a change takes effect with the next join or
     * reconnected request, not at once.
     */
    private void applyUserRole(int userRole) {
        this.userRole = userRole;
    }

    public void setUserRole(final int role) {
        ThreadPool.execute(() -> applyUserRole(role));
    }


    /**
     * Together with userRole, this decides the role sent in the next join request.
     */
    private void applyUserType(int userType) {
        this.userType = userType;
    }

    public void setUserType(final int type) {
        ThreadPool.execute(() -> applyUserType(type));
    }

    /**
     * Sent as the enablevideo user attribute in the next join request.
     */
    private void applyEnableVideo(boolean enableVideo) {
        this.enableVideo = enableVideo;
    }

    public void setEnableVideo(final boolean enableVideo) {
        ThreadPool.execute(() -> applyEnableVideo(enableVideo));
    }

    /**
     * Sent as the enableaudio user attribute in the next join request.
     */
    private void applyEnableAudio(boolean enableAudio) {
        this.enableAudio = enableAudio;
    }

    public void setEnableAudio(final boolean enableAudio) {
        ThreadPool.execute(() -> applyEnableAudio(enableAudio));
    }

    /**
     * When it is not null, buildJoinRequest adds it as _mediaServerAddr. resetState does not clear
     * it.
     */
    private void applyMediaServerAddr(String mediaServerAddr) {
        this.mediaServerAddr = mediaServerAddr;
    }

    public void setMediaServerAddr(final String mediaServerAddr) {
        ThreadPool.execute(() -> applyMediaServerAddr(mediaServerAddr));
    }

}
