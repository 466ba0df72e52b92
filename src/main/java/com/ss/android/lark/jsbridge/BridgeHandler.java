/*
 * Receives a bridge request's data string and answers it through the supplied callback.
 */
package com.ss.android.lark.jsbridge;

public interface BridgeHandler {
    void handle(String data, CallBackFunction callBackFunction);
}
