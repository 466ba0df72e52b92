package com.ss.video.rtc.base.socket.client;

import com.ss.video.rtc.base.socket.engineio.client.Transport;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Makes a socket.io client socket for a server address. The member names are the ones the
 * signaling code calls.
 */
public class IO {

    private IO() {
    }

    /**
     * Makes the socket (not yet connected; Socket.b() connects it) for uri, e.g.
     * "https://host", with the options' path, query and transport options.
     */
    public static Socket a(String uri, Options opts) throws URISyntaxException {
        return new Socket(new URI(uri), opts == null ? new Options() : opts);
    }

    /**
     * socket.io client options, named as the signaling code sets them.
     */
    public static class Options {
        /** forceNew: a new connection for each socket (every socket has its own here). */
        public boolean a;
        /** reconnection: reconnect after a lost or failed connection. */
        public boolean c = true;
        /** reconnectionAttempts; 0 or less means no limit. */
        public int d = Integer.MAX_VALUE;
        /** reconnectionDelay in milliseconds, the backoff's base. */
        public long e = 1000;
        /** timeout in milliseconds for one connection attempt; 0 or less means none. */
        public long f = 20000;
        /** reconnectionDelayMax in milliseconds. */
        public long g = 5000;
        /** transports to use; only "websocket" is served. */
        public String[] k;
        /** transportOptions by transport name. */
        public Map<String, Transport.Options> p;
        /** path of the engine.io endpoint, e.g. "/socket.io/". */
        public String r;
        /** secure: wss instead of ws. */
        public boolean t;
        /** query parameters sent with the connection. */
        public Map<String, String> y;
    }
}
