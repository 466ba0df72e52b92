/*
 * Runs a socket.io client on top of one engine.io connection at a time. connect() opens an engine
 * socket, and its "message" events are parsed in onData and routed to onConnect, onEvent or the
 * ack table. Engine errors and closes feed onOpenFailed or reconnect, and reconnect calls open()
 * again after a backoff delay. Public calls and timer tasks do their work on the EventThread. The
 * engine field marks the current engine socket, and callbacks from any other engine are dropped by
 * comparing against it. skipReconnect, set by disconnect() or a server DISCONNECT, stops
 * reconnection until connect() runs again.
 */
package com.ss.video.rtc.base.socket.client;

import com.ss.video.rtc.base.socket.backo.Backoff;
import com.ss.video.rtc.base.socket.emitter.Emitter;
import com.ss.video.rtc.base.socket.engineio.client.EngineIOException;
import com.ss.video.rtc.base.socket.thread.EventThread;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A socket.io (protocol 4) client socket on the default namespace, over one engine.io
 * connection, with the reconnection of the socket.io manager. Local events: "connecting",
 * "connect", "connect_error", "disconnect", "reconnecting", "reconnect", "reconnect_error",
 * "reconnect_failed", "error", "handshake", "dns_result"; every other event comes from the
 * server. on(event, listener) listens, emit(event, args...) sends (an Ack as the last argument
 * gets the answer), connect() connects, disconnect() disconnects, connected() tells whether it
 * is connected.
 */
public class Socket extends Emitter {

    /**
     * Socket.io packet type digits, written as the first character of each frame sent here and
     * read back from the first character in onData.
     */
    static final int CONNECT = 0;
    static final int DISCONNECT = 1;
    static final int EVENT = 2;
    static final int ACK = 3;
    static final int ERROR = 4;

    private final URI uri;
    private final IO.Options opts;
    private final Backoff backoff;
    /**
     * Callbacks waiting for an ACK packet, keyed by the id sent with their EVENT; onData removes
     * an entry when its answer arrives, so each callback fires at most once.
     */
    private final Map<Integer, Ack> acks = new HashMap<>();
    /**
     * The engine socket now in use, or null; engine callbacks compare their own socket against it
     * to ignore an engine that was replaced or dropped.
     */
    private com.ss.video.rtc.base.socket.engineio.client.Socket engine;
    /**
     * Next ack id, starting at 0 and raised by one for each emit that carries an Ack.
     */
    private int ids;
    /**
     * Volatile because connected() may read it from any thread while the event thread writes it.
     */
    private volatile boolean connected;
    /**
     * Set by disconnect() and by a server DISCONNECT packet; while it is set, reconnect() and any
     * pending reconnect task give up.
     */
    private boolean skipReconnect;
    /**
     * True from a scheduled reconnect until the next CONNECT or the attempt limit. While it is
     * true, failures emit "reconnect_error" instead of "connect_error", and a success also emits
     * "reconnect".
     */
    private boolean reconnecting;
    private boolean everConnected;
    /**
     * Daemon timer that holds the open timeout and the reconnect delay; schedule creates it on
     * demand and cancelTimer discards it together with every pending task.
     */
    private Timer timer;

    Socket(URI uri, IO.Options opts) {
        this.uri = uri;
        this.opts = opts;
        // Reconnect delays come from this backoff, configured from reconnectionDelay,
        // reconnectionDelayMax and a jitter of 0.5.
        this.backoff = new Backoff().setBaseDelay(opts.reconnectionDelay).setMaxDelay(opts.reconnectionDelayMax).setJitter(0.5);
    }

    /** Listens for an event. */
    public Socket on(String event, Emitter.Listener listener) {
        super.on(event, listener);
        return this;
    }

    /** Sends an event with its arguments to the server; a last argument of type Ack gets the answer. */
    public Socket emit(final String event, final Object... args) {
        // The packet is built and written on the event thread, so this call returns before
        // anything is sent.
        EventThread.exec(() -> {
            JSONArray data = new JSONArray();
            data.put(event);
            Ack ack = null;
            int n = args.length;
            // A trailing Ack becomes the ack id instead of an argument. With ids at 0,
            // emit("join", "r1", ack) sends 20["join","r1"] and stores ack under 0.
            if (n > 0 && args[n - 1] instanceof Ack) {
                ack = (Ack) args[n - 1];
                n--;
            }
            for (int i = 0; i < n; i++) {
                // Java null becomes JSONObject.NULL so the array keeps that position as a JSON
                // null.
                data.put(args[i] == null ? JSONObject.NULL : args[i]);
            }
            StringBuilder packet = new StringBuilder().append(EVENT);
            if (ack != null) {
                int id = ids++;
                acks.put(id, ack);
                packet.append(id);
            }
            packet.append(data);
            // Nothing is queued: when not connected the packet is dropped.
            if (engine != null && connected) {
                engine.write(packet.toString());
            }
        });
        return this;
    }

