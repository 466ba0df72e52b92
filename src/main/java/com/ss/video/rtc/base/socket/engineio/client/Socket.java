/*
 * Runs one engine.io connection over a websocket transport. open() builds the transport from
 * merged options. onPacket handles the server's handshake, pongs, messages, close and error
 * packets, and onClose tears everything down at most once and emits "close". After the handshake,
 * setPing sends a ping each pingInterval and closes with "ping timeout" if no pong arrives within
 * pingTimeout. Callers' work and heartbeat tasks are run through EventThread.exec, so readyState
 * and the timers change on the event thread.
 */
package com.ss.video.rtc.base.socket.engineio.client;

import com.ss.video.rtc.base.socket.emitter.Emitter;
import com.ss.video.rtc.base.socket.engineio.client.transports.WebSocket;
import com.ss.video.rtc.base.socket.engineio.parser.Packet;
import com.ss.video.rtc.base.socket.engineio.parser.Parser;
import com.ss.video.rtc.base.socket.thread.EventThread;

import org.json.JSONException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * An engine.io (protocol 3) connection over the websocket transport: the handshake ("open"
 * packet), the client's pings and the server's pongs, messages both ways. Emits "open",
 * "handshake" (HandshakeData), "message" (String or byte[]), "dns_result", "error" and "close".
 * All work runs on the EventThread.
 */
public class Socket extends Emitter {

    public static final String EVENT_OPEN = "open";
    public static final String EVENT_CLOSE = "close";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_ERROR = "error";
    public static final String EVENT_HANDSHAKE = "handshake";
    public static final String EVENT_DNS_RESULT = "dns_result";

    /**
     * onPacket accepts packets only in OPENING or OPEN, sendPacket writes only in OPEN, and CLOSED
     * or null makes onClose do nothing. Null means open() was never called.
     */
    private enum ReadyState {
        OPENING, OPEN, CLOSING, CLOSED
    }

    public static class Options extends Transport.Options {
        /** Options for the websocket transport by transport name; the socket's own fill the gaps. */
        public Map<String, Transport.Options> transportOptions;
    }

    /**
     * One daemon heartbeat thread shared by all engine sockets; it is created on first use and
     * again if it was shut down.
     */
    private static ScheduledExecutorService heartbeatScheduler;

    private final Options opts;
    private ReadyState readyState;
    private Transport transport;
    /**
     * Session id from the handshake; it goes into the transport query as sid and is cleared on
     * close.
     */
    public String id;
    private long pingInterval;
    private long pingTimeout;
    private ScheduledFuture pingIntervalTimer;
    private ScheduledFuture pingTimeoutTimer;

    public Socket(Options opts) {
        this.opts = opts;
    }

    public Socket open() {
        EventThread.exec(() -> {
            readyState = ReadyState.OPENING;
            setTransport(createTransport());
            transport.open();
        });
        return this;
    }

    private Transport createTransport() {
        // Merges options field by field: a value in transportOptions["websocket"] wins, otherwise
        // the socket's own applies. For secure and timestamped, an existing entry wins outright,
        // even when it holds the default value.
        Transport.Options given = opts.transportOptions != null ? opts.transportOptions.get(WebSocket.NAME) : null;
        Transport.Options o = new Transport.Options();
        o.hostname = given != null && given.hostname != null ? given.hostname : opts.hostname;
        o.path = given != null && given.path != null ? given.path : opts.path;
        o.port = given != null && given.port > 0 ? given.port : opts.port;
        o.secure = given != null ? given.secure : opts.secure;
        o.headers = given != null && given.headers != null ? given.headers : opts.headers;
        o.timestamped = given != null ? given.timestamped : opts.timestamped;
        o.timestampParam = given != null && given.timestampParam != null ? given.timestampParam : opts.timestampParam;
        o.callFactory = given != null && given.callFactory != null ? given.callFactory : opts.callFactory;
        o.webSocketFactory = given != null && given.webSocketFactory != null ? given.webSocketFactory : opts.webSocketFactory;
        Map<String, String> query = new HashMap<>();
        if (opts.query != null) {
            query.putAll(opts.query);
        }
        // EIO and transport overwrite keys of the same name from opts.query; sid is added only
        // when an id is set.
        query.put("EIO", String.valueOf(Parser.PROTOCOL));
        query.put("transport", WebSocket.NAME);
        if (id != null) {
            query.put("sid", id);
        }
        o.query = query;
        o.socket = this;
        return new WebSocket(o);
    }

