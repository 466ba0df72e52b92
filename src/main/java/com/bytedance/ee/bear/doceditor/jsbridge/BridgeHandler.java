package com.bytedance.ee.bear.doceditor.jsbridge;

/**
 * Handles one message that the page sends under a handler name; may answer through the function.
 */
public interface BridgeHandler {
    void handle(String data, CallBackFunction function);
}
