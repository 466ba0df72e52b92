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
     * Makes the socket (not yet connected; Socket.connect() connects it) for uri, e.g.
     * "https://host", with the options' path, query and transport options.
     */
    public static Socket socket(String uri, Options opts) throws URISyntaxException {
        return new Socket(new URI(uri), opts == null ? new Options() : opts);
    }

    /**
     * socket.io client options, named as the signaling code sets them.
     */
    public static class Options {
        /** forceNew: a new connection for each socket (every socket has its own here). */
        public boolean forceNew;
        /** reconnection: reconnect after a lost or failed connection. */
        public boolean reconnection = true;
        /** reconnectionAttempts; 0 or less means no limit. */
        public int reconnectionAttempts = Integer.MAX_VALUE;
        /** reconnectionDelay in milliseconds, the backoff's base. */
        public long reconnectionDelay = 1000;
        /** timeout in milliseconds for one connection attempt; 0 or less means none. */
        public long timeout = 20000;
        /** reconnectionDelayMax in milliseconds. */
        public long reconnectionDelayMax = 5000;
        /** transports to use; only "websocket" is served. */
        public String[] transports;
        /** transportOptions by transport name. */
        public Map<String, Transport.Options> transportOptions;
        /** path of the engine.io endpoint, e.g. "/socket.io/". */
        public String path;
        /** secure: wss instead of ws. */
        public boolean secure;
        /** query parameters sent with the connection. */
        public Map<String, String> query;
    }
}
