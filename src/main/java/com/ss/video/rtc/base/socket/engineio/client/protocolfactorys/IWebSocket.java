/*
 * Abstracts a WebSocket made by a factory from a Request and a listener; it sends text or bytes
 * and closes with a code and reason.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

public interface IWebSocket {

    interface Factory {
        IWebSocket newWebSocket(Request request, WebSocketListener listener);
    }

    boolean close2(int code, String reason);

    boolean sendText(String text);

    boolean sendBinary(byte[] data);

    public boolean isOpen();
}
