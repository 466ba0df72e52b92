package com.ss.android.lark.wschannel.service;

/**
 * The push channel's connection state and its listener.
 */
public class WSConnState {
    public enum ConnState {
        Connecting, Connected, Disconnected
    }

    public interface ConnStateListener {
        void onConnStateChanged(ConnState connState);
    }
}