    /** Connects (opens the engine.io connection). */
    public Socket connect() {
        EventThread.exec(() -> {
            // Clearing skipReconnect lets a socket stopped by disconnect() reconnect again later.
            skipReconnect = false;
            open();
        });
        return this;
    }

    /** Disconnects and stops reconnecting. */
    public Socket disconnect() {
        EventThread.exec(() -> {
            // These flags are set and the timer is cancelled before the engine goes, so neither a
            // pending reconnect task nor a late callback starts a new attempt.
            skipReconnect = true;
            reconnecting = false;
            cancelTimer();
            if (connected && engine != null) {
                // The DISCONNECT digit alone is the packet. It is sent before the engine is closed
                // so the server learns of the disconnect.
                engine.write(String.valueOf(DISCONNECT));
            }
            boolean wasConnected = connected;
            connected = false;
            if (engine != null) {
                // Listeners are removed before close, so the engine's close does not come back
                // through onEngineClose and schedule a reconnect.
                engine.off();
                engine.close();
                engine = null;
            }
            // "disconnect" is emitted only if a CONNECT had been seen on this engine.
            if (wasConnected) {
                emitLocal("disconnect", "io client disconnect");
            }
        });
        return this;
    }

    /** Whether the socket is connected. */
    public boolean connected() {
        return connected;
    }

    /**
     * Builds engine options from the URI and the socket.io options, starts a new engine socket,
     * and arms the connect timeout.
     */
    private void open() {
        com.ss.video.rtc.base.socket.engineio.client.Socket.Options eo =
                new com.ss.video.rtc.base.socket.engineio.client.Socket.Options();
        eo.hostname = uri.getHost();
        eo.secure = opts.secure || "https".equals(uri.getScheme()) || "wss".equals(uri.getScheme());
        eo.port = uri.getPort() != -1 ? uri.getPort() : (eo.secure ? 443 : 80);
        eo.path = opts.path != null ? opts.path : "/socket.io/";
        eo.query = opts.query;
        eo.transportOptions = opts.transportOptions;
        eo.webSocketFactory = new com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.WebSocketImpl.WebSocketFactoryImpl();
        final com.ss.video.rtc.base.socket.engineio.client.Socket socket =
                new com.ss.video.rtc.base.socket.engineio.client.Socket(eo);
        // The engine is stored before its listeners are attached, so every callback can compare
        // its socket against this field.
        engine = socket;
        emitLocal("connecting");
        // Each listener passes along the engine socket it belongs to, so onError and onEngineClose
        // can ignore events from an earlier engine.
        socket.on("message", args -> onData(String.valueOf(args[0])))
                .on("handshake", args -> emitLocal("handshake", args))
                .on("dns_result", args -> emitLocal("dns_result", args))
                .on("error", args -> onError(socket, (Exception) args[0]))
                .on("close", args -> onEngineClose(socket, (String) args[0]));
        socket.open();
        // If no CONNECT arrives within opts.timeout ms, the engine is dropped and the attempt
        // counts as a failed open. The engine == socket test skips the case where this attempt was
        // already replaced.
        if (opts.timeout > 0) {
            schedule(() -> {
                if (engine == socket && !connected) {
                    socket.off();
                    socket.close();
                    engine = null;
                    onOpenFailed(new EngineIOException("timeout"));
                }
            }, opts.timeout);
        }
    }

    /**
     * Before CONNECT, an engine error is a failed open and leads to a retry. After CONNECT, only
     * "error" is emitted, and the engine's following close event handles the loss.
     */
    private void onError(com.ss.video.rtc.base.socket.engineio.client.Socket socket, Exception err) {
        if (engine != socket) {
            return;
        }
        if (!connected) {
            // Listeners are removed so the close that the engine sends after an error is not
            // counted a second time.
            socket.off();
            engine = null;
            onOpenFailed(err);
        } else {
            emitLocal("error", err);
        }
    }

    /**
     * cancelTimer also drops the pending open timeout. The event name depends on whether this was
     * a reconnect attempt.
     */
    private void onOpenFailed(Exception err) {
        cancelTimer();
        emitLocal(reconnecting ? "reconnect_error" : "connect_error", err);
        reconnect();
    }

    /**
     * A close after CONNECT is a disconnect followed by a reconnect. A close before it counts as a
     * failed open, with the close reason as the message.
     */
    private void onEngineClose(com.ss.video.rtc.base.socket.engineio.client.Socket socket, String reason) {
        if (engine != socket) {
            return;
        }
        engine = null;
        cancelTimer();
        if (connected) {
            connected = false;
            emitLocal("disconnect", reason);
            reconnect();
        } else {
            onOpenFailed(new EngineIOException(reason));
        }
    }

