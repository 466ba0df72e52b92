/*
 * Adapts an OkHttp WebSocket to the IWebSocket interface so the engine.io client can use it. The
 * factory creates an instance holding a Request and a listener, and the first isOpen call turns
 * that Request into an OkHttp request and opens the socket. The socket resolves names through a
 * per-host address table and forwards each OkHttp callback to the listener, converting OkHttp
 * responses into local Response objects. The opening flag stops a second connect, and close2
 * clears it; setRequest and setListener must run before isOpen because connect dereferences both.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

import android.util.Log;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;

import okio.Buffer;
import okio.ByteString;

public class WebSocketImpl implements IWebSocket {

    private WebSocketListener listener = null;
    private WebSocket webSocket = null;
    private Request request = null;
    /**
     * Running total passed to send; for text it adds String.length(), which counts UTF-16 chars
     * rather than encoded bytes.
     */
    private long sentBytes = 0;
    /**
     * Set by isOpen once connect returns and cleared by close2, so repeated isOpen calls don't
     * open a second socket.
     */
    boolean opening = false;

    /**
     * Null input yields null, so an onOpen or onFailure callback that has no response passes null
     * on to the listener.
     */
    private Response convertResponse(okhttp3.Response innerResponse){
        if (innerResponse == null) {
            return null;
        }
        Response response = new Response();
        response.setRequest(convertRequest(innerResponse.request()));
        response.setCode(innerResponse.code());
        response.setMessage(innerResponse.message());
        try {
            // A body of unknown length reports -1 and is treated like an empty one; bytes()
            // consumes the body, so it can be read only once.
            if (innerResponse.body() != null && innerResponse.body().contentLength() > 0) {
                // The content type string is stored in statusText.
                response.setStatusText(innerResponse.body().contentType() == null ? null : innerResponse.body().contentType().toString());
                response.setBody(innerResponse.body().bytes());
            } else {
                response.setStatusText(null);
                response.setBody((byte[]) null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            response.setBody((byte[]) null);
        }

        try {
            // An IOException from the lookup of the protocol name maps to Protocol.UNKNOWN instead
            // of failing the conversion.
            response.setProtocol(Protocol.get(innerResponse.protocol().toString()));
        } catch (IOException e) {
            e.printStackTrace();
            response.setProtocol(Protocol.UNKNOWN);
        }
        response.setSentRequestAtMillis(innerResponse.sentRequestAtMillis());
        response.setReceivedResponseAtMillis(innerResponse.receivedResponseAtMillis());
        response.setHeaders(innerResponse.headers().toMultimap());
        return response;
    }

    /**
     * Copies an OkHttp request by writing its body into an okio Buffer and reading it back as
     * bytes; a body that is empty or of unknown length becomes null.
     */
    private Request convertRequest(okhttp3.Request innerRequest) {
        if (innerRequest == null) {
            return null;
        }
        Request request = new Request();
        Buffer buffer = new Buffer();
        try {
            if (innerRequest.body() != null && innerRequest.body().contentLength() > 0) {
                innerRequest.body().writeTo(buffer);
                request.setBody(buffer.readByteArray());
            } else {
                request.setBody((byte[]) null);
            }
        } catch (IOException e) {
            e.printStackTrace();
            request.setBody((byte[]) null);
        }
        request.setMethod(innerRequest.method());
        request.setHeaders(innerRequest.headers().toMultimap());
        request.setTag(innerRequest.tag());
        request.setUrl(innerRequest.url().toString());
        return request;
    }

    /**
     * Returns true as soon as the socket is queued; the connection completes asynchronously and
     * the outcome arrives through onOpen or onFailure.
     */
    private boolean connect() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder();
        builder.url(request.getUrl());
        for(Map.Entry<String, String> entry : request.getHeaders().entrySet()){
            // header() replaces any earlier value under the same name, so each header name carries
            // one value.
            builder.header(entry.getKey(), entry.getValue());
        }

        okhttp3.Request innerRequest = builder.build();

        // Used as a table from hostname to an address string; a matching entry bypasses system DNS
        // for that host.
        final Map<String, String> extraHeaders = request.getExtraHeaders();
        // Captured so callbacks hand the listener this wrapper instead of OkHttp's socket.
        WebSocketImpl self = WebSocketImpl.this;
        // A new OkHttpClient is built on every connect.
        webSocket = new OkHttpClient.Builder().dns(new Dns() {
            @Override
            public List<InetAddress> lookup(String hostname) throws UnknownHostException {
                List<InetAddress> ret = null;
                try {
                    String ips = extraHeaders.get(hostname);
                    if (ips != null && !ips.isEmpty()) {
                        ret = new ArrayList<InetAddress>();
                        List<InetAddress> addrlist = Arrays.asList(InetAddress.getAllByName(ips));
                        ret.addAll(addrlist);
                    } else {
                        ret = Dns.SYSTEM.lookup(hostname);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Fall back to the system resolver; returning here also swallows any other error
                    if (ret == null || ret.isEmpty()) {
                        ret = Dns.SYSTEM.lookup(hostname);
                    }
                    // The listener sees every lookup's final list, including the system-resolver
                    // fallback.
                    listener.onDnsResolved(ret);
                    return ret;
                }
            }
        }).build().newWebSocket(innerRequest, new okhttp3.WebSocketListener() {
            //当WebSocket和服务器连接成功时回调
            @Override
            public void onOpen(WebSocket webSocket1, okhttp3.Response response) {
                listener.onOpen(self, WebSocketImpl.this.convertResponse(response));
            }

            //接收服务器返回的文本数据时回调
            @Override
            public void onMessage(WebSocket webSocket1, String string) {
                if (string == null) {
                    return;
                }
                listener.onMessage(self, string);
            }

            //接收服务器返回的数据（以二级制形式）时回调
            @Override
            public void onMessage(WebSocket webSocket1, ByteString bytes) {
                if (bytes == null) {
                    return;
                }
                listener.onBinaryMessage(self, bytes.toByteArray());
            }

            //WebSocket关闭时回调
            @Override
            public void onClosed(WebSocket webSocket1, int code, String string) {
                listener.onClosed(self, code, string);
            }

            //连接失败
            @Override
            public void onFailure(WebSocket webSocket1, Throwable error, okhttp3.Response response) {
                // Throwables that are not Exceptions reach no listener callback.
                if (!(error instanceof Exception)) {
                    return;
                }
                listener.onFailure(self, error, WebSocketImpl.this.convertResponse(response));
            }
        });
        return true;
    }

    @Override
    public boolean isOpen() {
        // Despite its name, this starts the connection on the first call; later calls return true
        // while the flag is set.
        Log.d("WebSocketImpl", "ws[" + webSocket +"]open() mIsOpening : " + opening);
        if (opening) {
            return opening;
        }
        opening = connect();
        return opening;
    }

    @Override
    public boolean sendText(String msg) {
        Log.d("WebSocketImpl", "ws[" + webSocket +"]send()  msg: " + msg);
        if (msg == null || msg.isEmpty()) {
            return false;
        }

        // Before isOpen has connected there is no socket, so sends return false.
        if (webSocket == null) {
            return false;
        }

        // Counted before the send result is known, so refused messages still add to the total.
        sentBytes += msg.length();
        // OkHttp returns false when the socket is closing, closed or its outgoing queue is full.
        return  webSocket.send(msg);
    }

    @Override
    public boolean sendBinary(byte[] data) {
        if (data==null){
            return false;
        }
        if (webSocket == null) {
            return false;
        }
        sentBytes += data.length;
        // Sends the whole array as one binary frame.
        return webSocket.send(ByteString.of(data, 0, data.length));
    }


    @Override
    public boolean close2(int code, String reason) {
        Log.d("WebSocketImpl", "ws[" + webSocket +"]close() mIsOpening : " + opening + " reason: " + reason);
        // The flag is cleared before closing, so this method returns false on every path.
        if (opening == true) {
            opening = false;
            if (webSocket == null) {
                return false;
            }
            webSocket.close(code, reason);
        }
        return opening;
    }

    public void setRequest(final Request request){
        this.request = request;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    /**
     * Private, so instances come only from the factory.
     */
    private WebSocketImpl() {

    }

    public static class WebSocketFactoryImpl implements IWebSocket.Factory{

        @Override
        public IWebSocket newWebSocket(Request request, WebSocketListener listener) {
            // Request and listener are set before the instance is returned, which meets connect's
            // precondition.
            WebSocketImpl webSocket = new WebSocketImpl();
            webSocket.setRequest(request);
            webSocket.setListener(listener);
            return webSocket;
        }
    }
}
