/*
 * Callback passed to ICall.enqueue; it declares no methods.
 */
package com.ss.video.rtc.base.socket.engineio.client.protocolfactorys;

public interface ICallback {
}