    private void reconnect() {
        // A reconnectionAttempts value of 0 or less means no limit. Once the backoff's attempt
        // count reaches the limit, the backoff is reset and "reconnect_failed" ends the cycle.
        if (skipReconnect || !opts.reconnection) {
            return;
        }
        if (opts.reconnectionAttempts > 0 && backoff.getAttempts() >= opts.reconnectionAttempts) {
            backoff.reset();
            reconnecting = false;
            emitLocal("reconnect_failed");
            return;
        }
        reconnecting = true;
        long delay = backoff.nextDelay();
        schedule(() -> {
            // A second guard in case skipReconnect was set while this task waited.
            if (skipReconnect) {
                return;
            }
            emitLocal("reconnecting", backoff.getAttempts());
            open();
        }, delay);
    }

    /**
     * Parses a socket.io text packet: a type digit, an optional "/nsp," namespace that is skipped
     * without being checked, an optional numeric ack id, then the JSON payload. "31["ok"]" gives
     * type 3, id 1 and payload ["ok"]; "2/chat,["m"]" gives type 2 with no id and payload ["m"].
     */
    private void onData(String data) {
        if (data.isEmpty()) {
            return;
        }
        // A character with no digit value in 0 to 4 falls to default and the packet is ignored.
        int type = Character.getNumericValue(data.charAt(0));
        int i = 1;
        if (i < data.length() && data.charAt(i) == '/') {
            int comma = data.indexOf(',', i);
            i = comma == -1 ? data.length() : comma + 1;
        }
        int start = i;
        while (i < data.length() && Character.isDigit(data.charAt(i))) {
            i++;
        }
        Integer id = i > start ? Integer.valueOf(data.substring(start, i)) : null;
        String payload = data.substring(i);
        switch (type) {
            case CONNECT:
                onConnect();
                break;
            case DISCONNECT:
                // The engine is left open, but skipReconnect stops a later engine close from
                // reconnecting.
                connected = false;
                skipReconnect = true;
                emitLocal("disconnect", "io server disconnect");
                break;
            case EVENT:
                onEvent(id, payload);
                break;
            case ACK:
                // An ACK without an id, or with an id that is not pending, is ignored; because of
                // the remove, a duplicate answer does nothing.
                Ack ack = id == null ? null : acks.remove(id);
                if (ack != null) {
                    ack.call(toArgs(payload, 0));
                }
                break;
            case ERROR:
                emitLocal("error", new EngineIOException(payload));
                break;
            default:
                break;
        }
    }

    private void onConnect() {
        // A CONNECT ends the open timeout and resets the backoff. After a reconnect, the attempt
        // count is read before the reset so "reconnect" can carry it.
        cancelTimer();
        connected = true;
        if (reconnecting) {
            int attempts = backoff.getAttempts();
            reconnecting = false;
            backoff.reset();
            emitLocal("connect");
            emitLocal("reconnect", attempts);
        } else {
            backoff.reset();
            emitLocal("connect");
        }
        everConnected = true;
    }

    /**
     * The first array element is the event name and the rest are the arguments. Payload
     * ["chat","hi"] with id 5 emits "chat" with ("hi", ack), and ack.call("ok") then sends
     * 35["ok"].
     */
    private void onEvent(final Integer id, String payload) {
        Object[] all = toArgs(payload, 0);
        if (all.length == 0) {
            return;
        }
        Object[] args = Arrays.copyOfRange(all, 1, all.length);
        if (id != null) {
            Object[] withAck = Arrays.copyOf(args, args.length + 1);
            // The answer is built on the event thread, whichever thread calls the ack, and is
            // written only while an engine exists.
            withAck[args.length] = (Ack) answer -> EventThread.exec(() -> {
                JSONArray data = new JSONArray();
                for (Object o : answer) {
                    data.put(o == null ? JSONObject.NULL : o);
                }
                if (engine != null) {
                    engine.write(String.valueOf(ACK) + id + data);
                }
            });
            args = withAck;
        }
        // String.valueOf turns a non-string event name into text rather than failing.
        emitLocal(String.valueOf(all[0]), args);
    }

    /**
     * JSON null becomes Java null. A payload that does not parse as a JSON array comes back as one
     * argument holding the raw text.
     */
    private static Object[] toArgs(String payload, int from) {
        if (payload.isEmpty()) {
            return new Object[0];
        }
        try {
            JSONArray array = new JSONArray(payload);
            Object[] args = new Object[array.length() - from];
            for (int i = from; i < array.length(); i++) {
                Object v = array.get(i);
                args[i - from] = v == JSONObject.NULL ? null : v;
            }
            return args;
        } catch (JSONException e) {
            return new Object[]{payload};
        }
    }

    /**
     * Fires this socket's own listeners without sending anything, since emit is overridden to send
     * to the server.
     */
    private void emitLocal(String event, Object... args) {
        super.emit(event, args);
    }

    /**
     * The timer thread only queues the task onto the event thread, so the task runs in order with
     * the socket's other work.
     */
    private void schedule(Runnable task, long delay) {
        if (timer == null) {
            timer = new Timer("socket.io-timer", true);
        }
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                EventThread.exec(task);
            }
        }, delay);
    }

    /**
     * Timer.cancel discards every pending task, so this clears both the open timeout and a waiting
     * reconnect.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
