/*
 * Opens an engine.io websocket through webSocketFactory and turns the factory's listener callbacks
 * into the Transport's onOpen, onData, onBinaryData, onClose and onError on the EventThread.
 * doWrite encodes each packet with Parser and sends it as a text or binary frame, and doClose
 * closes with code 1000. The URL comes from the transport's secure flag, hostname, port, path and
 * query.
 */
package com.ss.video.rtc.base.socket.engineio.client.transports;

import com.ss.video.rtc.base.socket.engineio.client.Transport;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.IWebSocket;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.Request;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.Response;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.WebSocketListener;
import com.ss.video.rtc.base.socket.engineio.parser.Packet;
import com.ss.video.rtc.base.socket.engineio.parser.Parser;
import com.ss.video.rtc.base.socket.thread.EventThread;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The engine.io websocket transport over the project's IWebSocket factory. Transport.headers map
 * a host name to the addresses to use for it (handed to the factory as the request's extra
 * headers); the resolved addresses are announced as "dns_result".
 */
public class WebSocket extends Transport {

    public static final String NAME = "websocket";

    /**
     * Null before doOpen and after doClose.
     */
    private IWebSocket ws;

    public WebSocket(Options opts) {
        super(opts);
        this.name = NAME;
    }

    @Override
    public void doOpen() {
        Request request = new Request();
        request.setUrl(uri());
        request.setMethod("GET");
        request.setHeaders(new HashMap<>());
        // The transport headers go out as the request's extra headers; a missing map becomes an
        // empty one.
        request.setExtraHeaders(headers != null ? headers : new HashMap<>());
        final WebSocket self = this;
        // Each callback re-enters through EventThread.exec, so the Transport's state changes on
        // the event thread.
        ws = webSocketFactory.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(IWebSocket webSocket, Response response) {
                EventThread.exec(self::onOpen);
            }

            @Override
            public void onMessage(IWebSocket webSocket, String msg) {
                EventThread.exec(() -> self.onData(msg));
            }

            @Override
            public void onBinaryMessage(IWebSocket webSocket, byte[] msg) {
                EventThread.exec(() -> self.onBinaryData(msg));
            }

            @Override
            public void onClosed(IWebSocket webSocket, int code, String reason) {
                EventThread.exec(self::onClose);
            }

            @Override
            public void onFailure(IWebSocket webSocket, Throwable t, Response response) {
                // A Throwable that is not an Exception is wrapped, so onError always receives an
                // Exception.
                EventThread.exec(() -> self.onError("websocket error", t instanceof Exception ? (Exception) t : new Exception(t)));
            }

            @Override
            public void onDnsResolved(List<InetAddress> addresses) {
                EventThread.exec(() -> self.emit("dns_result", addresses.toString()));
            }
        });
        // The project's IWebSocket starts connecting on its first isOpen().
        ws.isOpen();
    }

    @Override
    public void doWrite(Packet[] packets) {
        for (Packet packet : packets) {
            Object encoded = Parser.encodePacket(packet);
            if (encoded instanceof byte[]) {
                ws.sendBinary((byte[]) encoded);
            } else {
                ws.sendText((String) encoded);
            }
        }
    }

    @Override
    public void doClose() {
        if (ws != null) {
            // 1000 is the normal-closure code; ws is cleared, so a second doClose does nothing.
            ws.close2(1000, "");
            ws = null;
        }
    }

    private String uri() {
        Map<String, String> params = query != null ? new HashMap<>(query) : new HashMap<>();
        String schema = secure ? "wss" : "ws";
        String portPart = "";
        if (port > 0 && (("wss".equals(schema) && port != 443) || ("ws".equals(schema) && port != 80))) {
            portPart = ":" + port;
        }
        if (timestamped) {
            // The timestamp is the current time in ms written in base 36, under "t" unless
            // timestampParam is set.
            params.put(timestampParam != null ? timestampParam : "t", Long.toString(System.currentTimeMillis(), 36));
        }
        StringBuilder qs = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            qs.append(qs.length() == 0 ? "?" : "&");
            qs.append(encode(entry.getKey())).append('=').append(encode(entry.getValue()));
        }
        // A hostname containing ':' is taken as an IPv6 literal and put in brackets.
        String host = hostname.contains(":") ? "[" + hostname + "]" : hostname;
        return schema + "://" + host + portPart + path + qs;
    }

    private static String encode(String value) {
        try {
            // Null becomes an empty value. The catch cannot fire, because every Java platform must
            // support UTF-8.
            return java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
