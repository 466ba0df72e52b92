package com.bytedance.ee.bear.doceditor.jsbridge;

/**
 * Receives the data of one answer sent over the bridge.
 */
public interface CallBackFunction {
    void callback(String data);
}
