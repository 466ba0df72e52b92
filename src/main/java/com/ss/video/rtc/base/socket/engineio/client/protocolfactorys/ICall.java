/*
 * Abstracts a single request call, built by Factory and started with enqueue.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

public interface ICall extends Cloneable{
    interface Factory {
        ICall newCall(Request request);
    }
    void enqueue(ICallback callback);
}