    private void setTransport(Transport transport) {
        this.transport = transport;
        // A transport close is reported as "transport close", and transport errors go through
        // onError, which also closes.
        transport.on("packet", args -> onPacket((Packet) args[0]))
                .on("error", args -> onError((Exception) args[0]))
                .on("close", args -> onClose("transport close", null))
                .on(EVENT_DNS_RESULT, args -> emit(EVENT_DNS_RESULT, args));
    }

    private void onPacket(Packet packet) {
        // Packets arriving after a close are ignored.
        if (readyState != ReadyState.OPENING && readyState != ReadyState.OPEN) {
            return;
        }
        emit("heartbeat");
        if (Packet.OPEN.equals(packet.type)) {
            try {
                // The open packet's data is the JSON handshake; if it fails to parse, the socket
                // closes as a bad handshake.
                onHandshake(new HandshakeData((String) packet.data));
            } catch (JSONException e) {
                onError(new EngineIOException("bad handshake", e));
            }
        } else if (Packet.PONG.equals(packet.type)) {
            setPing();
        } else if (Packet.MESSAGE.equals(packet.type)) {
            emit(EVENT_MESSAGE, packet.data);
        } else if (Packet.CLOSE.equals(packet.type)) {
            onClose("server close", null);
        } else if (Packet.ERROR.equals(packet.type)) {
            EngineIOException err = new EngineIOException("server error");
            err.code = packet.data;
            onError(err);
        }
    }

    private void onHandshake(HandshakeData data) {
        emit(EVENT_HANDSHAKE, data);
        id = data.sid;
        transport.query.put("sid", data.sid);
        pingInterval = data.pingInterval;
        pingTimeout = data.pingTimeout;
        // readyState is OPEN before "open" is emitted, so listeners can already write.
        readyState = ReadyState.OPEN;
        emit(EVENT_OPEN);
        setPing();
    }

    /** Sends a ping after pingInterval, then waits pingTimeout for the pong. */
    private void setPing() {
        // Both timers are cancelled first, so each pong restarts the cycle. With pingInterval
        // 25000 and pingTimeout 20000, a ping goes out 25 s after the handshake or last pong, and
        // without a pong the socket closes 20 s later.
        cancelTimers();
        pingIntervalTimer = getHeartbeatScheduler().schedule(() -> EventThread.exec(() -> {
            sendPacket(new Packet(Packet.PING));
            pingTimeoutTimer = getHeartbeatScheduler().schedule(
                    () -> EventThread.exec(() -> onClose("ping timeout", null)), pingTimeout, TimeUnit.MILLISECONDS);
        }), pingInterval, TimeUnit.MILLISECONDS);
    }

    private void cancelTimers() {
        if (pingIntervalTimer != null) {
            pingIntervalTimer.cancel(false);
        }
        if (pingTimeoutTimer != null) {
            pingTimeoutTimer.cancel(false);
        }
    }

    /**
     * Messages are dropped, not queued, unless readyState is OPEN.
     */
    public void write(String msg) {
        EventThread.exec(() -> sendPacket(new Packet<String>(Packet.MESSAGE, msg)));
    }

    public void write(byte[] msg) {
        EventThread.exec(() -> sendPacket(new Packet<byte[]>(Packet.MESSAGE, msg)));
    }

    private void sendPacket(Packet packet) {
        if (readyState == ReadyState.OPEN && transport != null) {
            transport.send(new Packet[]{packet});
        }
    }

    public Socket close() {
        EventThread.exec(() -> {
            // CLOSING only lets onClose run; a socket that was never opened or is already closed
            // is left as it is.
            if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN) {
                readyState = ReadyState.CLOSING;
                onClose("forced close", null);
            }
        });
        return this;
    }

    private void onError(Exception err) {
        // The error is emitted before the close, so listeners see the cause first.
        emit(EVENT_ERROR, err);
        onClose("transport error", err);
    }

    private void onClose(String reason, Exception desc) {
        if (readyState == ReadyState.CLOSED || readyState == null) {
            return;
        }
        // Transport listeners are removed before it is closed, so its own close event does not
        // re-enter here.
        cancelTimers();
        if (transport != null) {
            transport.off();
            transport.close();
        }
        readyState = ReadyState.CLOSED;
        id = null;
        emit(EVENT_CLOSE, reason, desc);
    }

    /**
     * Synchronized because the scheduler is a static field shared by every socket.
     */
    private static synchronized ScheduledExecutorService getHeartbeatScheduler() {
        if (heartbeatScheduler == null || heartbeatScheduler.isShutdown()) {
            heartbeatScheduler = Executors.newSingleThreadScheduledExecutor(r -> {
                Thread t = new Thread(r, "engineio-heartbeat");
                t.setDaemon(true);
                return t;
            });
        }
        return heartbeatScheduler;
    }
}
