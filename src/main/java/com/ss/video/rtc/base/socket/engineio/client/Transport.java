/*
 * Base for a connection transport: subclasses supply doOpen, doClose and doWrite, and report back
 * through onOpen, onData, onBinaryData and onClose. Those callbacks update readyState and emit
 * "open", "packet" and "close" events. open, close and send only schedule work with
 * EventThread.nextTick, so the state checks and the abstract calls run later on that event thread,
 * not in the caller. onError wraps failures and emits them as "error".
 */
package com.ss.video.rtc.base.socket.engineio.client;

import com.ss.video.rtc.base.socket.emitter.Emitter;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.ICall;
import com.ss.video.rtc.base.socket.engineio.client.protocolfactorys.IWebSocket;
import com.ss.video.rtc.base.socket.engineio.parser.Packet;
import com.ss.video.rtc.base.socket.engineio.parser.Parser;
import com.ss.video.rtc.base.socket.thread.EventThread;
import com.ss.video.rtc.base.socket.utf8.UTF8Exception;

import java.util.Map;

public abstract class Transport extends Emitter {

    protected String name;

    public boolean opened;
    public ReadyState readyState;
    protected Socket socket;

    protected boolean timestamped;
    protected String timestampParam;

    protected String hostname;
    protected String path;
    protected int port;
    protected boolean secure;
    public Map<String, String> query;
    public Map<String, String> headers;
    protected ICall.Factory callFactory;
    protected IWebSocket.Factory webSocketFactory;
    public String id;

    /**
     * toString yields lowercase names, so OPENING prints as "opening".
     */
    public static enum ReadyState {
        OPENING, OPEN, CLOSED, PAUSED;

        @Override
        public String toString () {
            return super.toString().toLowerCase();
        }
    }

    public static class Options {
        public String hostname;
        public String path;
        public int port = -1;
        public boolean secure;
        public Map<String, String> query;
        public Map<String, String> headers;
        public String name;
        public boolean timestamped;
        public String timestampParam;
        protected Socket socket;
        public int connectTimeout = -1;
        public ICall.Factory callFactory;
        public IWebSocket.Factory webSocketFactory;
    }

    public Transport(Options opts) {

        this.hostname = opts.hostname;
        this.path = opts.path;
        this.port = opts.port;
        this.secure = opts.secure;
        this.query = opts.query;
        this.headers = opts.headers;
        this.name = opts.name;
        this.timestamped = opts.timestamped;
        this.timestampParam = opts.timestampParam;
        this.socket = opts.socket;
        this.webSocketFactory = opts.webSocketFactory;
        this.callFactory = opts.callFactory;
    }

    /**
     * Wraps msg and its cause in an EngineIOException and emits it as the "error" event.
     */
    public Transport onError(String msg, Exception desc) {

        Exception err = new EngineIOException(msg, desc);
        emit("error", err);
        return this;
    }

    public abstract void doOpen();

    public abstract void doClose();

    public abstract void doWrite(Packet[] packets) throws UTF8Exception;

    public Transport open() {

        EventThread.nextTick(new Runnable() {
            @Override
            public void run() {

                // A null state means the transport was never opened. Any state other than null or
                // CLOSED makes the call a no-op, so two quick open calls start doOpen once: the
                // first task sets OPENING and the second skips.
                if (readyState == ReadyState.CLOSED || readyState == null) {
                    readyState = ReadyState.OPENING;
                    doOpen();
                }
            }
        });

        return this;
    }

    public Transport close() {

        EventThread.nextTick(new Runnable() {
            @Override
            public void run() {

                // Closing a transport that is CLOSED, PAUSED or never opened does nothing.
                // Otherwise doClose runs, and onClose then sets CLOSED and emits "close".
                if (readyState == ReadyState.OPENING || readyState == ReadyState.OPEN) {
                    doClose();
                    onClose();
                }
            }
        });

        return this;
    }

    public void send(Packet[] packets) {

        final Packet[] execPackets = packets;
        EventThread.nextTick(new Runnable() {
            @Override
            public void run() {

                // The state is checked when the task runs, not when send is called. If the state
                // is not OPEN, or encoding fails with UTF8Exception, a RuntimeException is thrown
                // on the event thread rather than to the caller.
                if (readyState == ReadyState.OPEN) {
                    try {
                        doWrite(execPackets);
                    } catch (UTF8Exception e) {
                        throw new RuntimeException(e);
                    }
                } else {
                    throw new RuntimeException("Transport not open");
                }
            }
        });
    }

    public void onOpen() {
        readyState = ReadyState.OPEN;
        // onClose does not reset opened, so it records that the transport reached OPEN at least
        // once.
        opened = true;
        emit("open");
    }

    /**
     * Text and binary frames both decode into a Packet and go out as a single "packet" event.
     */
    public void onData(String data) {
        Packet packet = Parser.decodePacket(data);
        onPacket(packet);
    }

    public void onBinaryData(byte[] bytes) {
        Packet packet = Parser.decodePacket(bytes);
        onPacket(packet);
    }

    public void onPacket(Packet packet) {
        emit("packet", packet);
    }

    public void onClose() {
        readyState = ReadyState.CLOSED;
        emit("close");
    }
}
