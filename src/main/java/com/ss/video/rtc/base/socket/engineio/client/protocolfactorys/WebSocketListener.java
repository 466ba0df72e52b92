/*
 * Callback base with empty default methods, so subclasses override only the events they need;
 * WebSocketImpl invokes these from OkHttp's callbacks.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

import java.net.InetAddress;
import java.util.List;

public abstract class WebSocketListener {

    public void onClosed(IWebSocket webSocket, int code, String reason) {
    }

    public void onOpen(IWebSocket webSocket, Response response) {
    }

    public void onMessage(IWebSocket webSocket, String msg) {
    }

    public void onFailure(IWebSocket webSocket, Throwable t, Response response) {
    }

    public void onBinaryMessage(IWebSocket webSocket, byte[] msg) {
    }


    /**
     * Called from the DNS lookup during connect, before onOpen or onFailure.
     */
    public void onDnsResolved(List<InetAddress> addresses){

    }
}
